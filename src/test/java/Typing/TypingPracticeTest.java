/*
 * Tests starting and ending the program in a fresh working folder. A first start is expected to
 * create the ExamData database folder and a configreg.ini with default settings. A plain file
 * named ExamData makes the database unreachable; a second thread answers the resulting option pane
 * while the test thread is inside start or the constructor. Exit comes from closing the main
 * window: the base class's security manager records the exit status and throws SecurityException.
 * The last test then starts again in the same folder to see the stored settings read back.
 */
package Typing;

import static org.junit.Assert.*;

import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JWindow;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;

import org.junit.Test;

/** Start and exit. */
public class TypingPracticeTest extends GuiTestSupport {

    @Test
    public void startShowsSplashThenWindowWithTabsAndConnectedDatabase() throws Exception {
        start();
        boolean splash = false;
        // Window.getWindows also lists windows that are no longer showing, so the splash is found
        // by its 380 by 260 size after it has gone.
        for (Window w : Window.getWindows())
            splash |= w instanceof JWindow && w.getWidth() == 380 && w.getHeight() == 260;
        assertTrue("splash window", splash);
        assertEquals("Typing Practice", tp.getTitle());
        assertEquals(800, tp.getWidth());
        assertEquals(600, tp.getHeight());
        JTabbedPane tabs = find(tp, JTabbedPane.class, null);
        assertEquals(" Create Article ", tabs.getTitleAt(0));
        assertEquals("    Practice    ", tabs.getTitleAt(1));
        assertEquals("Database connection successful !!!", tp.controls.status.getText());
        assertTrue(new File(dir, "ExamData").isDirectory());
        Properties p = new Properties();
        p.load(new FileInputStream(new File(dir, "configreg.ini")));
        assertEquals("true", p.getProperty("ButtonTextEnable"));
        assertEquals("true", p.getProperty("ToolTipTextEnable"));
        assertEquals("javax.swing.plaf.metal.MetalLookAndFeel", p.getProperty("LookAndFeel"));
    }

    @Test
    public void databaseThatCannotBeHadAsksAndYesGoesOn() throws Exception {
        // A plain file takes the place where the database folder would go, so the connection
        // fails.
        new File(dir, "ExamData").createNewFile();
        Thread answering = new Thread(() -> {
            try { assertTrue(answer(JOptionPane.YES_OPTION).startsWith("Database connect fail.")); }
            catch (Exception e) { throw new RuntimeException(e); }
        });
        answering.start();
        start();
        // Joining makes sure the answering thread has taken the pane before the status is checked.
        answering.join();
        assertEquals("Database connection fail !!!", tp.controls.status.getText());
        assertNull(exitStatus);
    }

    @Test
    public void databaseThatCannotBeHadAndNoExits() throws Exception {
        new File(dir, "ExamData").createNewFile();
        Thread answering = new Thread(() -> {
            try { answer(JOptionPane.NO_OPTION); } catch (Exception e) { throw new RuntimeException(e); }
        });
        answering.start();
        // The trapped System.exit throws SecurityException, which comes out of the constructor;
        // reaching fail means no exit was asked for.
        try {
            new TypingPractice();
            fail("went on");
        } catch (SecurityException expected) {
        }
        answering.join();
        assertEquals(Integer.valueOf(0), exitStatus);
    }

    @Test
    public void exitStoresSettingsAndShutsDownAndNextStartUsesThem() throws Exception {
        start();
        // The asserts below expect these clicks on popup items 0 and 2 to store ButtonTextEnable
        // and ToolTipTextEnable as false.
        click((AbstractButton) tp.controls.popup.getComponent(0));
        click((AbstractButton) tp.controls.popup.getComponent(2));
        String motif = "com.sun.java.swing.plaf.motif.MotifLookAndFeel";
        edt(() -> tp.controls.getLafDialog().setCurrentLookAndFeel(motif));
        close(tp);
        assertEquals(Integer.valueOf(0), exitStatus);
        assertTrue("connection closed", tp.connect.isClosed());
        // Derby keeps db.lck while a database is booted, so its absence shows that the database
        // was shut down.
        assertFalse("database shut down", new File(dir, "ExamData/db.lck").exists());
        Properties p = new Properties();
        p.load(new FileInputStream(new File(dir, "configreg.ini")));
        assertEquals("false", p.getProperty("ButtonTextEnable"));
        assertEquals("false", p.getProperty("ToolTipTextEnable"));
        assertEquals(motif, p.getProperty("LookAndFeel"));

        // checkExit records and throws only while exitStatus is null, so it is cleared before the
        // second start.
        exitStatus = null;
        start();
        assertEquals("Database connection successful !!!", tp.controls.status.getText());
        assertFalse(tp.controls.getShowTextItemState());
        // The button is found by its "New article" tool tip, because find matches text or tool tip
        // and the stored setting leaves its text empty.
        assertEquals("", find(tp.controls, JButton.class, "New article").getText());
        assertFalse(ToolTipManager.sharedInstance().isEnabled());
        assertEquals(motif, UIManager.getLookAndFeel().getClass().getName());
    }
}
