/*
 * Exercises the Create Article toolbar against rows seeded for each test: adding, modifying,
 * deleting, cancelling, finding and browsing, then the toolbar's right-click menu and the Help
 * window. After each action the tests check the stored rows through subjects and article, the
 * number shown in noField, the status text and which browse buttons are on. Buttons that raise a
 * dialog are pressed with clickLater, and the dialog is then answered or closed.
 */
package Typing;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.Arrays;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;

import org.junit.Test;

/** The Create Article tab's toolbar. */
public class ControlPanelTest extends GuiTestSupport {

    /**
     * Each call looks the button up again through find, using strings such as "Save article".
     */
    JButton b(String tip) {
        return find(tp.controls, JButton.class, tip);
    }

    /** Which of First, Previous, Next and Last are on, as 1 and 0. */
    String nav() {
        // Builds a four-character mask in the order First, Previous, Next, Last; "0011" means only
        // Next and Last are on, as when the first of several rows is shown.
        String s = "";
        for (String tip : new String[] { "First", "Previous", "Next", "Last" })
            s += b(tip).isEnabled() ? "1" : "0";
        return s;
    }

    String shown() {
        return tp.aPane.noField.getText();
    }

    /**
     * Sends a single right-button press at (5, 5) with the popup-trigger flag set, dispatched on
     * the event thread; no release or real click follows.
     */
    static void rightClick(Component c) throws Exception {
        edt(() -> c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
                InputEvent.BUTTON3_DOWN_MASK, 5, 5, 1, true, MouseEvent.BUTTON3)));
    }

    @Test
    public void addAndSaveStoresTheTrimmedSubjectNumberAndShowsIt() throws Exception {
        // One row is seeded first, so the saved row comes after it and subjects lists "1" then
        // "7".
        seed("1", "first article");
        start();
        click(b("New article"));
        assertTrue(tp.aPane.noField.isEditable());
        // The number is typed with spaces around it, and only "7" is stored and shown.
        edt(() -> { tp.aPane.noField.setText(" 7 "); tp.aPane.contentArea.setText("one two"); });
        click(b("Save article"));
        assertEquals("Adding successful .", tp.controls.status.getText());
        assertEquals(Arrays.asList("1", "7"), subjects());
        assertEquals("one two", article("7"));
        assertEquals("7", shown());
        // The new row is the last of two, so First and Previous are on and Next and Last off.
        assertEquals("1100", nav());
        assertFalse(b("Save article").isEnabled());
        assertTrue(b("Delete article").isEnabled());
    }

    @Test
    public void saveRefusesAnEmptyOrDuplicateSubjectNumberAndKeepsTheEditOpen() throws Exception {
        // An empty number and then a number already present are both refused. Neither reaches the
        // table, and the edit stays open with the offending number selected.
        seed("1", "first article");
        start();
        click(b("New article"));
        clickLater(b("Save article"));
        assertEquals("Enter at least Subject number", answer(JOptionPane.OK_OPTION));
        edt(() -> { tp.aPane.noField.setText("1"); tp.aPane.contentArea.setText("again"); });
        clickLater(b("Save article"));
        assertTrue(answer(JOptionPane.OK_OPTION).startsWith("Should not permit duplicates"));
        assertEquals(Arrays.asList("1"), subjects());
        assertEquals("first article", article("1"));
        assertTrue(b("Save article").isEnabled());
        assertTrue(tp.aPane.noField.isEditable());
        assertEquals("1", tp.aPane.noField.getSelectedText());
    }

    @Test
    public void modifyAndSaveUpdatesTheShownArticle() throws Exception {
        // Update article edits the shown first row. The number field stays locked and row 2 is
        // left as it was; after the save the first of two rows is shown again, giving 0011.
        seed("1", "old text", "2", "other");
        start();
        click(b("Update article"));
        assertTrue(tp.aPane.contentArea.isEditable());
        assertFalse(tp.aPane.noField.isEditable());
        edt(() -> tp.aPane.contentArea.setText("new text"));
        click(b("Save article"));
        assertEquals("Update successful .", tp.controls.status.getText());
        assertEquals("new text", article("1"));
        assertEquals("other", article("2"));
        assertEquals("0011", nav());
        assertTrue(b("Update article").isEnabled());
    }

    @Test
    public void deleteShowsTheNextRowOrThePreviousWhenItWasTheLast() throws Exception {
        // Deleting A, the first of A, B, C, shows B, the next row. Moving to the last row C and
        // deleting it shows B, the previous row, which is now the only one, so all four browse
        // buttons are off.
        seed("A", "a", "B", "b", "C", "c");
        start();
        clickLater(b("Delete article"));
        assertEquals("Are you sure delete ?", answer(JOptionPane.YES_OPTION));
        assertEquals("Delete successful .", tp.controls.status.getText());
        assertEquals(Arrays.asList("B", "C"), subjects());
        assertEquals("B", shown());
        click(b("Last"));
        clickLater(b("Delete article"));
        answer(JOptionPane.YES_OPTION);
        assertEquals(Arrays.asList("B"), subjects());
        assertEquals("B", shown());
        assertEquals("0000", nav());
    }

    @Test
    public void deleteAnsweredNoOrClosedKeepsTheRowAndDeletingTheOnlyRowClearsAll() throws Exception {
        // Answering No and closing the confirm dialog's window both keep the row, and only Yes
        // deletes. Deleting the only row empties both fields and turns off Delete, Update and all
        // browsing.
        seed("A", "a");
        start();
        clickLater(b("Delete article"));
        answer(JOptionPane.NO_OPTION);
        assertEquals(Arrays.asList("A"), subjects());
        clickLater(b("Delete article"));
        close(SwingUtilities.getWindowAncestor(waitForOptionPane()));
        assertEquals(Arrays.asList("A"), subjects());
        clickLater(b("Delete article"));
        answer(JOptionPane.YES_OPTION);
        assertEquals(Arrays.asList(), subjects());
        assertEquals("", shown());
        assertEquals("", tp.aPane.contentArea.getText());
        assertFalse(b("Delete article").isEnabled());
        assertFalse(b("Update article").isEnabled());
        assertEquals("0000", nav());
    }

    @Test
    public void cancelBringsBackTheRecordShownBeforeAddOrModify() throws Exception {
        // The test moves to B before New article, so Cancel must bring back B rather than the
        // first row; as the last of two rows, B gives 1100. Cancel after Update drops the typed
        // text both on screen and in the table and locks the content again.
        seed("A", "a", "B", "b");
        start();
        click(b("Next"));
        click(b("New article"));
        assertEquals("", shown());
        click(b("Cancel"));
        assertEquals("B", shown());
        assertEquals("b", tp.aPane.contentArea.getText());
        assertEquals("1100", nav());
        assertTrue(b("Delete article").isEnabled());
        click(b("Update article"));
        edt(() -> tp.aPane.contentArea.setText("changed"));
        click(b("Cancel"));
        assertEquals("b", tp.aPane.contentArea.getText());
        assertEquals("b", article("B"));
        assertFalse(tp.aPane.contentArea.isEditable());
        assertTrue(b("Update article").isEnabled());
    }

    @Test
    public void findAsksAgainOnEmptyEntryShowsAHitAndReportsAMiss() throws Exception {
        // An empty entry raises an error and Find asks again. B, the middle of three rows, gives
        // 1111; C, the last, gives 1100. A miss on Z keeps C shown, and Previous then moves from C
        // to B, so browsing follows the found row.
        seed("A", "a", "B", "b", "C", "c");
        start();
        clickLater(b("Find article"));
        assertEquals("Please enter subject number :", answerInput(""));
        assertEquals("Field no data !", answer(JOptionPane.OK_OPTION));
        answerInput("B");
        assertEquals("B", shown());
        assertEquals("1111", nav());
        clickLater(b("Find article"));
        answerInput("C");
        assertEquals("C", shown());
        assertEquals("1100", nav());
        clickLater(b("Find article"));
        answerInput("Z");
        assertEquals("Not found !", answer(JOptionPane.OK_OPTION));
        assertEquals("C", shown());
        click(b("Previous"));
        assertEquals("B", shown());
    }

    @Test
    public void findInAnEmptyTableSaysSo() throws Exception {
        // No rows are seeded, so Find reports the empty table once a number is entered.
        start();
        clickLater(b("Find article"));
        answerInput("A");
        assertEquals("Database no data.", answer(JOptionPane.OK_OPTION));
    }

    @Test
    public void browseButtonsMoveAndTurnOffPastEitherEnd() throws Exception {
        // Walks A, B, C with Next, back with Previous, then jumps with First and Last, checking
        // the mask at both ends and in the middle. After Last, the content c is checked rather
        // than the number.
        seed("A", "a", "B", "b", "C", "c");
        start();
        assertEquals("A", shown());
        assertEquals("0011", nav());
        click(b("Next"));
        assertEquals("B", shown());
        assertEquals("1111", nav());
        click(b("Next"));
        assertEquals("C", shown());
        assertEquals("1100", nav());
        click(b("Previous"));
        assertEquals("B", shown());
        click(b("First"));
        assertEquals("A", shown());
        assertEquals("0011", nav());
        click(b("Last"));
        assertEquals("c", tp.aPane.contentArea.getText());
        assertEquals("1100", nav());
    }

    @Test
    public void rightClickOnTheToolbarHidesAndShowsCaptionsAndToolTips() throws Exception {
        // The first right-click is on the toolbar and the second on a button, and both open the
        // same popup. Item 0 toggles the button captions and item 2 toggles tool tips. Tool tips
        // are checked on the shared ToolTipManager, whose setting applies to every component, not
        // only this toolbar.
        start();
        rightClick(find(tp.controls, JToolBar.class, null));
        assertTrue(tp.controls.popup.isVisible());
        click((AbstractButton) tp.controls.popup.getComponent(0));
        assertEquals("", b("New article").getText());
        assertFalse(tp.controls.getShowTextItemState());
        rightClick(b("Find article"));
        assertTrue(tp.controls.popup.isVisible());
        click((AbstractButton) tp.controls.popup.getComponent(0));
        assertEquals("Add", b("New article").getText());
        assertEquals("Modify", b("Update article").getText());
        click((AbstractButton) tp.controls.popup.getComponent(2));
        assertFalse(ToolTipManager.sharedInstance().isEnabled());
        click((AbstractButton) tp.controls.popup.getComponent(2));
        assertTrue(ToolTipManager.sharedInstance().isEnabled());
    }

    @Test
    public void helpShowsTheHelpPageFollowsItsLinksAndClosesAlone() throws Exception {
        // The test waits until the help pane has a page and a non-empty document before reading
        // it.
        start();
        click(b("Help"));
        Help help = tp.controls.myHelp;
        assertTrue(help.isShowing());
        waitFor(() -> help.editorPane.getPage() != null && help.editorPane.getDocument().getLength() > 0);
        assertTrue(help.editorPane.getPage().getPath().endsWith("html/help.htm"));
        assertTrue(help.editorPane.getText().contains("Create Article"));
        // A hyperlink event for the #practice anchor is fired straight at the pane, and the page
        // reference then becomes "practice".
        java.net.URL link = new java.net.URL(help.editorPane.getPage(), "#practice");
        edt(() -> help.editorPane.fireHyperlinkUpdate(new javax.swing.event.HyperlinkEvent(
                help.editorPane, javax.swing.event.HyperlinkEvent.EventType.ACTIVATED, link)));
        assertEquals("practice", help.editorPane.getPage().getRef());
        // Closing Help must hide only that window: exitStatus stays null and the main frame keeps
        // showing.
        close(help);
        assertFalse(help.isShowing());
        assertNull(exitStatus);
        assertTrue(tp.isShowing());
    }
}
