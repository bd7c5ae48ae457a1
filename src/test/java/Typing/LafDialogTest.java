/*
 * Tests the look-and-feel dialog opened from the program's controls. open queues the click with
 * clickLater, because the dialog is modal and a click run through invokeAndWait would not return
 * until the dialog closed, and then waits for the dialog to show. The tests check which radio
 * buttons are enabled. Apply changes the look and leaves the dialog showing, Cancel and the close
 * box hide it and go back to the applied choice, and OK applies the choice and records it in the
 * controls' look-and-feel state.
 */
package Typing;

import static org.junit.Assert.*;

import javax.swing.JButton;
import javax.swing.UIManager;

import org.junit.Test;

/** The Look And Feel dialog's OK, Apply and Cancel. */
public class LafDialogTest extends GuiTestSupport {

    static final String MOTIF = "com.sun.java.swing.plaf.motif.MotifLookAndFeel";
    static final String METAL = "javax.swing.plaf.metal.MetalLookAndFeel";

    LafDialog open() throws Exception {
        clickLater(find(tp.controls, JButton.class, "Look And Feel"));
        return waitForWindow(LafDialog.class);
    }

    /**
     * The applied look is compared by the class name of the UIManager's current look and feel, the
     * same form as the two constants.
     */
    static String applied() {
        return UIManager.getLookAndFeel().getClass().getName();
    }

    @Test
    public void styleOffersTheLoadableLooksAndOkApplyAndCancelBehave() throws Exception {
        start();
        LafDialog d = open();
        assertTrue(d.metalRb.isEnabled());
        assertTrue(d.motifRb.isEnabled());
        assertFalse(d.macRb.isEnabled());
        assertFalse(d.windowsRb.isEnabled());
        assertTrue(d.metalRb.isSelected());

        click(d.motifRb);
        click(find(d, JButton.class, "Apply"));
        assertEquals(MOTIF, applied());
        assertTrue(d.isShowing());

        click(d.metalRb);
        // Cancel drops only the Metal click that was never applied; the Motif choice applied
        // earlier stays, both in UIManager and in the selected radio button.
        click(find(d, JButton.class, "Cancel"));
        assertFalse(d.isShowing());
        assertEquals(MOTIF, applied());
        assertEquals(MOTIF, tp.controls.getLookAndFeelState());
        assertTrue(d.motifRb.isSelected());

        d = open();
        click(d.metalRb);
        click(find(d, JButton.class, "OK"));
        assertFalse(d.isShowing());
        assertEquals(METAL, applied());
        assertEquals(METAL, tp.controls.getLookAndFeelState());
    }

    @Test
    public void closingTheDialogGoesBackToTheAppliedChoice() throws Exception {
        start();
        LafDialog d = open();
        click(d.motifRb);
        // Sends WINDOW_CLOSING as the close box does; the Motif click was never applied, so Metal
        // is selected again.
        close(d);
        assertFalse(d.isShowing());
        assertTrue(d.metalRb.isSelected());
        assertEquals(METAL, applied());
        d = open();
        click(find(d, JButton.class, "OK"));
        assertEquals(METAL, applied());
        assertEquals(METAL, tp.controls.getLookAndFeelState());
    }
}
