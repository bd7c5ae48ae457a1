package Typing;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;
import java.security.Permission;
import java.security.Policy;
import java.security.ProtectionDomain;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/**
 * Starts the program as main does, in a fresh working folder, and drives it on the event thread.
 * Modal dialogs are opened by clicks queued with invokeLater and answered from the test thread.
 */
public abstract class GuiTestSupport {
    static final long WAIT = 10000;
    /** The status the program last asked System.exit for, or null. */
    static volatile Integer exitStatus;

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();
    File dir;
    TypingPractice tp;

    @BeforeClass
    public static void trapExit() {
        // Grants all to all code, Derby's own checks among it, so that only exit is caught.
        Policy.setPolicy(new Policy() {
            public boolean implies(ProtectionDomain domain, Permission perm) { return true; }
        });
        System.setSecurityManager(new SecurityManager() {
            public void checkPermission(Permission perm) { }
            public void checkExit(int status) {
                if (exitStatus == null) {
                    exitStatus = status;
                    throw new SecurityException("exit " + status);
                }
            }
        });
    }

    @AfterClass
    public static void releaseExit() {
        System.setSecurityManager(null);
    }

    @Before
    public void useFreshFolder() throws Exception {
        exitStatus = null;
        dir = temp.newFolder("work");
        System.setProperty("user.dir", dir.getPath());
    }

    @After
    public void closeWindows() throws Exception {
        UIManager.setLookAndFeel("javax.swing.plaf.metal.MetalLookAndFeel");
        edt(() -> { for (Window w : Window.getWindows()) w.dispose(); });
    }

    /** Starts the program in the working folder and waits until its window shows. */
    TypingPractice start() throws Exception {
        tp = new TypingPractice();
        waitFor(() -> tp.isShowing());
        flush();
        return tp;
    }

    /** Stores articles (subject number, text pairs) through the driver, before the program starts. */
    void seed(String... rows) throws Exception {
        try (Connection c = DriverManager.getConnection(dbUrl())) {
            PreparedStatement ps = c.prepareStatement("INSERT INTO topic VALUES (?,?)");
            for (int i = 0; i < rows.length; i += 2) {
                ps.setString(1, rows[i]);
                ps.setString(2, rows[i + 1]);
                ps.executeUpdate();
            }
        }
    }

    /** The subject numbers stored, in table order, read through the program's connection. */
    List<String> subjects() throws Exception {
        List<String> list = new ArrayList<String>();
        ResultSet rs = tp.connect.createStatement().executeQuery("SELECT subject_no FROM topic");
        while (rs.next()) list.add(rs.getString(1));
        return list;
    }

    /** The stored article of a subject number, or null. */
    String article(String subject) throws Exception {
        PreparedStatement ps = tp.connect.prepareStatement("SELECT article FROM topic WHERE subject_no = ?");
        ps.setString(1, subject);
        ResultSet rs = ps.executeQuery();
        return rs.next() ? rs.getString(1) : null;
    }

    String dbUrl() throws Exception {
        Class.forName("COM.cloudscape.core.JDBCDriver");
        return "jdbc:cloudscape:" + dir.getPath() + "/ExamData";
    }

    /** Runs on the event thread and waits for it. */
    static void edt(Runnable r) throws Exception {
        SwingUtilities.invokeAndWait(r);
    }

    static <T> T get(Callable<T> c) throws Exception {
        AtomicReference<T> result = new AtomicReference<T>();
        SwingUtilities.invokeAndWait(() -> {
            try { result.set(c.call()); } catch (Exception e) { throw new RuntimeException(e); }
        });
        return result.get();
    }

    /** Lets the event thread run what is queued, including what that queues in turn. */
    static void flush() throws Exception {
        for (int i = 0; i < 3; i++) edt(() -> { });
    }

    /** Clicks later on the event thread, so that a modal dialog it opens doesn't block the test. */
    static void clickLater(AbstractButton b) {
        SwingUtilities.invokeLater(b::doClick);
    }

    static void click(AbstractButton b) throws Exception {
        edt(b::doClick);
        flush();
    }

    /** Closes the window as its close box does; a System.exit that this asks for is caught. */
    static void close(Window w) throws Exception {
        SwingUtilities.invokeLater(() -> w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING)));
        flush();
    }

    static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + WAIT;
        while (!get(condition)) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Thread.sleep(20);
        }
    }

    /** Waits for a showing dialog of the given type. */
    static <T extends Window> T waitForWindow(Class<T> type) throws Exception {
        AtomicReference<T> found = new AtomicReference<T>();
        waitFor(() -> {
            for (Window w : Window.getWindows())
                if (type.isInstance(w) && w.isShowing()) { found.set(type.cast(w)); return true; }
            return false;
        });
        return found.get();
    }

    /** Waits for a showing option pane dialog and returns its pane. */
    static JOptionPane waitForOptionPane() throws Exception {
        AtomicReference<JOptionPane> found = new AtomicReference<JOptionPane>();
        waitFor(() -> {
            for (Window w : Window.getWindows())
                if (w instanceof JDialog && w.isShowing()) {
                    JOptionPane p = find(w, JOptionPane.class, null);
                    if (p != null) { found.set(p); return true; }
                }
            return false;
        });
        // A pane resets its value when its dialog's shown event arrives: let that pass first.
        Thread.sleep(100);
        flush();
        return found.get();
    }

    /** Waits for an option pane, answers it with the option value and returns its message. */
    static String answer(Object value) throws Exception {
        JOptionPane pane = waitForOptionPane();
        String message = String.valueOf(pane.getMessage());
        edt(() -> pane.setValue(value));
        flush();
        return message;
    }

    /** Answers an input dialog with the text. */
    static String answerInput(String text) throws Exception {
        JOptionPane pane = waitForOptionPane();
        String message = String.valueOf(pane.getMessage());
        edt(() -> { pane.setInputValue(text); pane.setValue(JOptionPane.OK_OPTION); });
        flush();
        return message;
    }

    /** The first component of the type in the tree whose text or tool tip is the given one (any, if null). */
    static <T extends Component> T find(Component root, Class<T> type, String label) {
        if (type.isInstance(root)) {
            if (label == null) return type.cast(root);
            if (root instanceof AbstractButton && (label.equals(((AbstractButton) root).getText())
                    || label.equals(((AbstractButton) root).getToolTipText())))
                return type.cast(root);
        }
        if (root instanceof Container)
            for (Component c : ((Container) root).getComponents()) {
                T t = find(c, type, label);
                if (t != null) return t;
            }
        return null;
    }
}
