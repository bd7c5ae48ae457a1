/*
 * Runs a timed typing exam panel: it loads a random article from the topic table into a read-only
 * area, the user types into a second area, and the typed words are compared with the article when
 * the exam ends. EventHandler moves the buttons through load, start, pause, resume and stop, and
 * start requires a positive exam time and a loaded article. While the exam runs, a Swing Timer
 * advances an elapsed clock each second and a CountWords thread refreshes the live word count
 * every half second. The Stop button or the timer reaching the exam time calls statisticsResult,
 * which fills the shared result fields that ResultDialog receives, and then the panel is reset for
 * another round.
 */
package Typing;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.border.BevelBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.SoftBevelBorder;

//console panel to display control button,message,time,...etc.
public class ExercisePane extends JPanel{

    // Variable definition
    JTextArea article;
    /**
     * The only input area; it is editable only from start or resume until pause or stop, so keys
     * typed outside an exam are never counted.
     */
    JTextArea keyin;
    UpDown upDown;
    JButton load,start,toContinue ;
    JButton pause,stop;
    JLabel keyStroke, subject;
    JLabel totalWords, currentWords, ctrlStatus, timeStatus;
    TypingPractice mainApp;
    Connection connect;

    /**
     * Stays null until the first start; the pause, resume and stop handlers use it, and those
     * buttons are disabled until start has run.
     */
    Timer countTime = null;
    /**
     * Elapsed exam clock, created at 0,0,0 on start and advanced one second per tick by
     * ActionTime; it is dropped after each exam.
     */
    MyTime timer;
    CountWords countWords = null;

    /**
     * One CompString per typed word, rebuilt by statisticsResult and handed to ResultDialog.
     */
    ArrayList aList = null;
    ResultDialog resultDialog = null;
    /**
     * Results written by statisticsResult and read by ResultDialog; each exam overwrites them.
     */
    int rightWords = 0;
    int errorWords = 0;
    int totalKeyinWords = 0;
    float speed = 0.0F;
    int hitRate = 0; // hit rate
    /**
     * Readings of timer at start and at end; their difference divided by 60 gives the minutes used
     * for speed.
     */
    long fTime = 0;
    long lTime = 0;
    // End of variables declaration

    // page construct
    public ExercisePane(Connection c,TypingPractice m) {
        connect = c;
        mainApp=m;
        setLayout(new BorderLayout(2,0));

        JPanel p1 = new JPanel(new BorderLayout());
        p1.setBorder(new EtchedBorder(EtchedBorder.LOWERED ));
        Box controlBox=Box.createVerticalBox();

        JPanel p2 = new JPanel();
        p2.setLayout(new BoxLayout(p2,BoxLayout.Y_AXIS));

        // Not focusable, so clicking the article never pulls keyboard focus away from keyin.
        article = new JTextArea(9,50);
        article.setMargin(new Insets(0,2,0,0));
        article.setEditable(false); // not editable
        article.setFocusable(false);
        article.setLineWrap(true); // wrap lines
        article.setWrapStyleWord(true); // not be chopped in a word
        article.setBackground(new Color(128,192,192,255)); // background color
        Font f = new Font("Serif", Font.BOLD, 17);
        article.setFont(f);
        JSeparator sep = new JSeparator(JSeparator.HORIZONTAL);
        sep.setMaximumSize(new Dimension(Integer.MAX_VALUE,sep.getPreferredSize().height));

        keyin = new JTextArea(9,50);
        keyin.setMargin(new Insets(0,2,0,0));
        keyin.setFont(f);
        keyin.setLineWrap(true); // wrap lines
        keyin.setWrapStyleWord(true); // not be chopped in a word
        keyin.setEditable(false);
        keyin.setBackground(new Color(102,193,122,255));

        // Article above and typing area below fill the center; the control column goes east and
        // the status bar south.
        p2.add(new JScrollPane(article));
        p2.add(Box.createVerticalStrut(4));
        p2.add(new JScrollPane(keyin));

        add(p2,BorderLayout.CENTER);

        Dimension button_size=new Dimension(95,95);

        JPanel vv = new JPanel();
        vv.setPreferredSize( new Dimension(120,75) );
        vv.setMaximumSize( new Dimension(120,75) );
        vv.setMinimumSize( new Dimension(120,75) );

        // Holds the exam time in minutes; load, start and every timer tick read its text.
        upDown = new UpDown(0,20);
        upDown.setToolTipText("Set exam time.(minutes)");
        upDown.setTextFieldFont( new Font( "Serif", Font.BOLD, 15 ) );
        vv.add(upDown);
        vv.setBorder(BorderFactory.createTitledBorder("Exam time"));

        JPanel buttonsPanel =new JPanel();
        buttonsPanel.setLayout(new BoxLayout(buttonsPanel, BoxLayout.Y_AXIS));
        Dimension d=new Dimension(95,95);

        EventHandler handler=new EventHandler();

        load =new JButton ("Load Article", createImageIcon("load.gif"));
        load.setMnemonic(KeyEvent.VK_L);
        Font ft = load.getFont().deriveFont(Font.PLAIN,11);
        load.setFont(ft);
        load.setHorizontalTextPosition(JButton.CENTER);
        load.setVerticalTextPosition(JButton.BOTTOM);
        load.setPreferredSize(button_size);
        load.setMaximumSize(d);
        load.setAlignmentX(Component.CENTER_ALIGNMENT);
        load.setToolTipText("Random load article");
        load.addActionListener(handler);
        buttonsPanel.add(load);
        buttonsPanel.add(Box.createVerticalStrut(3));

        start = new JButton("Start exam", createImageIcon("keyboard.gif"));
        start.setMnemonic(KeyEvent.VK_S);
        start.setFont(ft);
        start.setHorizontalTextPosition(JButton.CENTER);
        start.setVerticalTextPosition(JButton.BOTTOM);
        start.setPreferredSize(button_size);
        start.setMaximumSize(d);
        start.setAlignmentX(Component.CENTER_ALIGNMENT);
        start.setToolTipText("Start exam");
        start.addActionListener(handler);
        buttonsPanel.add(start);

        JPanel pp=new JPanel();
        pp.setLayout(new BoxLayout(pp, BoxLayout.Y_AXIS));
        pp.setBorder(BorderFactory.createTitledBorder("Control button"));
        Dimension d4=new Dimension(65,65);
        Dimension d5=new Dimension(65,65);

        toContinue = new JButton("Resume", createImageIcon("continue.gif"));
        toContinue.setMnemonic(KeyEvent.VK_R);
        toContinue.setAlignmentX(Component.CENTER_ALIGNMENT);
        toContinue.setFont(ft);
        toContinue.setPreferredSize(d4);
        toContinue.setMaximumSize(d5);
        toContinue.setMinimumSize(d5);
        toContinue.setHorizontalTextPosition(JButton.CENTER);
        toContinue.setVerticalTextPosition(JButton.BOTTOM);
        toContinue.setToolTipText("Resume");
        toContinue.addActionListener(handler);
        // Resume, Pause and Stop start disabled; start enables Pause and Stop, and Pause then
        // enables Resume.
        toContinue.setEnabled(false);
        pp.add(toContinue);
        pp.add(Box.createRigidArea(new Dimension(100,0)));

        pause = new JButton("Pause", createImageIcon("pause.gif"));
        pause.setMnemonic(KeyEvent.VK_P);
        pause.setAlignmentX(Component.CENTER_ALIGNMENT);
        pause.setFont(ft);
        pause.setPreferredSize(d4);
        pause.setMaximumSize(d5);
        pause.setMinimumSize(d5);
        pause.setHorizontalTextPosition(JButton.CENTER);
        pause.setVerticalTextPosition(JButton.BOTTOM);
        pause.setToolTipText("Pause");
        pause.addActionListener(handler);
        pause.setEnabled(false);
        pp.add(pause);

        stop = new JButton("Stop",createImageIcon("stop.gif"));
        stop.setMnemonic(KeyEvent.VK_T);
        stop.setAlignmentX(Component.CENTER_ALIGNMENT);
        stop.setFont(ft);
        stop.setPreferredSize(d4);
        stop.setMaximumSize(d5);
        stop.setMinimumSize(d5);
        stop.setHorizontalTextPosition(JButton.CENTER);
        stop.setVerticalTextPosition(JButton.BOTTOM);
        stop.setToolTipText("Stop");
        stop.setEnabled(false);
        stop.addActionListener(handler);
        pp.add(stop);

        pp.add(Box.createVerticalStrut(4));


        controlBox.add(vv);
        controlBox.add(Box.createVerticalStrut(7));
        controlBox.add(buttonsPanel);
        controlBox.add(Box.createVerticalStrut(7));
        controlBox.add(pp);
        p1.add(controlBox,BorderLayout.CENTER);

        add(p1,BorderLayout.EAST);

        // The second part of the interface (console part)

        JPanel p3 =new JPanel(new GridBagLayout());
        GridBagConstraints g = new GridBagConstraints();
        p3.setBorder(new EtchedBorder(EtchedBorder.LOWERED ));

        SoftBevelBorder border=new SoftBevelBorder(BevelBorder.LOWERED);

        // Shows the ending hint once an article is loaded.
        keyStroke = new JLabel();
        // keyStroke alone has weight 1, so it takes all extra width while the bordered labels keep
        // their fixed widths.
        g.gridwidth=1;
        g.weightx=1;
        g.insets = new Insets(3,1,2,1);
        g.fill=GridBagConstraints.BOTH;
        p3.add(keyStroke,g);

        subject = new JLabel();
        subject.setForeground(Color.black);
        subject.setPreferredSize( new Dimension( 120, 20 ) );
        subject.setMinimumSize( new Dimension( 120, 20 ) );
        subject.setBorder( border );
        g.weightx=0;
        g.fill =GridBagConstraints.HORIZONTAL;
        p3.add(subject,g);

        totalWords = new JLabel();
        totalWords.setPreferredSize( new Dimension( 120, 20 ) );
        totalWords.setMinimumSize( new Dimension( 120, 20 ) );
        totalWords.setBorder( border );
        p3.add(totalWords,g);

        currentWords = new JLabel();
        currentWords.setPreferredSize( new Dimension( 180, 20 ) );
        currentWords.setMinimumSize( new Dimension( 180, 20 ) );
        currentWords.setBorder( border );
        p3.add(currentWords,g);

        ctrlStatus = new JLabel();
        ctrlStatus.setForeground(Color.red);
        ctrlStatus.setPreferredSize( new Dimension( 70, 20 ) );
        ctrlStatus.setMinimumSize( new Dimension( 70, 20 ) );
        ctrlStatus.setBorder( border );
        p3.add(ctrlStatus,g);

        timeStatus = new JLabel();
        timeStatus.setForeground(Color.blue );
        timeStatus.setPreferredSize( new Dimension( 140, 20 ) );
        timeStatus.setMinimumSize( new Dimension( 140, 20 ) );
        timeStatus.setBorder( border );
        // REMAINDER closes the single row of the status bar with this label.
        g.gridwidth=GridBagConstraints.REMAINDER;
        p3.add(timeStatus,g);


        add(p3,BorderLayout.SOUTH);
    }

    //event process
    private class EventHandler implements ActionListener {
        /**
         * Shared by all warning and error beeps of the handler.
         */
        Toolkit toolkit=Toolkit.getDefaultToolkit();  //Warning tone ready

        //"Load", "Start", "Continue", "Pause", "Stop"event handling method of button for
        public void actionPerformed(ActionEvent ee) {

            // load articles and display
            if(ee.getSource()==load) {
                // judgment exam time is set
                if( upDown.getText().equals("") ) {
                    toolkit.beep();
                    JOptionPane.showMessageDialog(
                            ExercisePane.this,
                            "Please setting exam time.",
                            "Warning",
                            JOptionPane.WARNING_MESSAGE);

                    upDown.requestFocus();
                    return;
                }

                // Random load articles and display in article
                Statement st = null;
                try {

                    Random r = new Random();
                    // A scrollable result set is needed because the code jumps to the last row to
                    // count and then to a random row by number.
                    st = connect.createStatement(
                            ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_READ_ONLY );
                    ResultSet rs=st.executeQuery("SELECT * FROM topic");

                    // getRow on the last row gives the row count; an empty table gives 0.
                    rs.last();
                    int number=rs.getRow();

                    if(number==0) {
                        toolkit.beep();
                        JOptionPane.showMessageDialog(
                                ExercisePane.this,
                                "Database no data",
                                "Warning",
                                JOptionPane.WARNING_MESSAGE);
                        // Returning here still runs the finally block, so the statement is closed.
                        return;
                    }

                    // absolute is 1-based: with 5 rows, the remainder is 0 to 4 and adding 1 picks
                    // one of rows 1 to 5.
                    rs.absolute(Math.abs(r.nextInt())%number+1);
                    // Column 2 holds the article text and column 1 the subject number shown below.
                    String s = rs.getString(2); // Get an article
                    StringTokenizer stn = new StringTokenizer(s);

                    article.setText(s); // Display article
                    keyStroke.setText("For Ending, press Alt+T");
                    subject.setText("Subject no : "+ rs.getString(1));
                    // Words are whitespace-separated tokens, so "Hello, world!" counts as 2 words.
                    totalWords.setText("All : " + stn.countTokens() + " words");
                }
                catch(SQLException e) {
                    toolkit.beep();
                    JOptionPane.showMessageDialog(
                            ExercisePane.this,
                            "Database error occurred:",
                            "ERROR",
                            JOptionPane.ERROR_MESSAGE);
                }
                finally {
                    // Closing the statement also closes rs, so this comes after the last read,
                    // on every path: the empty table's return and an SQL error too.
                    try { if(st!=null) st.close(); } catch(SQLException e) { }
                }
            }

            // start exam
            else if(ee.getSource()==start) {
                // judgment exam time is set
                if( upDown.getText().equals("") ) {
                    toolkit.beep();
                    JOptionPane.showMessageDialog(
                            ExercisePane.this,
                            "Please setting exam time .",
                            "Warning",
                            JOptionPane.WARNING_MESSAGE);

                    upDown.requestFocus();
                    return;
                }

                // exam time is valid
                try {
                    // The text must parse as an integer greater than zero; "0" and "-3" stop here.
                    if( Integer.parseInt( upDown.getText() ) <= 0 ) {
                        toolkit.beep();
                        JOptionPane.showMessageDialog(
                                ExercisePane.this,
                                "Must time large than zero .",
                                "Error",
                                JOptionPane.ERROR_MESSAGE);

                        upDown.requestFocus();
                        return;
                    }
                }
                catch(Exception e) {
                    // Reached when the text is not a number, such as "abc", since parsing throws.
                    toolkit.beep();
                    JOptionPane.showMessageDialog(
                            ExercisePane.this,
                            "Please enter riht number .",
                            "Error",
                            JOptionPane.ERROR_MESSAGE);

                    upDown.requestFocus();
                    return;
                }

                // have subject content
                if(article.getText().equals("")) {
                    // Start is refused while no article is shown, including after a stop, because
                    // clearFields empties the article.
                    toolkit.beep();
                    JOptionPane.showMessageDialog(
                            ExercisePane.this,
                            "Please loading article .",
                            "Warning",
                            JOptionPane.WARNING_MESSAGE);

                    load.requestFocus();
                    return;
                }

                // enable typing
                keyin.setEditable(true);
                keyin.requestFocus();

                // Button changes are queued onto the event thread; Pause and Stop become usable
                // only here.
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        upDown.setEnabled(false);
                        load.setEnabled(false);
                        start.setEnabled(false);
                        ctrlStatus.setText("Running");
                        pause.setEnabled(true);
                        stop.setEnabled(true);
                    }
                });

                // A new counting thread is made for every start.
                countWords = new CountWords(ExercisePane.this);
                countWords.start();  // Start word counting thread

                // Start timing timer
                timer = new MyTime(0,0,0);

                // The label starts at zero; ActionTime rewrites it on each tick.
                timeStatus.setText("Elapse time 00 : 00");
                fTime = timer.getTimeInSecond(); // Start Timing
                // Fires every 1000 ms, one second of elapsed time per tick.
                countTime = new Timer(1000,new ActionTime());
                countTime.start(); // Start Timer
            }

            // to continue
            else if(ee.getSource()==toContinue) {
                // A Thread can be started only once, and the paused one has left its loop, so
                // resume builds a new CountWords.
                countWords = new CountWords(ExercisePane.this);
                countWords.setPriority( Thread.currentThread().getPriority()-2 ); // less than start thread priority
                keyin.setEditable(true);
                keyin.requestFocus();
                // Restarting keeps the same timer object, so the elapsed clock continues from
                // where pause left it.
                countTime.restart();
                countWords.start(); // Restart the word counting thread

                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        toContinue.setEnabled(false);
                        pause.setEnabled(true);
                        ctrlStatus.setText("Running");
                    }
                });
            }

            // pause
            else if(ee.getSource()==pause) {
                // The elapsed clock stops advancing while paused because no ticks fire.
                countTime.stop(); // Stop the clock
                pause.setEnabled(false);
                // The counting thread ends; resume replaces it rather than reusing it.
                countWords.pleaseStop(); // stop word counting thread

                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        toContinue.setEnabled(true);
                        ctrlStatus.setText("Pause");
                        keyin.setEditable(false);
                    }
                });
            }

            // Stop and accounting test results
            else if(ee.getSource()==stop) {
                // Both the counter and the clock stop before the results are computed, so no tick
                // can end the exam a second time.
                countWords.pleaseStop(); // stop word counting thread
                countTime.stop(); // Stop the clock

                ctrlStatus.setText("Ending");

                // Start calculation stats to 0.01 minutes
                lTime = timer.getTimeInSecond(); // stop timing
                // For example 90 seconds between the readings gives 1.5 minutes.
                statisticsResult( (float)(lTime - fTime) / 60 );

                // display exam results
                resultDialog = new ResultDialog(
                        mainApp,
                        aList,
                        speed,
                        totalKeyinWords,
                        rightWords,
                        errorWords,
                        hitRate,
                        article.getSize(new Dimension() ) );

                resultDialog.show();

                // The reset is queued, so it runs after this handler returns.
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        clearFields();
                        upDown.setEnabled(true);
                        upDown.requestFocus();
                        upDown.clear();
                        load.setEnabled(true);
                        start.setEnabled(true);
                        keyin.setEditable(false);
                        setEnableCtrlButton(false);
                    }
                });

                // Dropped so the next start builds fresh ones; setEnableCtrlButton(false) keeps
                // Pause and Stop from reaching these nulls.
                resultDialog = null;
                countWords = null;
                timer = null;
            }
        }
    }//EventHandler leaving

    // clear all text fields
    private void clearFields() {
        // Clearing the article forces a new load before the next start.
        article.setText("");
        keyin.setText("");
        upDown.setText("");
        keyStroke.setText("");
        subject.setText("");
        totalWords.setText("");
        currentWords.setText("");
        ctrlStatus.setText("");
        timeStatus.setText("");
    }

    // enable or disable the control buttons
    private void setEnableCtrlButton(  boolean b ) {
        toContinue.setEnabled( b );
        pause.setEnabled( b );
        stop.setEnabled( b );
    }
    // timer processing
    private class ActionTime implements ActionListener {

        // Handling timer control the whole exam, if the test time, sound an alarm
        public void actionPerformed(ActionEvent e)
        {
            // Each tick adds one second to the elapsed clock.
            timer.add(Calendar.SECOND, 1);
            timeStatus.setText( "Elapse time "+ timer.displayTime() );

            // Ends the exam when the clock's minute field equals the set minutes; with 2 minutes
            // set, this happens on the 120th tick. upDown is disabled during the exam, so its text
            // is the value start checked.
            if( Integer.parseInt( upDown.getText() )==timer.get(Calendar.MINUTE) ) {

                countWords.pleaseStop(); // stop word counting thread
                countTime.stop(); // stop timer
                ctrlStatus.setText("Ending");
                Toolkit.getDefaultToolkit().beep();
                JOptionPane.showMessageDialog(
                        ExercisePane.this,
                        "Time it up !!",
                        "Warning",
                        JOptionPane.WARNING_MESSAGE);

                // Start statistical results, up to 0.01 minutes
                lTime = timer.getTimeInSecond(); // stop timing
                // Same end-of-exam path as the Stop button, so both give the same statistics.
                statisticsResult( (float)(lTime - fTime) / 60 );

                // dialog results
                resultDialog = new ResultDialog(
                        mainApp, // Main Frame
                        aList, // Data structure containing the test results
                        speed, // speed
                        totalKeyinWords, // key in total words
                        rightWords, // total words correct
                        errorWords, // total error words
                        hitRate, // total words correctness (%)
                        article.getSize(new Dimension() ) ); // size of display data

                resultDialog.show();

                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        clearFields();
                        upDown.setEnabled(true);
                        upDown.clear();
                        load.setEnabled(true);
                        start.setEnabled(true);
                        keyin.setEditable(false);
                        setEnableCtrlButton(false);
                        upDown.requestFocus();
                    }
                });

                // Cleared as in the Stop handler, so the next start creates new objects.
                resultDialog = null;
                timer = null;
                countWords = null;
            }
        }
    }

    /**
     * Static, so it reaches the panel only through the pane passed in.
     */
    private static class CountWords extends Thread {
        StringTokenizer st;
        /**
         * Checked once per loop pass; pleaseStop clears it.
         */
        boolean keepRunning;
        private final ExercisePane pane;

        public CountWords(ExercisePane pane) {
            this.pane = pane;
            st=null;
            keepRunning = true; // thread keeps running until stopped
        }

        //count current keyin total words
        public void run() {
            try {
                while (keepRunning) {
                    // Recounts the whole typed text on each pass rather than tracking changes.
                    st = new StringTokenizer(pane.keyin.getText());
                    pane.currentWords.setText(
                            "Current typing " + st.countTokens() + " words" );
                    // Waits 500 ms between counts; an interrupt during the wait ends the thread
                    // through the catch below.
                    sleep(500);
                }
            }
            catch(InterruptedException e) {
                // Interruption comes from pleaseStop, so the thread just ends.
                return;
            }
        }

        // stop the counting loop and interrupt its sleep
        public void pleaseStop()
        {
            // Makes the loop exit if the thread is between sleeps.
            keepRunning = false; // Stop activities
            // Cuts the current sleep short so stopping takes effect at once.
            interrupt(); // wake it from sleep
        }
    }

    //statistical test results
    private void statisticsResult( float timePer )
    {
        // Each flag stays true until its token stream runs out; the loop runs until both have.
        boolean aB = true;
        boolean kB = true;
        String a, k; // article,keyin string
        CompString cs;
        // Results are reset so a second exam does not add to the first.
        rightWords=0;
        errorWords=0;
        speed=0.0F;
        hitRate=0;

        StringTokenizer stArticle = new StringTokenizer( article.getText() );
        StringTokenizer stKeyin = new StringTokenizer( keyin.getText() );
        totalKeyinWords = stKeyin.countTokens(); // Total key in words

        aList = new ArrayList(); // assign new container
        a=k=null;

        // Words are paired by position: article "the cat sat" and typed "the cot sat on" give
        // the=the right, cot/cat wrong, sat right, and "on" against no article word wrong, so 2
        // right and 2 wrong.
        while ( aB || kB )
        {
            if( stArticle.hasMoreTokens() ) a = stArticle.nextToken();
            else { a=null; aB=false; }

            if( stKeyin.hasMoreTokens() ) k = stKeyin.nextToken();
            else { k=null; kB=false; }

            // Article words left after the typed text ends add nothing, so untyped words are not
            // counted as errors.
            if( k!=null )
                if( a!=null && a.equals(k) ) {
                    // The second argument is false for a matching word and true for a mismatch.
                    cs=new CompString(k,false);
                    rightWords++;
                    aList.add(cs);
                } else {
                    cs=new CompString(k,true);
                    errorWords++;
                    aList.add(cs);
                }
        }

        // Zero or negative elapsed time becomes 0.01 minutes so the division cannot fail; speed is
        // right words per minute rounded to two decimals, so 2 right in 1.5 minutes gives 1.33,
        // and hit rate is the whole percentage of right typed words, 2 of 4 giving 50, left at 0
        // when nothing was typed.
        if (timePer * 100 > 0) {}
        else timePer = 0.01F;
        // Calculated words per minute,limited two decimal
        speed = (float)Math.round(rightWords / timePer * 100) / 100;

        // calculate the accuracy of
        if(totalKeyinWords!=0) hitRate = (int)( (float)rightWords / totalKeyinWords * 100 );
    }

    // return button icons
    private ImageIcon createImageIcon(String filename) {
        // The path is resolved relative to this class's package on the classpath.
        String path = "images/" + filename;
        return new ImageIcon(getClass().getResource(path));
    }
} //ExercisePane leaving
