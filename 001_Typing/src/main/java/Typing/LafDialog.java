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

public class LafDialog extends JDialog implements ItemListener, ActionListener {
  String mac = "com.sun.java.swing.plaf.mac.MacLookAndFeel";
  String metal = "javax.swing.plaf.metal.MetalLookAndFeel";
  String motif =  "com.sun.java.swing.plaf.motif.MotifLookAndFeel";
  private String windows = "com.sun.java.swing.plaf.windows.WindowsLookAndFeel";
  String currentLookAndFeel;
  String newLookAndFeel;
  
  JRadioButton  macRb;
  JRadioButton  metalRb;
  JRadioButton  motifRb;
  JRadioButton  windowsRb;
  private ButtonGroup   lafButtonGroup;
  
  private JButton okButton;
  private JButton cancelButton;
  private JButton applyButton;
  
  private TypingPractice mainFrame;
  
  /**
   * Modal dialog built hidden; the owner calls setVisible(true). Choosing a button only changes
   * newLookAndFeel; the look and feel changes on OK or Apply.
   */
  public LafDialog(TypingPractice parent, String currentLafState) {
    super(parent, "Look And Feel", true);
    this.setTitle("Look And Feel");
    mainFrame = parent;
    setCurrentLookAndFeel(currentLafState);
    // Both fields start equal, so OK with no new choice does nothing.
    newLookAndFeel = currentLookAndFeel;
    
    Container cp = getContentPane();
    cp.setLayout(new BorderLayout());
    
    JPanel centerPanel = new JPanel();
    centerPanel.setLayout(new BoxLayout(centerPanel, BoxLayout.Y_AXIS));
    centerPanel.setBorder(new TitledBorder(null,"Look And Feel"));
    lafButtonGroup = new ButtonGroup();
    
    centerPanel.add(Box.createVerticalGlue());
    
    metalRb = createLafRadioButton("Java Look & Feel", 'J', metal);
    metalRb.addItemListener(this);
    centerPanel.add(metalRb);
    
    macRb = createLafRadioButton("Macintosh Look & Feel", 'M', mac);
    macRb.addItemListener(this);
    centerPanel.add(macRb);
    
    motifRb = createLafRadioButton("Motif Look & Feel", 'f', motif);
    motifRb.addItemListener(this);
    centerPanel.add(motifRb);
    
    windowsRb = createLafRadioButton("Windows Look & Feel", 'W', windows);
    windowsRb.addItemListener(this);
    centerPanel.add(windowsRb);

    centerPanel.add(Box.createVerticalGlue());
    
    // Must run after all four buttons exist. Selecting one fires itemStateChanged, which sets
    // newLookAndFeel to the value it already holds.
    setRadioButtonSelected();
    
    JPanel southPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 4,0));
    southPanel.add(Box.createVerticalStrut(40));
    
    okButton = new JButton("OK");
    okButton.setPreferredSize(new Dimension(75,25));
    okButton.addActionListener(this);
    southPanel.add(okButton);
    
    cancelButton = new JButton("Cancel");
    cancelButton.setPreferredSize(new Dimension(75,25));
    cancelButton.addActionListener(this);
    southPanel.add(cancelButton);
    
    applyButton = new JButton("Apply");
    applyButton.setPreferredSize(new Dimension(75,25));
    applyButton.addActionListener(this);
    southPanel.add(applyButton);
    
    southPanel.add(Box.createVerticalStrut(40));
    
    cp.add(Box.createVerticalStrut(5), BorderLayout.NORTH);
    cp.add(Box.createHorizontalStrut(15), BorderLayout.WEST);
    cp.add(Box.createHorizontalStrut(15), BorderLayout.EAST);
    cp.add(centerPanel, BorderLayout.CENTER);
    cp.add(southPanel, BorderLayout.SOUTH);
  
    this.pack();
    Dimension SD = Toolkit.getDefaultToolkit().getScreenSize();
    // Centers the dialog. pack() above must run first so getSize() is real. For example, a 1024
    // wide screen and a 300 wide dialog give x = 362.
    this.setLocation(SD.width/2-this.getSize().width/2,SD.height/2-this.getSize().height/2);
    this.setVisible(false);

    // Closing the window discards an unapplied selection
    this.addWindowListener(
      new WindowAdapter() {
        public void windowClosing(WindowEvent e) {
          // Any name other than the first three selects the Windows button here.
          if ( currentLookAndFeel != newLookAndFeel ) {
            newLookAndFeel = currentLookAndFeel;
            if ( currentLookAndFeel.equals(metal) )
              metalRb.setSelected(true);
            else if ( currentLookAndFeel.equals(mac) )
              macRb.setSelected(true);
            else if ( currentLookAndFeel.equals(motif) )
              motifRb.setSelected(true);
            else
              windowsRb.setSelected(true);
          }
          setVisible(false);
        }
      }
    );
  }
  
  /**
   * Buttons for a look and feel whose class can't be loaded or isn't supported on this platform
   * are shown disabled.
   */
  private JRadioButton createLafRadioButton(String itemLabel,char mnemonic, String lafCommand) {
		JRadioButton btn = new JRadioButton(itemLabel);
    btn.setMnemonic(mnemonic);
    lafButtonGroup.add(btn);
    btn.setEnabled(isAvailableLookAndFeel(lafCommand));
    return btn;
	}
 
  /**
   * The event type is not checked. When a grouped button is chosen, the old button's deselection
   * fires before the new button's selection, so the last assignment names the chosen one.
   */
  public void itemStateChanged(ItemEvent e) {
    if ( e.getSource() == metalRb ) {
      newLookAndFeel = metal;
    } else if ( e.getSource() == macRb ) {
      newLookAndFeel = mac;
    } else if ( e.getSource() == motifRb ) {
      newLookAndFeel = motif;
    } else if ( e.getSource() == windowsRb ) {
      newLookAndFeel = windows;
    }
  }
  
  /**
   * OK applies only a changed choice and closes. Cancel restores the last applied choice and
   * closes. Apply applies and leaves the dialog open.
   */
  public void actionPerformed(ActionEvent e) {
    if ( e.getSource() == okButton ) {
      if ( newLookAndFeel != currentLookAndFeel ) {
        currentLookAndFeel = newLookAndFeel;
        updateLookAndFeel(currentLookAndFeel);
      }
      setVisible(false);
    } else if ( e.getSource() == cancelButton ) {
      newLookAndFeel = currentLookAndFeel;
      setRadioButtonSelected();
      setVisible(false);
    } else if ( e.getSource() == applyButton ) {
      currentLookAndFeel = newLookAndFeel;
      this.updateLookAndFeel(currentLookAndFeel);
    }
  }
  
  /**
   * Components that already exist keep their old UI delegates until they are refreshed. So this
   * dialog, the main frame, the upDown component and the controls popup are each updated. Any
   * failure is printed and the remaining refresh steps are skipped.
   */
  public void updateLookAndFeel( String LAF ) {
    try {
      UIManager.setLookAndFeel(LAF);
      SwingUtilities.updateComponentTreeUI(this);
      SwingUtilities.updateComponentTreeUI(mainFrame);
      mainFrame.exercise.upDown.updateLookAndFeel();
      SwingUtilities.updateComponentTreeUI(mainFrame.controls.popup);
    } catch(Exception e) { System.out.println(e); }
  }
  
  /**
   * Creates an instance to ask it. A missing class, a class that is not a LookAndFeel, or a failed
   * constructor all give false.
   */
  protected boolean isAvailableLookAndFeel(String classA) {
		try {
			Class newClass = Class.forName(classA);
			LookAndFeel newLAF = (LookAndFeel)(newClass.newInstance());
			return newLAF.isSupportedLookAndFeel();
		} catch(Exception e) {
			return false;
		}
	}

  public String getCurrentLookAndFeel() {
    return currentLookAndFeel;
  }
  
  public void setCurrentLookAndFeel(String lafState) {
    currentLookAndFeel = lafState;
  }
  
  /**
   * A name that matches none of the four leaves the selection unchanged.
   */
  private void setRadioButtonSelected() {
    if ( currentLookAndFeel.equals(metal) )
              metalRb.setSelected(true);
            else if ( currentLookAndFeel.equals(mac) )
              macRb.setSelected(true);
            else if ( currentLookAndFeel.equals(motif) )
              motifRb.setSelected(true);
            else if ( currentLookAndFeel.equals(windows) )
              windowsRb.setSelected(true);
  }
}
