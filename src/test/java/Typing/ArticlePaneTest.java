/*
 * Drives the article pane's right-click menu through copy, cut and paste on the content area,
 * checking the system clipboard and the text after each step. It also checks that the pane's own
 * main opens a showing window titled "Test ArticlePane" that holds an ArticlePane. Menu items are
 * reached by position, and the asserted results show item 0 cuts, item 1 copies and item 2 pastes.
 */
package Typing;

import static org.junit.Assert.*;

import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JPopupMenu;

import org.junit.Test;

/** The article pane's Cut / Copy / Paste and its own test window. */
public class ArticlePaneTest extends GuiTestSupport {

    /**
     * getData throws when the clipboard holds no text in string form, so a failed copy fails the
     * test here rather than at the comparison.
     */
    static String clipboard() throws Exception {
        return (String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
    }

    @Test
    public void rightClickInTheContentCutsCopiesAndPastes() throws Exception {
        start();
        click(find(tp.controls, JButton.class, "New article"));
        // The content is set after New article, and the test waits for the area to have focus
        // before selecting text in it.
        edt(() -> { tp.aPane.contentArea.setText("hello world"); tp.aPane.contentArea.requestFocusInWindow(); });
        waitFor(() -> tp.aPane.contentArea.hasFocus());
        // Selecting 0 to 5 in "hello world" marks "hello"; item 1 copies it and leaves the text
        // unchanged.
        edt(() -> tp.aPane.contentArea.select(0, 5));
        JPopupMenu menu = tp.aPane.tccp.getPopupMenu();
        ControlPanelTest.rightClick(tp.aPane.contentArea);
        assertTrue(menu.isVisible());
        click((AbstractButton) menu.getComponent(1));
        assertEquals("hello", clipboard());

        // Selecting 6 to 11 marks "world"; item 0 cuts it, leaving "hello " with its trailing
        // space and putting "world" on the clipboard.
        edt(() -> tp.aPane.contentArea.select(6, 11));
        ControlPanelTest.rightClick(tp.aPane.contentArea);
        click((AbstractButton) menu.getComponent(0));
        assertEquals("hello ", tp.aPane.contentArea.getText());
        assertEquals("world", clipboard());

        // With the caret at 0 and no selection, cut must be off while paste is on; pasting "world"
        // at offset 0 of "hello " gives "worldhello ".
        edt(() -> { tp.aPane.contentArea.setCaretPosition(0); tp.aPane.contentArea.requestFocusInWindow(); });
        waitFor(() -> tp.aPane.contentArea.hasFocus());
        ControlPanelTest.rightClick(tp.aPane.contentArea);
        assertFalse(((AbstractButton) menu.getComponent(0)).isEnabled());
        assertTrue(((AbstractButton) menu.getComponent(2)).isEnabled());
        click((AbstractButton) menu.getComponent(2));
        assertEquals("worldhello ", tp.aPane.contentArea.getText());
    }

    @Test
    public void mainOpensTheTestWindowWithThePaneAlone() throws Exception {
        ArticlePane.main(new String[0]);
        // The test polls all frames rather than checking once after main returns.
        waitFor(() -> {
            for (Frame f : Frame.getFrames())
                if (f.isShowing() && "Test ArticlePane".equals(f.getTitle()))
                    return find(f, ArticlePane.class, null) != null;
            return false;
        });
    }
}
