/*
 * Builds and runs the main window: it shows a splash screen, loads a JDBC driver and opens a
 * connection with auto-commit off, reads or creates the settings file configreg.ini in the working
 * directory, and lays out two tabs, one with the control panel, article pane and status bar and
 * one with the practice pane. The connection and stored settings go to ControlPanel and
 * ExercisePane, and the stored look and feel is applied through the control panel's LafDialog. On
 * window close the settings are read back from the controls and saved, and the connection is
 * committed, closed and the database shut down.
 */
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
    private String url;
    private String driver;
    /**
     * Stays null when the driver or connection fails and the user chooses to continue, and that
     * null is what ControlPanel and ExercisePane receive.
     */
    Connection connect;

    private JLabel splashLabel = null;
    private JWindow splashScreen = null;

    File configfile;
    Properties options;
    private String buttonTextState;
    private String toolTipsState;
    private String lookAndFeelState;
    
    ArticlePane aPane;
    ControlPanel controls;
    ExercisePane exercise;

    // constructor & initialization
    public TypingPractice() {
	super("Typing Practice");

	// The splash window must exist before the queued tasks below dereference splashScreen.
	createSplashScreen();
	// show splash screen
	SwingUtilities.invokeLater(new Runnable() {
	    public void run() {
		showSplashScreen();
	    }
	});
	
	// connect database & set auto commit to false
	try {
	    // Progress text is drawn straight onto the splash window in tasks queued on the event
	    // thread; they run in queue order while this constructor keeps loading on the calling
	    // thread.
	    SwingUtilities.invokeLater(new Runnable() {
	        public void run() {
		    Graphics2D graphics = (Graphics2D) splashScreen.getGraphics();
		    graphics.setFont(new Font("Serif",Font.BOLD | Font.ITALIC,17));
		    graphics.drawString("Loading database driver . . . .",10,240);		   
	        }
	    });
	    driver = "COM.cloudscape.core.JDBCDriver";
	    // The database lives under the working directory: with user.dir /opt/tp the url ends in
	    // :/opt/tp/ExamData.
	    url = "jdbc:cloudscape:" + System.getProperty("user.dir") + "/ExamData";
	    Class.forName(driver).newInstance();

	    SwingUtilities.invokeLater(new Runnable() {
		public void run() {
		    // Repainting the strip from y 220 to 260 erases the previous message, drawn at
		    // baseline 240, since text painted through getGraphics is not kept.
		    splashScreen.repaint(0,220,380,40);
		}
	    });

	    SwingUtilities.invokeLater(new Runnable() {
	        public void run() {
		    Graphics2D graphics = (Graphics2D) splashScreen.getGraphics();
		    graphics.setFont(new Font("Serif",Font.BOLD | Font.ITALIC,17));
		    graphics.drawString("Connecting database . . . .",10,240);		   
	        }
	    });

	    connect = DriverManager.getConnection(url);
	    // With auto-commit off, changes made through connect become permanent only on commit,
	    // which the close handler performs.
	    connect.setAutoCommit(false);
	} catch(ClassNotFoundException e) {
	    Toolkit.getDefaultToolkit().beep();
	    int returnValue = JOptionPane.showConfirmDialog
		(this,"Load database driver fail.\n" + 
		 "Please select YES to continue otherwise select NO to exit !!!",
		 "ERROR",JOptionPane.YES_NO_OPTION,JOptionPane.ERROR_MESSAGE);
	    // YES continues building the window with connect left null; NO ends the process.
	    if (returnValue==JOptionPane.NO_OPTION) { System.exit(0); } 
	} catch(SQLException e) {
	    Toolkit.getDefaultToolkit().beep();
	    int returnValue = JOptionPane.showConfirmDialog
		(this,"Database connect fail.\n" + 
		 "Please select YES to continue otherwise select NO to exit !!!",
		 "ERROR",JOptionPane.YES_NO_OPTION,JOptionPane.ERROR_MESSAGE);
	    if (returnValue==JOptionPane.NO_OPTION) { System.exit(0); } 
	} catch(Exception e) {
	    Toolkit.getDefaultToolkit().beep();
	    int returnValue = JOptionPane.showConfirmDialog
		(this,"Load database driver fail.\n" + 
		 "Please select YES to continue otherwise select NO to exit !!!",
		 "ERROR",JOptionPane.YES_NO_OPTION,JOptionPane.ERROR_MESSAGE);
	    if (returnValue==JOptionPane.NO_OPTION) { System.exit(0); } 
	}		
	
	// create tab pane, set font
	tabPane = new JTabbedPane();
	// The tab titles use the pane's default font at 14 points.
	Font tFont = tabPane.getFont();
	tFont = tFont.deriveFont(14.0f);
	tabPane.setFont(tFont);

	SwingUtilities.invokeLater(new Runnable() {
	    public void run() {
		splashScreen.repaint(0,220,380,40);
	    }
	});

	SwingUtilities.invokeLater(new Runnable() {
	    public void run() {
		Graphics2D graphics = (Graphics2D) splashScreen.getGraphics();
		graphics.setFont(new Font("Serif",Font.BOLD | Font.ITALIC,17));
		graphics.drawString("Loading control module . . . .",10,240);		   
	    }
	});

	// read option file
	options = new Properties();
	configfile = createFile(System.getProperty("user.dir"),"configreg.ini");
		
	try {		
	    // A missing file is created and filled with three defaults, then read back by the same
	    // load as an existing file.
	    if (configfile.exists() != true) {
		configfile.createNewFile();
	        options.setProperty("ButtonTextEnable","true");
		options.setProperty("ToolTipTextEnable","true");
		options.setProperty("LookAndFeel","javax.swing.plaf.metal.MetalLookAndFeel");
		FileOutputStream out = new FileOutputStream(configfile);
		try { options.store(out,"config file"); } finally { out.close(); }
	    }
	    FileInputStream in = new FileInputStream(configfile);
	    try { options.load(in); } finally { in.close(); }
	} catch(IOException e) { }		
	buttonTextState = options.getProperty("ButtonTextEnable","true");
	toolTipsState = options.getProperty("ToolTipTextEnable","true");
	lookAndFeelState = options.getProperty("LookAndFeel","javax.swing.plaf.metal.MetalLookAndFeel");

	// add control pane & article pane in first tab
	JPanel tabPage = new JPanel();

	aPane = new ArticlePane();
	// Boolean.valueOf gives true only for "true" in any letter case; "yes" or a misspelling turns
	// the option off.
	controls = new ControlPanel(connect,aPane,this,Boolean.valueOf(buttonTextState),
				    Boolean.valueOf(toolTipsState),lookAndFeelState);

	SwingUtilities.invokeLater(new Runnable() {
	    public void run() {
		splashScreen.repaint(0,220,380,40);
	    }
	});

	SwingUtilities.invokeLater(new Runnable() {
	    public void run() {
		Graphics2D graphics = (Graphics2D) splashScreen.getGraphics();
		graphics.setFont(new Font("Serif",Font.BOLD | Font.ITALIC,17));
		graphics.drawString("Setting Look and Feel . . . .",10,240);		   
	    }
	});

	exercise = new ExercisePane(connect,this);

	tabPage.setLayout(new BorderLayout());
	tabPage.add(controls,BorderLayout.NORTH);
	tabPage.add(aPane,BorderLayout.CENTER);
	tabPage.add(controls.statusBar,BorderLayout.SOUTH);

	// add pane in tab
	tabPane.add(" Create Article ",tabPage);
	tabPane.add("    Practice    ",exercise);

	// add tab in main container
	Container contentPane = getContentPane();
	contentPane.setBackground(new Color(153,153,190,255));
	contentPane.add(tabPane);

	// save settings to the config file, shut the database down and exit when the window closes
	addWindowListener(new WindowAdapter() {
	    // If any step throws, the later steps are skipped, but the process still exits.
	    public void windowClosing(WindowEvent ex) {
		try {
		    options.setProperty("ButtonTextEnable",String.valueOf(controls.getShowTextItemState()));
		    options.setProperty("ToolTipTextEnable",String.valueOf(controls.getShowToolTipsItemState()));
		    options.setProperty("LookAndFeel",controls.getLookAndFeelState());
		    options.store(new FileOutputStream(configfile),"config file");
		    // The reads since the last commit hold a transaction open, and close refuses that.
		    connect.commit();
		    connect.close();
		    DriverManager.getConnection("JDBC:cloudscape:;shutdown=true");
		} catch(Exception e) { }

		System.exit(0);
	    }
	});
	
	// Must run after aPane, controls and exercise are assigned, because
	// LafDialog.updateLookAndFeel reaches exercise.upDown, controls.popup, controls.myHelp and
	// aPane.tccp through this frame.
	controls.getLafDialog().updateLookAndFeel(lookAndFeelState);

	SwingUtilities.invokeLater(new Runnable() {
	    public void run() {
		splashScreen.repaint(0,220,380,40);
	    }
	});

	SwingUtilities.invokeLater(new Runnable() {
	    public void run() {
		Graphics2D graphics = (Graphics2D) splashScreen.getGraphics();
		graphics.setFont(new Font("Serif",Font.BOLD | Font.ITALIC,17));
		graphics.drawString("Done . . . .",10,240);		   
	    }
	});

	// pack main container
	pack();

	// set some properties of main frame
	setSize(800,600);
	Toolkit toolKit = Toolkit.getDefaultToolkit();
	setIconImage(toolKit.getImage(getClass().getResource("images/logo.gif")));
	Dimension dim  = toolKit.getScreenSize();
	// The fixed 800x600 size set after pack is what gets centred: on a 1280x1024 screen the frame
	// is placed at (240, 212).
	setLocation(dim.width/2 - getSize().width/2, 
		    dim.height/2 - getSize().height/2); 

	// close splash screen & show main module
	SwingUtilities.invokeLater(new Runnable() {
	    public void run() {
		// Queued after every splash message, so those tasks have run before hideSplashScreen sets
		// splashScreen to null.
		show();
		hideSplashScreen();
	    }
	});
    }

    private void createSplashScreen() {
	// Images are looked up as resources under images/ relative to this class's package.
	splashLabel = new JLabel(createImageIcon("splash.jpg"));
	splashScreen = new JWindow();
	splashScreen.getContentPane().add(splashLabel);
	splashScreen.pack();
	Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
	splashScreen.setLocation(dim.width/2 - splashScreen.getSize().width/2,
				 dim.height/2 - splashScreen.getSize().height/2);
    }
    
    private void showSplashScreen() { splashScreen.show(); }
    private void hideSplashScreen() {
	splashScreen.setVisible(false);
	splashLabel = null;
	splashScreen = null;
    }
    
    private ImageIcon createImageIcon(String filename) {  
	filename = "images/" + filename;
	return new ImageIcon(getClass().getResource(filename));
    }
    
    private File createFile(String path, String filename) {  
	// Joins with a forward slash: ("/opt/tp", "configreg.ini") gives /opt/tp/configreg.ini.
	filename = path + "/" + filename;
	return new File(filename);
    }

    // main function
    public static void main(String args[]) {
	new TypingPractice();
    }
}
