/*
 * Runs a modal dialog where the user picks one of four Swing look-and-feel class names with radio
 * buttons and applies it to the dialog and to components reached through the main frame.
 * currentLookAndFeel holds the applied name and newLookAndFeel the pending one, which
 * itemStateChanged sets from whichever button fired. OK and Apply copy the pending name into the
 * current one and call updateLookAndFeel, while Cancel and closing the window reset the pending
 * name and reselect the current button. The constructor builds and centres the dialog hidden, so
 * the owner must show it.
 */
package Typing;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.LookAndFeel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;

public class LafDialog extends JDialog
    implements ItemListener, ActionListener {
    /**
     * setRadioButtonSelected matches currentLookAndFeel against these four strings with equals, so
     * a name outside them leaves no button selected.
     */
    String mac = "com.sun.java.swing.plaf.mac.MacLookAndFeel";
    String metal = "javax.swing.plaf.metal.MetalLookAndFeel";
    String motif = "com.sun.java.swing.plaf.motif.MotifLookAndFeel";
    private String windows =
	"com.sun.java.swing.plaf.windows.WindowsLookAndFeel";

    String currentLookAndFeel;
    String newLookAndFeel;

    JRadioButton macRb, metalRb, motifRb, windowsRb;
    private ButtonGroup lafButtonGroup;
    private JButton okButton, cancelButton, applyButton;

    private TypingPractice mainFrame;

    // constructor
    public LafDialog(TypingPractice frame, String laf) {
	super(frame,"Look And Feel",true);
        setTitle("Look And Feel");
	mainFrame = frame;

	// save settings and new settings.
	setCurrentLookAndFeel(laf);
	newLookAndFeel = currentLookAndFeel;

	// set up dialog 
	Container contentPane = getContentPane();
	contentPane.setLayout(new BorderLayout());

	JPanel panel = new JPanel();
	panel.setLayout(new BoxLayout(panel,BoxLayout.Y_AXIS));
	panel.setBorder(new TitledBorder(null,"Look And Feel"));
	lafButtonGroup = new ButtonGroup();

	// create radio buttons
	panel.add(Box.createVerticalGlue());

	metalRb = createLafRadioButton("Java Look & Feel",'J',metal);
	metalRb.addItemListener(this);
	panel.add(metalRb);

	macRb = createLafRadioButton("Macintosh Look & Feel",'M',mac);
	macRb.addItemListener(this);
	panel.add(macRb);

	motifRb = createLafRadioButton("Motif Look & Feel",'f',motif);
	motifRb.addItemListener(this);
	panel.add(motifRb);

	windowsRb = createLafRadioButton("Windows Look & Feel",'W',windows);
	windowsRb.addItemListener(this);
	panel.add(windowsRb);

	panel.add(Box.createVerticalGlue());

	// The item listeners are already attached, so selecting the matching button here, if any,
	// fires itemStateChanged and sets newLookAndFeel to that button's field string.
	setRadioButtonSelected();

	// create buttons
	JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER,4,0));
	buttonPanel.add(Box.createVerticalStrut(40));

	okButton = new JButton("OK");
	okButton.setPreferredSize(new Dimension(75,25));
	okButton.addActionListener(this);
	buttonPanel.add(okButton);

	cancelButton = new JButton("Cancel");
	cancelButton.setPreferredSize(new Dimension(75,25));
	cancelButton.addActionListener(this);
	buttonPanel.add(cancelButton);

	applyButton = new JButton("Apply");
	applyButton.setPreferredSize(new Dimension(75,25));
	applyButton.addActionListener(this);
	buttonPanel.add(applyButton);

	buttonPanel.add(Box.createVerticalStrut(40));

	contentPane.add(Box.createVerticalStrut(5),"North");
	contentPane.add(Box.createHorizontalStrut(15),"West");
	contentPane.add(Box.createHorizontalStrut(15),"East");
	contentPane.add(panel,"Center");
	contentPane.add(buttonPanel,"South");
	pack();

	Dimension dim  = Toolkit.getDefaultToolkit().getScreenSize();
	// Centres the dialog on screen: with a 1024x768 screen and a 300x200 dialog it lands at (362,
	// 284).
	setLocation(dim.width/2 - getSize().width/2,
		    dim.height/2 - getSize().height/2); 	
	setVisible(false);               // do not show immediately

	// Closing from the title bar does what Cancel does: the pending choice is dropped and the
	// selection restored.
	addWindowListener(new WindowAdapter() {
	    public void windowClosing(WindowEvent e) {
		newLookAndFeel = currentLookAndFeel;
		setRadioButtonSelected();
		setVisible(false);
	    }
	});
    }

    // create radio button
    private JRadioButton createLafRadioButton(String text, 
					      char mnemonic, String laf) {
	JRadioButton rb = new JRadioButton(text);
	rb.setMnemonic(mnemonic);			
	lafButtonGroup.add(rb);
	// Buttons for look and feels that cannot be loaded or are unsupported on this platform are
	// disabled but stay in the group.
	rb.setEnabled(isAvailableLookAndFeel(laf));
	return rb;
    }

    // item listener 
    public void itemStateChanged(ItemEvent e) {
	// Both the deselected and the newly selected button send events here and each assigns its own
	// name, so newLookAndFeel ends with whichever event arrived last.
	if (e.getSource()==metalRb)
	    newLookAndFeel = metal;
	else if (e.getSource()==macRb)
	    newLookAndFeel = mac;
	else if (e.getSource()==motifRb)
	    newLookAndFeel = motif;
	else if (e.getSource()==windowsRb)
	    newLookAndFeel = windows;
    }

    // action listener
    public void actionPerformed(ActionEvent e) {
	if(e.getSource()==okButton) {
	    // The strings are compared by reference; the dialog hides whether or not the look and feel
	    // changed.
	    if (newLookAndFeel != currentLookAndFeel) { 
		currentLookAndFeel = newLookAndFeel; 
		updateLookAndFeel(currentLookAndFeel);
	    }
	    setVisible(false);
	} else if (e.getSource()==cancelButton) {
	    newLookAndFeel = currentLookAndFeel;
	    setRadioButtonSelected();
	    setVisible(false);
	} else if (e.getSource()==applyButton) {
	    // Apply reapplies even when nothing changed and leaves the dialog open.
	    currentLookAndFeel = newLookAndFeel;
	    updateLookAndFeel(currentLookAndFeel);
	}
	
    }

    // set look and feel
    public void updateLookAndFeel(String laf) {
	try {
	    // Any exception is printed and the later steps are skipped; updateComponentTreeUI restyles
	    // only the component passed and its children, so each separate tree is passed in turn.
	    UIManager.setLookAndFeel(laf);
	    SwingUtilities.updateComponentTreeUI(this);
	    SwingUtilities.updateComponentTreeUI(mainFrame); 
	    mainFrame.exercise.upDown.updateLookAndFeel();
	    SwingUtilities.updateComponentTreeUI(mainFrame.controls.popup);
	    SwingUtilities.updateComponentTreeUI(mainFrame.controls.myHelp);
	    SwingUtilities.updateComponentTreeUI(mainFrame.aPane.tccp.getPopupMenu());
	} catch(Exception exc) { 
	    System.out.println(exc);
	}
    }	                

    // check is that available laf
    protected boolean isAvailableLookAndFeel(String laf) {
	try { 
	    // The class is loaded, built through its no-argument constructor and asked whether this
	    // platform supports it; a missing class, a non-LookAndFeel class or a failed construction
	    // all give false.
	    Class lnfClass = Class.forName(laf);
	    LookAndFeel newLAF = (LookAndFeel)(lnfClass.newInstance());
	    return newLAF.isSupportedLookAndFeel();
	} catch(Exception e) { return false; }
    }

    // function for saving settings
    public void setCurrentLookAndFeel(String laf) {
	// Stores the name only; nothing is reapplied and no radio button moves.
	currentLookAndFeel = laf;
    }

    public String getCurrentLookAndFeel() {
	return currentLookAndFeel;
    }

    // select the radio button matching the current look and feel
    private void setRadioButtonSelected() {
	// currentLookAndFeel must not be null here, since equals is called on it.
	if (currentLookAndFeel.equals(metal))
	    metalRb.setSelected(true);
	else if (currentLookAndFeel.equals(mac))
	    macRb.setSelected(true);
	else if (currentLookAndFeel.equals(motif))
	    motifRb.setSelected(true);
	else if (currentLookAndFeel.equals(windows))
	    windowsRb.setSelected(true);
    }
}
