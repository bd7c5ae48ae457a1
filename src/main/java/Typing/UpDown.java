package Typing;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
  * A UpDown actually composes a plain text field, a small button, and a popup
  * of a slider. The button's icon is a small down arrow and used to show the
  * popup. 
  */
public class UpDown extends JComponent {
  JButton button;
  JSlider slider;
  JTextField text = new JTextField(6);
  JPopupMenu popup;

  /** Constructs an UpDown with the text field, a button, and a slider. */
  public UpDown(int min, int max) {
    // Adjusts the text field's margin, horizontal alignment and alignment Y.
    text.setMargin(new Insets(0, 0, 0, 0)); // Top, left, bottom, and right margin.
    text.setHorizontalAlignment(JTextField.CENTER);
    text.setAlignmentY(CENTER_ALIGNMENT);
    Dimension preferredSize = text.getPreferredSize();
    // Creates a button with a down arrow icon. A click on the button will show 
    // a slider.
    button = new JButton(createImageIcon("down.gif"));
    // The button gets the field's preferred height so both line up in the row.
    button.setPreferredSize(new Dimension(17, preferredSize.height));
    button.setAlignmentY(CENTER_ALIGNMENT);
    button.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // popup is assigned later in the constructor, but this only runs on a click after
        // construction. The offset opens the popup 30 pixels above the button's top-left corner.
        popup.show(button, 0, -30);
      }
    });
    // Creates a popup and inserts a slider into it.
    popup = new JPopupMenu();
    slider = new JSlider(JSlider.VERTICAL, min, max, 1);
    slider.setPreferredSize(new Dimension(15, 80));
    slider.addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent e) {
        // Slider changes flow one way into the field. Typed text never moves the slider.
        text.setText(Integer.toString(slider.getValue()));
      }
    });
    // Lays out the text field and the button horizontally.
    setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
    add(text);
    add(button);
    popup.add(slider);
  }

  public void setPerferredSize(Dimension preferredSize) {
    text.setPreferredSize(preferredSize);
    button.setPreferredSize(new Dimension(17, preferredSize.height));
  }

  public void setToolTipText(String s) {
    text.setToolTipText(s);
    button.setToolTipText(s);
  }
  
  public String getText() {
    return text.getText();
  }
  
  public void setText(String s) {
    text.setText(s);
  }

  public void requestFocus() {
    text.requestFocus();
  }
  
  public void clear() {
    slider.setValue(1);
    // This runs after setValue(1) because the slider's change listener would otherwise write "1"
    // back into the field after it was cleared.
    text.setText("");
    
  }

  public void setTextFieldFont(Font font) {
    text.setFont(font);
    Dimension preferredSize = text.getPreferredSize();
    button.setPreferredSize(new Dimension(16, preferredSize.height));
  }
  
  public void setEnabled(boolean b) {
    // The field stays enabled here; only its editability changes.
    text.setEditable(b);
    button.setEnabled(b);
  }
  
  private ImageIcon createImageIcon(String fileName) {
    String imgLocation = "images/" + fileName;
    return new ImageIcon(getClass().getResource(imgLocation));
  }

  public void updateLookAndFeel() {
    // The popup is not a child of this component, so a look-and-feel refresh of this tree does not
    // reach it.
    SwingUtilities.updateComponentTreeUI(popup);
    SwingUtilities.updateComponentTreeUI(slider);
  }
}
