/*
 * Drives the Practice tab from exam-time entry through loading an article, starting, pausing,
 * stopping and the result dialog. After start the clock's timer is stopped, and tick calls its
 * first listener directly, so elapsed time is exact: 61 calls read as 01 : 01. The asserted
 * results show that words are compared by place in the article, with red marking an error. Speed
 * is right words over elapsed minutes, and hit rate is right words over typed words.
 */
package Typing;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

import org.junit.Test;

/** The Practice tab, its clock and the result dialog. */
public class ExercisePaneTest extends GuiTestSupport {

    /**
     * Set by startWith, which each test calls before using the pane.
     */
    ExercisePane ex;

    /**
     * Seeds the given rows, starts the frame and selects the Practice tab.
     */
    void startWith(String... rows) throws Exception {
        seed(rows);
        start();
        ex = tp.exercise;
        edt(() -> find(tp, JTabbedPane.class, null).setSelectedComponent(ex));
    }

    /** Loads the article and starts an exam of the given minutes, the clock held still. */
    void startExam(String minutes) throws Exception {
        edt(() -> ex.upDown.setText(minutes));
        click(ex.load);
        click(ex.start);
        // Stops the clock right after Start and copies the timer's seconds into fTime, so elapsed
        // time moves only when tick drives the listener.
        edt(() -> { ex.countTime.stop(); ex.fTime = ex.timer.getTimeInSecond(); });
    }

    /** Lets the clock tick the given seconds. */
    void tick(int seconds) throws Exception {
        // Calls the clock's first listener with a null event once for each second asked for.
        ActionListener clock = ex.countTime.getActionListeners()[0];
        edt(() -> { for (int i = 0; i < seconds; i++) clock.actionPerformed(null); });
    }

    /**
     * Sets the exam time, presses Start, presses OK on the dialog that follows and returns its
     * message.
     */
    String refusal(String minutes) throws Exception {
        edt(() -> ex.upDown.setText(minutes));
        clickLater(ex.start);
        return answer(JOptionPane.OK_OPTION);
    }

    /**
     * True when the character at the offset has a red foreground, the mark the result dialog gives
     * a wrong word.
     */
    static boolean red(StyledDocument doc, int offset) {
        return Color.red.equals(StyleConstants.getForeground(doc.getCharacterElement(offset).getAttributes()));
    }

    /**
     * The state after the result dialog is dismissed: article, typing and exam time empty, typing
     * locked, Load and Start on and the other three off. flush is called before the checks.
     */
    void assertCleared() throws Exception {
        flush();
        assertEquals("", ex.article.getText());
        assertEquals("", ex.keyin.getText());
        assertEquals("", ex.upDown.getText());
        assertFalse(ex.keyin.isEditable());
        assertTrue(ex.load.isEnabled() && ex.start.isEnabled());
        assertFalse(ex.pause.isEnabled() || ex.stop.isEnabled() || ex.toContinue.isEnabled());
    }

    @Test
    public void examTimeArrowOpensASliderThatWritesTheField() throws Exception {
        // The slider runs from 0 to 20, and setting it to 7 writes "7" into the exam-time field.
        startWith();
        click(ex.upDown.button);
        assertTrue(ex.upDown.popup.isVisible());
        assertEquals(0, ex.upDown.slider.getMinimum());
        assertEquals(20, ex.upDown.slider.getMaximum());
        edt(() -> ex.upDown.slider.setValue(7));
        assertEquals("7", ex.upDown.getText());
    }

    @Test
    public void loadArticleNeedsAnExamTimeAndArticles() throws Exception {
        // Load is refused first for the empty exam time, then, with a time set, for the empty
        // table, and no article is shown.
        startWith();
        clickLater(ex.load);
        assertEquals("Please setting exam time.", answer(JOptionPane.OK_OPTION));
        edt(() -> ex.upDown.setText("1"));
        clickLater(ex.load);
        assertEquals("Database no data", answer(JOptionPane.OK_OPTION));
        assertEquals("", ex.article.getText());
    }

    @Test
    public void loadArticleShowsARandomArticleWithItsSubjectAndWordCount() throws Exception {
        // The article is picked at random, so the test works out from the loaded text which one it
        // got and checks that subject and its word count: 3 for subject 1, 2 for subject 2.
        startWith("1", "one two three", "2", "four five");
        edt(() -> ex.upDown.setText("1"));
        click(ex.load);
        String text = ex.article.getText();
        String subject = text.equals("one two three") ? "1" : "2";
        assertEquals(article(subject), text);
        assertEquals("Subject no : " + subject, ex.subject.getText());
        assertEquals("All : " + (subject.equals("1") ? 3 : 2) + " words", ex.totalWords.getText());
    }

    @Test
    public void startRefusesAMissingOrWrongTimeAndAMissingArticle() throws Exception {
        // The refusals come in order: empty time, a non-number, zero, then a valid 2 with no
        // article loaded. After all four, typing stays locked and Start stays on.
        startWith("1", "one two");
        assertEquals("Please setting exam time .", refusal(""));
        assertEquals("Please enter riht number .", refusal("abc"));
        assertEquals("Must time large than zero .", refusal("0"));
        assertEquals("Please loading article .", refusal("2"));
        assertFalse(ex.keyin.isEditable());
        assertTrue(ex.start.isEnabled());
    }

    @Test
    public void startOpensTypingRunsTheClockAndCountsTypedWords() throws Exception {
        startWith("1", "one two three");
        edt(() -> ex.upDown.setText("2"));
        click(ex.load);
        click(ex.start);
        assertTrue(ex.keyin.isEditable());
        assertEquals("Running", ex.ctrlStatus.getText());
        assertFalse(ex.start.isEnabled() || ex.load.isEnabled());
        assertTrue(ex.pause.isEnabled() && ex.stop.isEnabled());
        assertTrue(ex.countTime.isRunning());
        // The clock is stopped so that 61 driven ticks alone set the elapsed label. The word count
        // follows the typed text without any button press, so the test polls for it.
        edt(() -> ex.countTime.stop());
        tick(61);
        assertEquals("Elapse time 01 : 01", ex.timeStatus.getText());
        edt(() -> ex.keyin.setText("one two"));
        waitFor(() -> "Current typing 2 words".equals(ex.currentWords.getText()));
    }

    @Test
    public void pauseStopsClockAndCountAndLocksTypingResumeGoesOn() throws Exception {
        startWith("1", "one two three");
        startExam("2");
        // The clock is restarted so Pause has a running timer to stop.
        edt(() -> ex.countTime.start());
        edt(() -> ex.keyin.setText("one"));
        waitFor(() -> "Current typing 1 words".equals(ex.currentWords.getText()));
        click(ex.pause);
        assertFalse(ex.countTime.isRunning());
        assertFalse(ex.keyin.isEditable());
        assertEquals("Pause", ex.ctrlStatus.getText());
        assertTrue(ex.toContinue.isEnabled());
        // Text typed while paused must leave the count at 1 even after more than a second; after
        // Continue the count catches up to 2.
        edt(() -> ex.keyin.setText("one two"));
        Thread.sleep(1200);
        assertEquals("Current typing 1 words", ex.currentWords.getText());
        click(ex.toContinue);
        assertTrue(ex.countTime.isRunning());
        assertTrue(ex.keyin.isEditable());
        assertEquals("Running", ex.ctrlStatus.getText());
        waitFor(() -> "Current typing 2 words".equals(ex.currentWords.getText()));
    }

    @Test
    public void stopShowsEachTypedWordRedWhereWrongWithSpeedAndHitRate() throws Exception {
        // "the quick brwn fox" is typed against "the quick brown fox jumps" over 30 ticks. Offset
        // 10 falls in brwn, the only red word, and offsets 0 and 15 fall in the and fox. 3 right
        // words over 0.5 minutes give 6.00, and 3 of 4 typed give 75%; the unreached "jumps"
        // counts as neither. The dialog text has a space after every word, including the last.
        startWith("1", "the quick brown fox jumps");
        startExam("2");
        tick(30);
        edt(() -> ex.keyin.setText("the quick brwn fox"));
        clickLater(ex.stop);
        ResultDialog result = waitForWindow(ResultDialog.class);
        StyledDocument doc = result.textPane.getStyledDocument();
        assertEquals("the quick brwn fox ", doc.getText(0, doc.getLength()));
        assertFalse(red(doc, 0));
        assertTrue(red(doc, 10));
        assertFalse(red(doc, 15));
        assertEquals("Speed : 6.00 Word / Min.", result.speedLabel.getText());
        assertEquals("Right 3 word", result.rightWordsLabel.getText());
        assertEquals("Error 1 word", result.errorWordsLabel.getText());
        assertEquals("Hit rate 75%", result.hitLabel.getText());
        click(result.okButton);
        assertFalse(result.isShowing());
        assertCleared();
    }

    @Test
    public void resultComparesByPlaceCountsExtraWordsAndStartsAfreshEachExam() throws Exception {
        // Words are compared by place, not content: "a c b d" against "a b c" makes only a right,
        // while c and b are swapped and d has no article word, so there are 3 errors and 1 of 4
        // gives 25%.
        startWith("1", "a b c");
        startExam("2");
        edt(() -> ex.keyin.setText("a c b d"));
        clickLater(ex.stop);
        ResultDialog result = waitForWindow(ResultDialog.class);
        // Stopped before the first tick: the speed is taken over 0.01 minutes.
        assertEquals("Speed : 100.00 Word / Min.", result.speedLabel.getText());
        assertEquals("Right 1 word", result.rightWordsLabel.getText());
        assertEquals("Error 3 word", result.errorWordsLabel.getText());
        assertEquals("Hit rate 25%", result.hitLabel.getText());
        click(result.okButton);

        // A second exam on the same pane with nothing typed must report zeros, so nothing from the
        // first result carries over. After 6 ticks with 0 right words the speed is 0.00, and with
        // nothing typed the hit rate reads 0%.
        startExam("2");
        tick(6);
        clickLater(ex.stop);
        result = waitForWindow(ResultDialog.class);
        assertEquals(0, result.textPane.getDocument().getLength());
        assertEquals("Speed : 0.00 Word / Min.", result.speedLabel.getText());
        assertEquals("Right 0 word", result.rightWordsLabel.getText());
        assertEquals("Error 0 word", result.errorWordsLabel.getText());
        assertEquals("Hit rate 0%", result.hitLabel.getText());
        click(result.okButton);
    }

    @Test
    public void timesUpWhenTheElapsedMinutesReachTheExamTime() throws Exception {
        // In a 1-minute exam, 59 ticks leave it running. The 60th tick is sent through invokeLater
        // so the test can answer the dialog it raises, and it ends the exam. Two right words over
        // one minute give 2.00, and 2 of 2 give 100%.
        startWith("1", "one two");
        startExam("1");
        edt(() -> ex.keyin.setText("one two"));
        tick(59);
        assertEquals("Running", ex.ctrlStatus.getText());
        ActionListener clock = ex.countTime.getActionListeners()[0];
        javax.swing.SwingUtilities.invokeLater(() -> clock.actionPerformed(null));
        assertEquals("Time it up !!", answer(JOptionPane.OK_OPTION));
        ResultDialog result = waitForWindow(ResultDialog.class);
        assertEquals("Speed : 2.00 Word / Min.", result.speedLabel.getText());
        assertEquals("Hit rate 100%", result.hitLabel.getText());
        click(result.okButton);
        assertCleared();
    }
}
