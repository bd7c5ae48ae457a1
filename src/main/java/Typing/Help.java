/*
 * Shows a help page from the classpath resource html/help.htm in a read-only editor pane inside a
 * frame centered on the screen. Activating a link loads its URL into the same pane, and the cursor
 * turns to a hand while over a link; the frame is built hidden, and closing it only disposes it.
 */
package Typing;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

//Help

public class Help extends JFrame {


    //Declare the subassembly
    protected JEditorPane editorPane;

    //create the constructor
    public Help() {
        super("TypingPractice Help");
        createUI();
        // The frame is built hidden; a caller has to make it visible.
        setVisible(false);
    }

    //addition component
    protected void createUI() {

        setSize(800, 570);
        Toolkit toolkit = Toolkit.getDefaultToolkit();
        setIconImage(toolkit.getImage(getClass().getResource("images/help.gif")));


        Dimension size = toolkit.getScreenSize();
        Dimension dim = getSize();

        // Centers the frame: on a 1280 by 1024 screen the 800 by 570 frame goes to (240, 227).
        setLocation(
            (size.width - dim.width) / 2,
            (size.height - dim.height) / 2);


        Container pane = getContentPane();


        editorPane = new JEditorPane();
        // Read-only, so links are activated rather than edited.
        editorPane.setEditable(false);

        pane.add(new JScrollPane(editorPane),BorderLayout.CENTER);


        try {
            editorPane.setPage(getClass().getResource("html/help.htm"));
        }
        catch (Exception e) {
            // When the page cannot be loaded, the pane shows the exception's message instead.
            editorPane.setText(e.getMessage());
        }

        editorPane.addHyperlinkListener(new LinkActivator());

        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
    }

    // Custom event handler class
    class LinkActivator implements HyperlinkListener {
        public void hyperlinkUpdate(HyperlinkEvent e) {
            HyperlinkEvent.EventType typ = e.getEventType();

            // change the mouse pattern
            if (typ == HyperlinkEvent.EventType.ENTERED)
                editorPane.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
            else if (typ == HyperlinkEvent.EventType.EXITED)
                editorPane.setCursor(Cursor.getDefaultCursor());

            // respond to links and choose new file
            else if (typ == HyperlinkEvent.EventType.ACTIVATED) {
                try {
                    // A link that fails to load is ignored and the current page stays.
                    editorPane.setPage(e.getURL());
                }
                catch (Exception e2) {
                }
            }
        }
    } // Class end
}
