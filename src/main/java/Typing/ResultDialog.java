/*
 * Builds a modal results window for a typing session and fills it with the session's words and
 * statistics. The constructor copies the statistics into fields and lays out the parts top to
 * bottom: a colour legend, a read-only text pane, a status row and an OK button. It then packs the
 * window, centres it on screen and leaves it hidden. Last, it calls displayResult, which reads
 * those fields and writes into the pane and labels, so it must run after they exist. The caller
 * shows the window, and OK hides it again.
 */
package Typing;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

public class ResultDialog extends JDialog {

    JLabel correctLabel,  errorLabel,  speedLabel,
            totalWordsLabel,  rightWordsLabel,  errorWordsLabel,  hitLabel;
    JTextPane textPane;
    JButton okButton;
    TypingPractice parent;
    float speed;
    int totalWords, rightWords, errorWords, hitRate;
    SimpleAttributeSet red;
    ArrayList wordsList;

    public ResultDialog(TypingPractice parent, final ArrayList wordsList,
            final float speed, final int totalWords,
            final int rightWords, final int errorWords,
            final int hitRate, Dimension textPaneDimension) {
        // Modal with the parent as owner, so once the caller makes it visible, that call blocks
        // until OK hides it.
        super(parent, "Information", true);
        this.parent = parent;
        this.wordsList = wordsList;
        this.speed = speed;
        this.totalWords = totalWords;
        this.rightWords = rightWords;
        this.errorWords = errorWords;
        this.hitRate = hitRate;

        Container cp = getContentPane();
        JPanel topPanel = new JPanel();
        topPanel.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createLineBorder(Color.black),
                BorderFactory.createEmptyBorder(5, 5, 5, 5)));
        topPanel.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();

        JPanel legendPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 20, 0));
        correctLabel = new JLabel("Right",
                createImageIcon("right.gif"), SwingConstants.LEFT);
        correctLabel.setForeground(Color.black);
        legendPanel.add(correctLabel);
        errorLabel = new JLabel("Error",
                createImageIcon("error.gif"), SwingConstants.LEFT);
        errorLabel.setForeground(Color.red);
        legendPanel.add(errorLabel);
        c.fill = GridBagConstraints.HORIZONTAL;
        c.gridwidth = GridBagConstraints.REMAINDER;
        topPanel.add(legendPanel, c);

        textPane = new JTextPane();
        textPane.setMargin(new Insets(0, 2, 0, 0));
        textPane.setEditable(false);
        textPane.setBackground(new Color(0x9999f0));
        textPane.setFont(new Font("Serif", Font.BOLD, 17));

        JScrollPane scrollPane = new JScrollPane(textPane);
        // Preferred, maximum and minimum are all the same, so GridBagLayout keeps the pane at the
        // caller's size plus the scroll pane's edges; for example, 400x200 becomes 404x203.
        scrollPane.setPreferredSize(new Dimension(
                textPaneDimension.width + 4, textPaneDimension.height + 3));
        scrollPane.setMaximumSize(new Dimension(
                textPaneDimension.width + 4, textPaneDimension.height + 3));
        scrollPane.setMinimumSize(new Dimension(
                textPaneDimension.width + 4, textPaneDimension.height + 3));
        topPanel.add(scrollPane, c);

        // Error words are inserted with this red style, and right words with a null style, so they
        // take the pane's own black bold serif font.
        red = new SimpleAttributeSet();
        StyleConstants.setForeground(red, Color.red);

        final Border bd = BorderFactory.createEtchedBorder(EtchedBorder.LOWERED);
        c.insets = new Insets(5, 0, 0, 0);
        // GridLayout gives every cell the same width, so the row's packed width comes from the
        // widest preferred size (150) times the four added labels, plus gaps.
        JPanel bottomStatus = new JPanel(new GridLayout(1, 4, 2, 5));
        speedLabel = new JLabel();
        speedLabel.setBorder(bd);
        speedLabel.setPreferredSize(new Dimension(150, 25));
        bottomStatus.add(speedLabel);
        totalWordsLabel = new JLabel();
        totalWordsLabel.setBorder(bd);
        totalWordsLabel.setPreferredSize(new Dimension(110, 25));
        rightWordsLabel = new JLabel();
        rightWordsLabel.setForeground(Color.black);
        rightWordsLabel.setBorder(bd);
        rightWordsLabel.setPreferredSize(new Dimension(100, 25));
        bottomStatus.add(rightWordsLabel);
        errorWordsLabel = new JLabel();
        errorWordsLabel.setForeground(Color.red);
        errorWordsLabel.setBorder(bd);
        errorWordsLabel.setPreferredSize(new Dimension(100, 25));
        bottomStatus.add(errorWordsLabel);
        hitLabel = new JLabel();
        hitLabel.setBorder(bd);
        hitLabel.setForeground(new Color(0x006633));
        hitLabel.setPreferredSize(new Dimension(100, 25));
        bottomStatus.add(hitLabel);
        topPanel.add(bottomStatus, c);


        JPanel bodyPanel = new JPanel();
        okButton = new JButton("OK");
        okButton.setPreferredSize(new Dimension(80, 25));
        okButton.setMaximumSize(new Dimension(80, 25));
        okButton.requestFocus();
        okButton.addActionListener(
                new ActionListener() {

                    public void actionPerformed(ActionEvent e) {
                        // Hides the window instead of disposing it, which ends the modal wait in
                        // the caller.
                        setVisible(false);
                    }
                });
        bodyPanel.add(okButton);

        cp.add(topPanel, BorderLayout.CENTER);
        cp.add(bodyPanel, BorderLayout.SOUTH);
        // Makes Enter press OK, so the dialog can be closed from the keyboard.
        SwingUtilities.getRootPane(this).setDefaultButton(okButton);
        // Packing must come before centring so that getSize returns the laid-out size.
        pack();

        Dimension SD = Toolkit.getDefaultToolkit().getScreenSize();
        // Centres the window on screen: a 500x300 dialog on a 1920x1080 screen is placed at (710,
        // 390).
        this.setLocation(SD.width / 2 - this.getSize().width / 2, SD.height / 2 - this.getSize().height / 2);
        setVisible(false);

        // Text is filled in after pack, but every status label has a fixed preferred size, so the
        // new text does not change the layout.
        displayResult();
    }

    private void displayResult() {
        // Two fixed decimals, so a speed of 42.5 shows as "42.50".
        DecimalFormat dfmt = new DecimalFormat("0.00");
        CompString cs = null;
        // Each element is cast to CompString, and each word, including the last, is followed by
        // one space.
        for (Iterator it = wordsList.iterator(); it.hasNext();) {
            cs = (CompString) it.next();
            if (cs.isError()) {
                append(cs.getString(), red);
            } else {
                append(cs.getString(), null);
            }
            append(" ", null);
        }

        speedLabel.setText("Speed : " + dfmt.format(speed) + " Word / Min.");
        rightWordsLabel.setText("Right " + rightWords + " word");
        errorWordsLabel.setText("Error " + errorWords + " word");
        hitLabel.setText("Hit rate " + hitRate + "%");
    }

    private void append(String s, AttributeSet style) {
        Document doc = textPane.getDocument();
        try {
            // Inserting at the current document length always appends, so words keep their list
            // order.
            doc.insertString(doc.getLength(), s, style);
        } catch (BadLocationException exc) {
        }
    }

    private ImageIcon createImageIcon(String s) {
        // The path has no leading slash, so getResource looks it up relative to this class's
        // package.
        String path = "images/" + s;
        return new ImageIcon(getClass().getResource(path));
    }
}
