/*
 * Listens for the platform's popup trigger on a text component and shows one shared Cut/Copy/Paste
 * menu over it. checkTrigger runs on both press and release because platforms report the trigger
 * on different ones; it stores the clicked component in textComponent, which the three actions
 * then act on, and sets which actions are enabled before showing the menu.
 */
package Typing;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.JPopupMenu;
import javax.swing.text.JTextComponent;

public class TextComponentCutPaste extends MouseAdapter {
    // text component under the popup and the popup's editing actions
    protected JTextComponent textComponent;
    protected AbstractAction cutAction;
    protected AbstractAction copyAction;
    protected AbstractAction pasteAction;
    protected JPopupMenu popupMenu = new JPopupMenu();
    
    public TextComponentCutPaste() {
	cutAction = new AbstractAction("Cut") {
		public void actionPerformed(ActionEvent ae) {
		    textComponent.cut();
		}
	};
	popupMenu.add(cutAction);
	
	copyAction = new AbstractAction("Copy") {
		public void actionPerformed(ActionEvent ae) {
		    textComponent.copy();
		}
	};
	popupMenu.add(copyAction);
	
	pasteAction = new AbstractAction("Paste") {
		public void actionPerformed(ActionEvent ae) {
		    textComponent.paste();
		}
	};
	popupMenu.add(pasteAction);
    }
    
    public void mousePressed(MouseEvent mouseEvent) {
	checkTrigger(mouseEvent);
    }
    
    public void mouseReleased(MouseEvent mouseEvent) {
	checkTrigger(mouseEvent);
    }

    protected void checkTrigger(MouseEvent mouseEvent) {
	if (mouseEvent.isPopupTrigger()) {
	    
	    // The listener must only be attached to JTextComponents, or this cast throws
	    // ClassCastException.
	    textComponent = (JTextComponent) mouseEvent.getSource();
	    String selectedText = textComponent.getSelectedText();
	    
	    // A null or empty selection disables Cut and Copy.
	    boolean selectionExists = (selectedText != null && 
				       selectedText.length() > 0);
	    
	    cutAction.setEnabled(selectionExists);
	    copyAction.setEnabled(selectionExists);
	    
	    Clipboard systemClipboard = 
		Toolkit.getDefaultToolkit().getSystemClipboard();
	    Transferable clipboardContent = 
		systemClipboard.getContents(this);
	    
	    // Paste is enabled only when the clipboard offers plain text and the component has focus
	    // and is editable.
	    pasteAction.setEnabled(
		(clipboardContent.isDataFlavorSupported(DataFlavor.stringFlavor)) &&
		textComponent.hasFocus() && textComponent.isEditable());
	    
	    popupMenu.show(textComponent,
			   mouseEvent.getX(), mouseEvent.getY());
	}
    }

    public JPopupMenu getPopupMenu() {
	return popupMenu;
    }

}
