package Typing;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;

public class TypingPractice extends JFrame {
    private JTabbedPane tabPane;
    private String url, driver;
    Connection connect;
    private JLabel splashLabel = null;
    private JWindow splashScreen = null;
    File configfile;
    Properties options;
    private String buttonTextState, toolTipsState, lookAndFeelState;
    ArticlePane aPane;
    ControlPanel controls;
    ExercisePane exercise;

    /**
     * Loading runs in this constructor. Splash messages are queued onto the event thread and run
     * in the order queued. Each repaint clears the last drawn message before the next one is
     * drawn.
     */
    public TypingPractice() {
        super("Typing Practice");

        createSplashScreen();
        SwingUtilities.invokeLater(
                new Runnable() {
                    public void run() {
                        showSplashScreen();
                    }
                });

        try {
            SwingUtilities.invokeLater(
                    new Runnable() {
                        public void run() {
                            Graphics2D g2 = (Graphics2D) splashScreen.getGraphics();
                            g2.setFont(new Font("Serif", Font.BOLD | Font.ITALIC, 17));
                            // Drawn directly on the window's graphics, so it lasts only until the
                            // next repaint.
                            g2.drawString("Loading database driver . . . .", 10, 240);
                        }
                    });

            driver = "COM.cloudscape.core.JDBCDriver";
            url = "jdbc:cloudscape:ExamData";
            Class.forName(driver).newInstance();

            SwingUtilities.invokeLater(
                    new Runnable() {
                        public void run() {
                            splashScreen.repaint();
                        }
                    });

            SwingUtilities.invokeLater(
                    new Runnable() {
                        public void run() {
                            Graphics2D g2 = (Graphics2D) splashScreen.getGraphics();
                            g2.setFont(new Font("Serif", Font.BOLD | Font.ITALIC, 17));
                            g2.drawString("Connecting database . . . .", 10, 240);
                        }
                    });
            connect = DriverManager.getConnection(url);
            // Changes made through this connection need an explicit commit.
            connect.setAutoCommit(false);
        } catch (ClassNotFoundException cnfe) {
            Toolkit.getDefaultToolkit().beep();
            // Choosing YES continues with connect left null, and that null is passed to
            // ControlPanel and ExercisePane.
            if (JOptionPane.showConfirmDialog(this, "Load database driver fail.\nPlease select YES to continue otherwise select NO to exit !!!", "ERROR", JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE) == JOptionPane.NO_OPTION) {
                System.exit(0);
            }
        } catch (SQLException sqle) {
            Toolkit.getDefaultToolkit().beep();
            if (JOptionPane.showConfirmDialog(this, "Database connect fail.\nPlease select YES to continue otherwise select NO to exit !!!", "ERROR", JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE) == JOptionPane.NO_OPTION) {
                System.exit(0);
            }
        } catch (Exception e) {
            Toolkit.getDefaultToolkit().beep();
            if (JOptionPane.showConfirmDialog(this, "Load database driver fail.\nPlease select YES to continue otherwise select NO to exit !!!", "ERROR", JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE) == JOptionPane.NO_OPTION) {
                System.exit(0);
            }
        }

        Dimension SD = Toolkit.getDefaultToolkit().getScreenSize();

        tabPane = new JTabbedPane();
        Font textFont = tabPane.getFont();
        tabPane.setFont(textFont.deriveFont((float) 14));

        SwingUtilities.invokeLater(
                new Runnable() {
                    public void run() {
                        splashScreen.repaint();
                    }
                });

        SwingUtilities.invokeLater(
                new Runnable() {
                    public void run() {
                        Graphics2D g2 = (Graphics2D) splashScreen.getGraphics();
                        g2.setFont(new Font("Serif", Font.BOLD | Font.ITALIC, 17));
                        g2.drawString("Loading control module . . . .", 10, 240);
                    }
                });

        options = new Properties();
        configfile = createFile(System.getProperty("user.dir"), "configreg.ini");
        try {
            // A missing file is first written with defaults and then read back, so both cases go
            // through the same load.
            if (!configfile.exists()) {
                configfile.createNewFile();
                options.setProperty("ButtonTextEnable", "true");
                options.setProperty("ToolTipTextEnable", "true");
                options.setProperty("LookAndFeel", "javax.swing.plaf.metal.MetalLookAndFeel");
                options.store(new FileOutputStream(configfile), "config file");
            }
            options.load(new FileInputStream(configfile));
            buttonTextState = options.getProperty("ButtonTextEnable", "true");
            toolTipsState = options.getProperty("ToolTipTextEnable", "true");
            lookAndFeelState = options.getProperty("LookAndFeel", "javax.swing.plaf.metal.MetalLookAndFeel");
        } catch (IOException x) {
        }
        JPanel artPane = new JPanel();
        aPane = new ArticlePane();
        controls = new ControlPanel(connect, aPane, this, Boolean.valueOf(buttonTextState),
                Boolean.valueOf(toolTipsState), lookAndFeelState);

        SwingUtilities.invokeLater(
                new Runnable() {
                    public void run() {
                        splashScreen.repaint();
                    }
                });

        SwingUtilities.invokeLater(
                new Runnable() {
                    public void run() {
                        Graphics2D g2 = (Graphics2D) splashScreen.getGraphics();
                        g2.setFont(new Font("Serif", Font.BOLD | Font.ITALIC, 17));
                        g2.drawString("Setting Look and Feel . . . .", 10, 240);
                    }
                });

        exercise = new ExercisePane(connect, this);
        artPane.setLayout(new BorderLayout());
        artPane.add(controls, BorderLayout.NORTH);
        artPane.add(aPane, BorderLayout.CENTER);
        artPane.add(controls.statusBar, BorderLayout.SOUTH);

        tabPane.add(" Create Article ", artPane);
        tabPane.add("    Practice    ", exercise);

        Container cp = getContentPane();

        cp.setBackground(new Color(0x9999be));
        cp.add(tabPane);

        // Save the settings and shut the database down before exiting
        this.addWindowListener(
                new WindowAdapter() {
                    // Settings are stored before the database is closed. If any step throws, the
                    // later steps are skipped, but the process still exits. With a null connect,
                    // close() throws and the shutdown call is skipped.
                    public void windowClosing(WindowEvent e) {
                        options.setProperty("ButtonTextEnable", String.valueOf(controls.getShowTextItemState()));
                        options.setProperty("ToolTipTextEnable", String.valueOf(controls.getShowToolTipsItemState()));
                        options.setProperty("LookAndFeel", controls.getLookAndFeelState());

                        try {
                            options.store(new FileOutputStream(configfile), "config file");
                            connect.close();
                            DriverManager.getConnection("JDBC:cloudscape:;shutdown=true");
                        } catch (Exception ex) {
                        }
                        System.exit(0);
                    }
                });

        // Applied before pack(), so sizes are computed with the saved look and feel.
        controls.getLafDialog().updateLookAndFeel(lookAndFeelState);

        this.pack();
        // Overrides the packed size. pack() still makes the frame displayable first.
        this.setSize(800, 600);
        // Centered, then moved up 40 pixels.
        this.setLocation(SD.width / 2 - this.getSize().width / 2, SD.height / 2 - this.getSize().height / 2 - 40);
        SwingUtilities.invokeLater(
                new Runnable() {
                    public void run() {
                        // Queued after every splash message, so the splash is hidden only after
                        // the frame is shown. It must stay last, because hideSplashScreen nulls
                        // the splash references those messages use.
                        show();
                        hideSplashScreen();
                    }
                });
    }

    private void createSplashScreen() {
        splashLabel = new JLabel(createImageIcon("splash5.jpg"));
        splashScreen = new JWindow();
        splashScreen.getContentPane().add(splashLabel);
        splashScreen.pack();
        Dimension screenSize =
                Toolkit.getDefaultToolkit().getScreenSize();
        splashScreen.setLocation(screenSize.width / 2 - splashScreen.getSize().width / 2,
                screenSize.height / 2 - splashScreen.getSize().height / 2);
    }

    private void showSplashScreen() {
        splashScreen.show();
    }

    private void hideSplashScreen() {
        splashScreen.setVisible(false);
        splashLabel = null;
        splashScreen = null;
    }

    private ImageIcon createImageIcon(String path) {
        path = "images/" + path;
        return new ImageIcon(getClass().getResource(path));
    }

    private File createFile(String path, String fileName) {
        // Resolved against the working directory passed in, e.g. user.dir plus "/configreg.ini".
        return new File(path + "/" + fileName);
    }

    public static void main(String[] args) {
        new TypingPractice();
    }
}
