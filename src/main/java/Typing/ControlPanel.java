package Typing;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.border.EtchedBorder;
import javax.swing.border.SoftBevelBorder;

/**
 * Control panel holding the toolbar of the application
 *
 */
public class ControlPanel extends JPanel
{
	//JButton fields
	private JButton find, add, update, delete, cancel, help, save,
				first, previous, next, last, style;
	//Button text name array
	private String[] name = { "Add", "Modify", "Save", "Cancel", "Delete",
				"Find", "First", "Previous", "Next",
				"Last", "Style", "Help" };
	//Button array
	private JButton[] button = new JButton[12];          
	private JToolBar toolBar;
	private TypingPractice mainFrame;
	private ArticlePane fields;
	private Connection connect;
	private Statement stmt;
	private ResultSet rs;
	private JCheckBoxMenuItem showText, showToolTips;
	private boolean buttonTextFlag, toolTipsFlag;
	private JSeparator vs1, vs2, vs3, vs4, vs5; //vertical separator
	private LafDialog lafDialog;
	//Instantiate a Help dialog
	Help myHelp = new Help();
	//A popup menu
	JPopupMenu popup;
	//Status bar panel holding the status label
	JPanel statusBar;
	//JLabel shows message
	JLabel status;

	/**
	 * Constructor
	 */
	public ControlPanel( Connection c, ArticlePane f, TypingPractice t,
		boolean b, boolean tt, String lookAndFeel)
	{
		mainFrame = t;
		fields = f;
		connect = c;
		buttonTextFlag = b;
		toolTipsFlag = tt;

		// The toolbar goes in NORTH. statusBar is built here but not added to this panel.
		setLayout( new BorderLayout() );
		//Status bar
		statusBar = new JPanel( new BorderLayout() );
		//Label
		status = new JLabel();
		status.setBorder( new SoftBevelBorder( SoftBevelBorder.LOWERED ) );
		status.setForeground( Color.black );	//label text color
		statusBar.add( status, BorderLayout.CENTER );
		//Create a JToolBar, horizontal by default
		toolBar = new JToolBar();
		// A floatable toolbar can be dragged out of the panel into its own window.
		toolBar.setFloatable( true ); //draggable
		//Create a LafDialog
		lafDialog = new LafDialog( mainFrame, lookAndFeel );

		//-----------Initializing vertical separators---------------------------
		vs1 = new JSeparator( SwingConstants.VERTICAL );
		//Get size and change it
		Dimension size = vs1.getPreferredSize();
		// The height is capped at 50 so the separators do not stretch to the toolbar's full
		// height; the width stays at the preferred width.
		vs1.setMaximumSize( new Dimension( size.width, 50 ) );

		vs2 = new JSeparator( SwingConstants.VERTICAL );
		size = vs2.getPreferredSize();
		vs2.setMaximumSize( new Dimension( size.width, 50 ) );

		vs3 = new JSeparator( SwingConstants.VERTICAL );
		size = vs3.getPreferredSize();
		vs3.setMaximumSize( new Dimension( size.width, 50 ) );

		vs4 = new JSeparator( SwingConstants.VERTICAL );
		size = vs4.getPreferredSize();
		vs4.setMaximumSize( new Dimension( size.width, 50 ) );

		vs5 = new JSeparator( SwingConstants.VERTICAL );
		size = vs5.getPreferredSize();
		vs5.setMaximumSize( new Dimension( size.width, 50 ) );

		//-------------------------------------------------------
		//Create a ButtonHandler
		ButtonHandler buttonHandler = new ButtonHandler();
		//Mouse listener showing the popup menu
		MouseAdapter bml = new MouseAdapter() {
			public void mousePressed( MouseEvent e ){
				showPopup( e );
			}
			public void mouseReleased( MouseEvent e ){
				showPopup( e );
			}
			private void showPopup( MouseEvent e ){
				// Checked on both press and release because platforms differ in which of the two
				// is the popup trigger.
				if ( e.isPopupTrigger() ){
					popup.show( e.getComponent(), e.getX(), e.getY() );
				}
			}
		};
		//Create a ItemListener
		ItemListener il = new ItemListener() {
			public void itemStateChanged( ItemEvent e ){
				// The constructor's setSelected calls also land here when they change the item's
				// state, so the flags may be set twice at startup with the same value.
				if ( e.getSource() == showText ){
					if ( e.getStateChange() == ItemEvent.SELECTED ){
						setShowButtonText( true );
					}else{
						setShowButtonText( false );
					}	
				}else if ( e.getSource() == showToolTips ) {
					if ( e.getStateChange() == ItemEvent.SELECTED ){
						setShowToolTipText( true );
					}else{
						setShowToolTipText( false );
					}
				}
			}
		};
		//creating a JCheckBoxMenuItem listen item state changed
		showText = new JCheckBoxMenuItem( "Show Text" );
		//catch item state changed event
		showText.addItemListener( il );
		//creating a JCheckBoxMenuItem listen item state changed
		showToolTips = new JCheckBoxMenuItem( "Show Tool Tips" );
		//catch item state changed event
		showToolTips.addItemListener( il );

		//create a popup menu
		popup = new JPopupMenu();
		//add the JCheckBoxMenuItem to popup menu
		popup.add( showText );
		//add a strut between items
		popup.add( Box.createHorizontalStrut( 20 ) );
		popup.add( showToolTips );

		//Create a preferred, maximum size and minimum size dimension
		Dimension preferredSize = new Dimension (60, 60);
		// All buttons share these three fixed 60 by 60 sizes, so every toolbar button has the same
		// size.
		Dimension maximumSize = new Dimension (60, 60);
		Dimension minimumSize = new Dimension (60, 60);
		//--------------------------------------------------

		//Initializing Add button
		add = new JButton( name[0],
								createImageIcon( "add.gif" ) );
		//set the font style
		Font font = add.getFont().deriveFont( Font.PLAIN, 11 );
		//Set preferred size to Add Button
		add.setPreferredSize( preferredSize );
		//Set maximum size to Add Button
		add.setMaximumSize( maximumSize );
		//Set minimum size to Add Button
		add.setMinimumSize( minimumSize );
		//set the font style for each button
		add.setFont( font );
		//Put the image on top of the label
		add.setVerticalTextPosition( AbstractButton.BOTTOM );
		//Position the text at the horizontal center position
		add.setHorizontalTextPosition( AbstractButton.CENTER );
		//Set the add button tool tip text
		add.setToolTipText( "New article" );
		//register add button to buttonHandler
		add.addActionListener( buttonHandler );
		//catch mouse event of add button
		add.addMouseListener( bml );
		//put the Add Button in button Array
		button[0] =	add;
		//Add the Add Button to toolbar
		toolBar.add( add );

		//Initializing Update button
		update = new JButton( name[1], createImageIcon( "update.gif" ) );
		update.setPreferredSize( preferredSize );
		update.setMaximumSize( maximumSize );
		update.setMinimumSize( minimumSize );
		// One 11-point plain font, derived from the Add button's default font, is shared by every
		// button.
		update.setFont( font );
		update.setVerticalTextPosition( AbstractButton.BOTTOM );
		update.setHorizontalTextPosition( AbstractButton.CENTER );
		update.setToolTipText( "Update article" );
		update.addActionListener( buttonHandler );
		update.addMouseListener( bml );
		button[1] = update;
		toolBar.add( update );

		//Initializing Save button
		save = new JButton( name[2], createImageIcon( "save.gif" ) );
		save.setPreferredSize( preferredSize );
		save.setMaximumSize( maximumSize );
		save.setMinimumSize( minimumSize );
		save.setFont( font );
		save.setVerticalTextPosition( AbstractButton.BOTTOM );
		save.setHorizontalTextPosition( AbstractButton.CENTER );
		save.setToolTipText( "Save article" );
		save.addActionListener( buttonHandler );
		save.addMouseListener( bml );
		button[2] = save;
		toolBar.add( save );

		//Add first vertical separator to toolbar
		toolBar.add( vs1 );

		//Initializing Cancel button
		cancel = new JButton( name[3], createImageIcon( "cancel.gif" ) );
		cancel.setPreferredSize( preferredSize );
		cancel.setMaximumSize( maximumSize );
		cancel.setMinimumSize( minimumSize );
		cancel.setFont( font );
		cancel.setVerticalTextPosition( AbstractButton.BOTTOM );
		cancel.setHorizontalTextPosition( AbstractButton.CENTER );
		cancel.setToolTipText( "Cancel" );
		cancel.addActionListener( buttonHandler );
		cancel.addMouseListener( bml );
		button[3] = cancel;
		toolBar.add( cancel );

		//Initializing Delete button
		delete = new JButton( name[4], createImageIcon( "delete.gif" ) );
		delete.setPreferredSize( preferredSize );
		delete.setMaximumSize( maximumSize );
		delete.setMinimumSize( minimumSize );
		delete.setFont( font );
		delete.setVerticalTextPosition( AbstractButton.BOTTOM );
		delete.setHorizontalTextPosition( AbstractButton.CENTER );
		delete.setToolTipText( "Delete article" );
		delete.addActionListener( buttonHandler );
		delete.addMouseListener( bml );
		button[4] = delete;
		toolBar.add( delete );

		//Add second vertical separator to toolbar
		toolBar.add( vs2 );

		//Initializing FindButton
		find = new JButton( name[5], createImageIcon( "find.gif" ) );
		find.setPreferredSize( preferredSize );
		find.setMaximumSize( maximumSize );
		find.setMinimumSize( minimumSize );
		find.setFont( font );
		find.setVerticalTextPosition( AbstractButton.BOTTOM );
		find.setHorizontalTextPosition( AbstractButton.CENTER );
		find.addActionListener( buttonHandler );
		find.addMouseListener( bml );
		find.setToolTipText( "Find article" );
		button[5] = find;
		toolBar.add( find );

		//Initializing First button
		first = new JButton( name[6], createImageIcon( "first.gif" ) );
		first.setPreferredSize( preferredSize );
		first.setMaximumSize( maximumSize );
		first.setMinimumSize( minimumSize );
		first.setFont( font );
		first.setVerticalTextPosition( AbstractButton.BOTTOM );
		first.setHorizontalTextPosition( AbstractButton.CENTER );
		first.setToolTipText( "First" );
		first.addActionListener( buttonHandler );
		first.addMouseListener( bml );
		button[6] = first;
		toolBar.add( first );

		//Initializing Previous button
		previous = new JButton( name[7], createImageIcon( "previous.gif" ) );
		previous.setPreferredSize( preferredSize );
		previous.setMaximumSize( maximumSize );
		previous.setMinimumSize( minimumSize );
		previous.setFont( font );
		previous.setVerticalTextPosition( AbstractButton.BOTTOM );
		previous.setHorizontalTextPosition( AbstractButton.CENTER );
		previous.setToolTipText( "Previous" );
		previous.addActionListener( buttonHandler );
		previous.addMouseListener( bml );
		button[7] = previous;
		toolBar.add( previous );

		//Initializing Next button
		next = new JButton( name[8], createImageIcon( "next.gif" ) );
		next.setPreferredSize( preferredSize );
		next.setMaximumSize( maximumSize );
		next.setMinimumSize( minimumSize );
		next.setFont( font );		
		next.setVerticalTextPosition( AbstractButton.BOTTOM );
		next.setHorizontalTextPosition( AbstractButton.CENTER );
		next.setToolTipText( "Next" );
		next.addActionListener( buttonHandler );
		next.addMouseListener( bml );
		button[8] = next;
		toolBar.add( next );

		//Initializing Last button
		last = new JButton( name[9], createImageIcon( "last.gif" ) );
		last.setPreferredSize( preferredSize );
		last.setMaximumSize( maximumSize );
		last.setMinimumSize( minimumSize );
		last.setFont( font );
		last.setVerticalTextPosition( AbstractButton.BOTTOM );
		last.setHorizontalTextPosition( AbstractButton.CENTER );
		last.setToolTipText( "Last" );
		last.addActionListener( buttonHandler );
		last.addMouseListener( bml );
		button[9] = last;
		toolBar.add( last );

		//Add third vertical separator to toolbar
		toolBar.add( vs3 );

		//Initializing Style button
		style = new JButton( name[10], createImageIcon( "style.gif" ) );
		style.setPreferredSize( preferredSize );
		style.setMaximumSize( maximumSize );
		style.setMinimumSize( minimumSize );
		style.setVerticalTextPosition( AbstractButton.BOTTOM );
		style.setHorizontalTextPosition( AbstractButton.CENTER );
		style.setFont( font );
		style.setToolTipText( "Look And Feel" );
		style.addActionListener( buttonHandler );
		style.addMouseListener( bml );
		button[10] = style;
		toolBar.add( style );

		//Add fourth vertical separator to toolbar
		toolBar.add( vs4 );

		//Initializing help button
		help = new JButton( name[11], createImageIcon( "help.gif" ) );
		help.setPreferredSize( preferredSize );
		help.setMaximumSize( maximumSize );
		help.setMinimumSize( minimumSize );
		help.setVerticalTextPosition( AbstractButton.BOTTOM );
		help.setHorizontalTextPosition( AbstractButton.CENTER );
		help.setFont( font );
		help.setToolTipText( "Help" );
		help.addMouseListener( bml );
		//--------------------------------------------------------------------------
		button[11] = help;
		help.addActionListener( buttonHandler );
		toolBar.add( help );

		//Adding another vertical separator to toolbar
		toolBar.add( vs5 );
		//Set rollover effect to toolbar
		toolBar.putClientProperty( "JToolBar.isRollover", Boolean.TRUE );
		//catch mouse event of toolbar
		toolBar.addMouseListener( bml );
		//Add toolBar to ControlPanel
		add( toolBar, BorderLayout.NORTH );

		//set border of controlPanel
		setBorder( new EtchedBorder( EtchedBorder.LOWERED ) );

		// Starts in browse mode: the edit fields are locked, and Save and Cancel stay off until
		// Add or Update is pressed.
		fields.enableEditFields( false );
		//Save button claims to be disabled
		save.setEnabled( false );
		//Cancel button claims to be disabled
		cancel.setEnabled( false );

		//if buttonTextFlag
		if ( buttonTextFlag ){
			//show button text
			setShowButtonText( true );
			//Show Text item claims selected
			setButtonTextItemSelected( true );
		}else{
			//Hide  button text
			setShowButtonText( false );
			//Show Text item claims unselected
			setButtonTextItemSelected( false );
		}
		//if toolTipsFlag
		if ( toolTipsFlag ){
			//Show tool tip text
			setShowToolTipText( true );
			//Show Tool Tips item claims selected
			setToolTipsItemSelected( true );
		}else{
			//Hide  tool tip text
			setShowToolTipText( false );
			//Show Tool Tips item claims unselected
			setToolTipsItemSelected( false );
		}

		// Any exception here, including a null connection, only changes the status text; the
		// buttons keep the states set above. After rs.next() the cursor is on the first row, so
		// First/Previous start turned off.
		try{
			//Initializing a Statement that will get a scrollable, read-only ResultSet
			stmt = connect.createStatement(
				ResultSet.TYPE_SCROLL_INSENSITIVE,
				ResultSet.CONCUR_READ_ONLY );
			//Initializing a scrollable ResultSet
			rs = stmt.executeQuery( "SELECT * FROM topic" );
			//if the result set has data
			if ( rs.next() ){
				//Show record in rs
				display( rs );
				//Determine whether have one data
				if ( isOnlyOneData() ){
					//Disable forward and backward bar's navigating button
					enableBrowseBar( false );
				}else{
					//At the beginning, only enable backward bar's navigating button
					enableForwardBar( false );
				}
			}else {  //database has no data
				//Disable Update, Delete and forward and backward bar's navigating button
				update.setEnabled( false );
				// With an empty table only Add, Find, Style and Help stay usable.
				delete.setEnabled( false );
				enableBrowseBar( false );
			}
			//Show message
			status.setText( "Database connection successful !!!" );
		}catch( Exception ex ){
			//Show message
			status.setText( "Database connection fail !!!" );
		}
	}

	/**---------------------------------------------------------------------------------
	 * A ButtonHandler class
	 */
	private class ButtonHandler implements ActionListener
	{
		/**
		 * Chooses what Save does: false inserts a new row, true updates the shown row. Update
		 * toggles it on, a successful update save toggles it back, and Cancel forces it to false.
		 */
		boolean updateStatus = false;

		//Define a function that catch action event
		public void actionPerformed( ActionEvent e )
		{
			//Set status label text to blank
			status.setText( " " );

			/*
			 * To catch click event of add button
			 */
			if ( e.getSource() == add ) {
				save.setEnabled( true );  //save button enables
				cancel.setEnabled( true ); //cancel button enables
				add.setEnabled( false ); //add button disables
				update.setEnabled( false ); //update button disables
				delete.setEnabled( false ); //delete button disables
				enableBrowseBar( false ); //Disable forward and backward bar's navigating button
				fields.enableEditFields( true );
				fields.noField.setText( "" ); //subject number set to blank
				fields.contentArea.setText( "" ); //context set to blank
				fields.noField.requestFocus(); //focus to subject number field
			}
			/*
			 * To catch event of save button
			 */
			else if ( e.getSource() == save ) {
				try{
					//If is not in update status
					if ( !updateStatus ){
						//if subject number field is blank
						if ( fields.noField.getText().equals( "" ) ) {
							// Only an empty field is rejected; a field holding only spaces passes
							// this check.
							Toolkit.getDefaultToolkit().beep(); //beep
							//set "Warning" string to use in JOptionPane title bar
							String title = "Warning";
							//pop up a warning message box
							JOptionPane.showMessageDialog( mainFrame,
								"Enter at least Subject number", title, JOptionPane.INFORMATION_MESSAGE );
							fields.noField.requestFocus(); //focus to subject number field
							return;
						}
						//Initializing a String contain content in contentArea field
						String newArticle = fields.contentArea.getText();
						//parameterized sql statement to insert
						PreparedStatement tmp = connect.prepareStatement(
										"INSERT INTO topic VALUES (?,?)" );
						// VALUES (?,?) also depends on that column order. The subject number is
						// stored trimmed.
						tmp.setString( 1, fields.noField.getText().trim() );
						tmp.setString( 2, newArticle );
						try { tmp.executeUpdate(); } finally { tmp.close(); }
						// Committed before the reload so the new result set and the later hasData
						// query both include the row.
						connect.commit();
						//reload the ResultSet
						updateResultSet();
						//position current row
						positionCurrentRow( fields.noField.getText().trim() );
						//show the current record
						display( rs );
						//causes impossible the delete button to be disabled, the record
						//have to one data at least
						delete.setEnabled( true );
						//Show message
						status.setText( "Adding successful ." );
						//Invoke when the Event Dispatching Thread completed current work
						SwingUtilities.invokeLater( new Runnable(){
							// Runs after the current event finishes, when rs has been reloaded and
							// positioned. A new row on the last position turns off Next/Last;
							// anywhere else all four buttons are turned on.
							public void run(){
								try{
									//to determine whether have one data
									if ( isOnlyOneData() ){
										//Disable backward bar and forward bar's navigating button
										enableBrowseBar( false );
									}else{ //don't have only one data
										//not at end
										if ( !rs.isLast() ){
											//Enable forward bar and backward bar's navigating button
											enableBrowseBar( true );
										}else{ //is at last
											//enable forward bar faster
											enableForwardBar( true );
											//disable backward bar faster
											enableBackwardBar( false );
										}
									} //end of else
								}catch ( SQLException e ){
									//do nothing
								}
							} //end of run()
						} ); //end of invokeLater()
					} //end of if ( !updateStatus )
					/***********************Update record*****************************/
					else { //updateStatus is true, is in update status
						//no subject number specified
						if ( fields.noField.getText().equals( "" ) ) {
							Toolkit.getDefaultToolkit().beep();
							String title = "Warning";
							JOptionPane.showMessageDialog( mainFrame,
								"Enter at least Subject number", title, JOptionPane.INFORMATION_MESSAGE );
							fields.noField.requestFocus();
							return;
						}
						String updateArticle = fields.contentArea.getText();
						PreparedStatement tmp = connect.prepareStatement(
									"UPDATE topic SET article = ?"
									+ " WHERE subject_no=?" );
						tmp.setString( 1, updateArticle );
						// The key is the untrimmed field text, which the field shows exactly as
						// display() read it from the table.
						tmp.setString( 2, fields.noField.getText() );
						tmp.executeUpdate();
						connect.commit();
						//reload the ResultSet
						updateResultSet();
						//position current row
						positionCurrentRow( fields.noField.getText() );
						//invert updateStatus
						updateStatus = !updateStatus;
						tmp.close();
						//causes impossible the delete button to be disabled, the record
						//have to one data at least
						delete.setEnabled( true );
						//Show message
						status.setText( "Update successful ." );
						//Invoke when the Event Dispatching Thread completed current work
						SwingUtilities.invokeLater( new Runnable(){
							// Same button rule as after an insert, except that a row on the first
							// position also turns off First/Previous.
							public void run(){
								try{
									//determine whether have one data
									if ( isOnlyOneData() ){
										//Disable backward bar and forward bar's navigating button
										enableBrowseBar( false );
									}else{  //don't have only one data
										//is at last
										if ( rs.isLast() ){
											//Disable backward bar faster
											enableBackwardBar( false );
											//Enable forward bar faster
											enableForwardBar( true );
										}else{  //is at first
											if ( rs.isFirst() ){
												//Disable forward bar faster
												enableForwardBar( false );
												//Enable backward bar faster
												enableBackwardBar( true );
											}
											else //in the middle
												//Enable forward bar and backward bar's navigating button
												enableBrowseBar( true );
										} //end of else
									} //end of else
								}catch ( SQLException e ){
									//do nothing
								}
							}
						} );
					}
					//If update button is disabled
					if ( !update.isEnabled() ){
						//Enable update button
						update.setEnabled( true );
					}

					// Reached only after a successful insert or update; the early returns and the
					// catch below leave edit mode as it is, so the user can correct the input.
					save.setEnabled( false ); //disable save button
					add.setEnabled( true ); //enable add button
					fields.enableEditFields( false );
					cancel.setEnabled( false ); //disable cancel button
				}catch ( Exception duplicateExp ){ //if have duplicates subject number
					// Any exception from the insert or update path arrives here, not only a
					// duplicate subject number.
					Toolkit.getDefaultToolkit().beep();
					JOptionPane.showMessageDialog( mainFrame,
						"Should not permit duplicates at subject field\n" +
						"or other critical error.\nAdd record fail !!!", "ERROR",
							JOptionPane.ERROR_MESSAGE );
					// Selecting the whole subject number lets the user type over it at once.
					fields.noField.requestFocus();	//focus on fields.noField
					//select text
					fields.noField.setSelectionStart( 0 );
					//set end select point
					fields.noField.setSelectionEnd( fields.noField.getText().length() );
				}
			}
			//---------------------------------------------------------------------------
			/*
			 * Catch Update button if the button be clicked
			 */
			else if ( e.getSource() == update ) {
				// Only the article area becomes editable; the subject number stays locked so the
				// UPDATE's WHERE targets the record that was displayed.
				updateStatus = !updateStatus;
				update.setEnabled( false );  //disable update button
				save.setEnabled( true );  //enable save button
				cancel.setEnabled( true ); //enable cancel button
				fields.contentArea.setEditable(true); //enable text editable
				fields.contentArea.requestFocus(); //focus on contentArea
				add.setEnabled( false ); //disable add button
				delete.setEnabled( false ); //disable delete button
				enableBrowseBar( false ); //Disable forward and backward bar's navigating button
			}
			//-------------------------------------------------------------------------
			/*
			 * Catch Delete button if the button be cliked
			 */
			else if ( e.getSource() == delete ) {
				//comfirm delete
				int n = JOptionPane.showConfirmDialog(mainFrame, "Are you sure delete ?",
						 "Confirm Dialog", JOptionPane.YES_NO_OPTION);
				// Only an explicit Yes goes on to delete; No or closing the dialog stops here.
				if ( n != JOptionPane.YES_OPTION )
					return;
				try{
				//parameterized sql statement to delete
				PreparedStatement tmp = connect.prepareStatement(
							"DELETE FROM topic WHERE SUBJECT_NO=?" );
				tmp.setString( 1, fields.noField.getText() );
				// The result set is scroll-insensitive and was read before this delete, so it
				// still holds the deleted row; the neighbour chosen below comes from that old
				// snapshot, before the reload replaces it.
				try { tmp.executeUpdate(); } finally { tmp.close(); }
				//Show message
				status.setText( "Delete successful ." );
				//only have one data
				if ( isOnlyOneData() ){
					// The deleted row was the only one, so the fields are cleared and the reload
					// yields an empty set.
					fields.noField.setText( "" ); //Set subject number to blank
					fields.contentArea.setText( "" ); //Set article to blank
					connect.commit();
					//reload the ResultSet
					updateResultSet();
					// Stays off until an insert succeeds, since Save turns Delete back on.
					delete.setEnabled( false ); //have not any data, disable delete button
					enableBrowseBar( false ); //Disable forward and backward bar's navigating button
				}else{ //don't have only one data
					//at end
					if ( rs.isLast() ){
						//previous row
						rs.previous();
						//Get current subject number, and stored
						String position = rs.getString( 1 );
						// Deleting the last row keeps the row before it as current: with subjects
						// A, B, C, deleting C leaves B shown after the reload.
						connect.commit();
						//reload the ResultSet
						updateResultSet();
						//position current row
						positionCurrentRow( position );
						//show current record
						display( rs );
						//at end and first at the same time
						if ( isOnlyOneData() ){
							//Disable forward and backward bar's navigating button
							enableBrowseBar( false );
						}else{ //don't have only one data
							//Disable backward bar faster
							enableBackwardBar( false );
						}
					}else{  //not at end
						//Move forward one row
						rs.next();
						//Backward bar at last row
						if ( rs.isLast() ){
							//Disable backward bar faster
							enableBackwardBar( false );
						}
						// Otherwise the next row becomes current: with A, B, C, deleting B leaves
						// C shown. The key is read before the reload because the reload discards
						// this cursor.
						String position = rs.getString( 1 );
						connect.commit();
						updateResultSet();
						positionCurrentRow( position );
						display( rs );
					}//end of else
				} //end of else
				//To determine whether have data at least
				if ( !hasData() ){
					// Update stays off until a row exists again; Save turns it back on.
					update.setEnabled( false ); //Have no data, disable update button
				}
				} //end of try
				catch ( Exception ex ){
					ex.printStackTrace();
				}
			}
			//end of delete
			/*
			 * Catch cancel button if the button have be clicked
			 */
			else if ( e.getSource() == cancel ) {
				//leave update status
				updateStatus = false;
				// Clearing first, then redisplaying the current row below, restores the record
				// that was shown before Add or Update, because neither moved the cursor.
				fields.noField.setText( "" ); //Set subject number to blank
				fields.contentArea.setText( "" ); //Set context to blank
				add.setEnabled( true ); //enable add button
				save.setEnabled( false ); //disable save button
				cancel.setEnabled( false ); //disable cancel button
				fields.enableEditFields( false );
				try{
				//If had one data
				if ( isOnlyOneData() ){
					//Disable forward and backward bar's navigating button
					enableBrowseBar( false );
				}
				else{
					//if at end
					if ( rs.isLast() ){
						//Disable backward bar's navigating button
						enableBackwardBar( false );
						//Enable forward bar's navigating faster
						enableForwardBar( true );
					}
					else if ( rs.isFirst() ) //if at beginning
					{
						//To beginning of the ResultSet
						rs.absolute( 1 ); //current position moves to first row
						//Disable forward bar's navigating button
						enableForwardBar( false );
						//Enable backward bar's navigating button
						enableBackwardBar( true );
					}
					else //if in the middle
					{
						//Enable forward bar and backward bar's navigating button
						enableBrowseBar( true );
					}
				} //end of else
				//To determine whether have data at least
				if ( !hasData() ){
					// With no rows every record action is off, leaving Add as the way forward.
					delete.setEnabled( false );
					//Disable forward and backward bar's navigating button
					enableBrowseBar( false );
					update.setEnabled( false ); //have not any data, disable update button
				}else{ //both have data
					//Show the record pointed by current row
					display( rs );
					// Turns Delete and Update back on, which Add and Update had turned off.
					delete.setEnabled( true );
					//Enable faster this button
					update.setEnabled( true );
				} //end of else
				}catch ( Exception cancelExp ){
					cancelExp.printStackTrace();
				}
			}
			//--------------------------------------------------------------------------------
			/* Otherwise, catch find button if the button have be clicked
			 */
			else if ( e.getSource() == find ) {
				String key;
				while( true ){
					// A null result means the dialog was cancelled or closed and ends the search;
					// an empty entry beeps and asks again.
					key = JOptionPane.showInputDialog(
						mainFrame, "Please enter subject number :");
					if( key == null )
						return;
					else if ( key .equals("") ){
						Toolkit.getDefaultToolkit().beep();
						JOptionPane.showMessageDialog(mainFrame, "Field no data !" , "Error", JOptionPane.ERROR_MESSAGE);
					}
					else
						break;
				}
				// Checked first so an empty table gets its own message instead of a failed scan.
				try {
					//if no any data
					if ( !hasData() ){
						Toolkit.getDefaultToolkit().beep();
						JOptionPane.showMessageDialog(mainFrame,
										"Database no data.");
						return;
					}
					//Get the row number at current time
					int originalRow = rs.getRow();
					//found flag
					boolean found = false;
					//move cursor to before first row
					rs.beforeFirst();
					// Scans from the first row and stops on the first exact, case-sensitive match.
					while ( rs.next() ) {
						if ( rs.getString( 1 ).equals( key ) ) { //if found
							//show the record
							display( rs );
							//set found flag
							found = true;
							break;
						}
					}
					//still not found
					if ( !found ) {
						Toolkit.getDefaultToolkit().beep();
						JOptionPane.showMessageDialog( mainFrame, "Not found !" );
						// Puts the cursor back on the row it was on before the scan, so the shown
						// record and the buttons stay consistent.
						rs.absolute( originalRow ); //current position remain origin
						return;
					}
					else
					{
						//determine whether have one data
						if ( isOnlyOneData() ){
							//Disable forward and backward bar's navigating button
							enableBrowseBar( false );
						}
						else if ( rs.isLast() ) //at last
						{
							//Disable backward bar's navigating button
							enableBackwardBar( false );
							//Enable forward bar's navigating button
							enableForwardBar( true );
						}
						else if ( rs.isFirst() ) //at first
						{
							//Disable forward bar's navigating button
							enableForwardBar( false );
							//Enable backward bar's navigating button
							enableBackwardBar( true );
						}
						else //in the middle
						{
							//Enable faster forward bar and backward bar's navigating button
							enableBrowseBar( true );
						}
					} //end of else
				} //end of try
				catch ( SQLException ex ){  //catch exception
				}
			} //end of find
			//--------------------------------------------------------------------------------
			/*
			 * Catch first button
			 */
			else if ( e.getSource() == first ) {
				try{
					//point first row
					rs.first();
					//Disable forward bar's navigating button
					enableForwardBar( false );
					//Enable backward bar's navigating button
					enableBackwardBar( true );
					//Show the record pointed by current row
					display( rs );
				}catch ( Exception firstExp ){
					firstExp.printStackTrace();
				}
			}
			//-------------------------------------------------------------------------------------------
			/*
			 * Catch Previous button if the button have be clicked
			 */
			else if ( e.getSource() == previous ) {
				// Stepping back always leaves at least one row after the cursor, so Next/Last are
				// turned on before moving.
				try{
					//Enable backward bar's navigating button
					enableBackwardBar( true );
					//Back one row, return true if position is a valid row in thie ResultSet;
					//return false if it is off the result set
					if ( rs.previous() ) {
						// On the first row, First and Previous are turned off. If previous()
						// returns false, nothing is displayed.
						if ( rs.isFirst() ){ //at first row
							//Disable forward bar's navigatin button slow
							enableForwardBar( false );
						}
						//Show the record pointed by current row
						display( rs );
					} //end of if ( rs.previous() )
				}catch ( Exception previousExp ){
					previousExp.printStackTrace();
				}
			}
			//------------------------------------------------------------------------------------------
			/*
			 * Catch Next button if the button have be clicked
			 */
			else if ( e.getSource() == next ) {
				// Stepping forward always leaves a row before the cursor, so First/Previous are
				// turned on first.
				try{
					//Enable forward bar's navigating button
					enableForwardBar( true );
					//Forward one row, return true if position is a valid row in thie ResultSet;
					//return false if it is off the result set
					if ( rs.next() ) {
						// On the last row, Next and Last are turned off.
						if ( rs.isLast() ){ //at last row
							//Disable backward bar faster
							enableBackwardBar( false );
						}
						//Show the record pointed by current row
						display( rs );
					} //end of if ( rs.next() )
				}catch ( Exception nextExp ){
					nextExp.printStackTrace();
				}
			}
			//-------------------------------------------------------------------------------------------
			/*
			 * Catch Last button if the button have be clicked
			 */
			else if ( e.getSource() == last ) {
				// Any failure, such as an empty table, is printed and the buttons keep their
				// states.
				try{
					//move to last row
					rs.last();
					//Disable backward bar's navigating button
					enableBackwardBar( false );
					//Enable forward bar's navigating button
					enableForwardBar( true );
					//Show the record pointed by current row
					display( rs );
				}catch ( Exception lastExp ){
					lastExp.printStackTrace();
				}
			}
			/*
			 * Catch style button if the button have be clicked
			 */
			else if ( e.getSource() == style ) {
				//Show a LafDialog
				lafDialog.setVisible( true );
			}
			//------------------------------------------------------------------------------
			/*
			 * Catch help button if the button have be clicked
			 */
			else if ( e.getSource() == help ) {
				//call Help to show
				myHelp.show();
			}
			//-----------------------------------------------------------------------------
		} //end of actionPerformed(), ButtonHandler
	} // end of ButtonHandler

	/**---------------------------------------------------------------------------------
	 * Getting the record to display in the article pane fields
	 */
	public void display( ResultSet resultSet )
	{
		// Reads columns by position, so the topic table must keep the subject number first and the
		// article second. Any read failure is printed and the fields keep their old text.
		try{
			//Get the subject number and set to subjectNoField
			fields.noField.setText( resultSet.getString( 1 ) );
			//Get the content and set to contentAreaField
			fields.contentArea.setText( resultSet.getString( 2 ) );
		} catch ( Exception e ){
			e.printStackTrace();
		}
	}

	/**
	 * Setting the button display text
	 */
	public void setShowButtonText( boolean b )
	{
		//cache button text state
		buttonTextFlag = b;
		if ( b ){
			// name and button must stay in the same order and length: button[i] gets name[i], so
			// button[1] (update) shows "Modify".
			for ( int i = 0 ; i < button.length ; i++ )
				button[i].setText( name[i] );
		}else{
			for ( int i = 0 ; i < button.length ; i++ )
					button[i].setText( "" );
		}
	}

	/**
	 * Control button tool tips text show or hide
	 */
	public void setShowToolTipText( boolean b )
	{
		// The ToolTipManager is shared, so this turns tool tips on or off for the whole
		// application, not just this toolbar.
		toolTipsFlag = b;
		//control tips visible/invisible
		ToolTipManager.sharedInstance().setEnabled( b );
	}

	/**
	 * Return show text item state
	 */
	public boolean getShowTextItemState()
	{
		return buttonTextFlag;
	}

	/**
	 * Return show tool tips state
	 */
	public boolean getShowToolTipsItemState()
	{
		return toolTipsFlag;
	}

	/**
	 * Return the getCurrentLookAndFeel
	 */
	public String getLookAndFeelState()
	{
		return lafDialog.getCurrentLookAndFeel();
	}

	/**
	 * Return a LafDialog reference
	 */
	public LafDialog getLafDialog()
	{
		return lafDialog;
	}

	/**
	 * Set show text item to selected / unselected state
	 */
	public void setButtonTextItemSelected( boolean b )
	{
		// setSelected fires no item event when the state does not change, which is why the
		// constructor also calls setShowButtonText and setShowToolTipText directly.
		showText.setSelected( b );
	}

	/**
	 * Set tool tip item to selected / unselected state
	 */
	public void setToolTipsItemSelected( boolean b )
	{
		showToolTips.setSelected( b );
	}

	/**
	 * Reload the ResultSet, cursor is placed before the first row
	 */
	private void updateResultSet() throws SQLException
	{
		// Running a new query on the same Statement closes the result set it returned before, so
		// every holder of the old rs must use the new one. The new cursor sits before the first
		// row until it is positioned.
		rs = stmt.executeQuery( "SELECT * from topic " );
	}

	/**
	 * Setting current record to which the database record be selected
	 */
	private void positionCurrentRow(
		String selectedSubjectNumber )
	{
		try {
			// Scans backwards from after the last row and stops on the first case-insensitive
			// match. If nothing matches, the cursor ends before the first row and no record is
			// current.
			rs.afterLast();
			while ( rs.previous() )
			{
				//is correct one in rs
				if ( rs.getString( 1 ).equalsIgnoreCase(
					selectedSubjectNumber ) )
					break;
			}
		} catch ( Exception ex ){
			ex.printStackTrace();
		}
	}

	/**
	 * Control forward bar and backward bar's navigating button if button enabled
	 */
	private void enableBrowseBar( boolean enabled )
	{  	first.setEnabled( enabled );
		// Sets all four navigation buttons together, for an empty or single-row table and while
		// editing.
		previous.setEnabled( enabled );
		next.setEnabled( enabled );
		last.setEnabled( enabled );
	}

	/**
	 * Control forward bar's navigating button if button disabled
	 */
	private void enableForwardBar( boolean enabled )
	{
		// Here the "forward bar" is First and Previous, the buttons that move toward the start;
		// they are turned off when the cursor is on the first row.
		first.setEnabled( enabled );
		previous.setEnabled( enabled );
	}

	/**
	 * Control backward bar's navigating button if button disabled
	 */
	private void enableBackwardBar( boolean enabled )
	{
		// The "backward bar" is Next and Last; they are turned off when the cursor is on the last
		// row.
		next.setEnabled( enabled );
		last.setEnabled( enabled );
	}

	/**
	 * To determine whether have one data
	 */
	private boolean isOnlyOneData() throws SQLException
	{
		//have one data
		if ( rs.isLast() && rs.isFirst() )
		{
			// Only true when the cursor is on the sole row. An empty set, or a cursor before the
			// first or after the last row, gives false.
			return true;
		}
		return false; //have no one data
	}

	// Determine whether the topic table has at least one row
	private boolean hasData() throws SQLException
	{
		// Runs a fresh query rather than asking rs, so it reflects committed changes and leaves
		// the rs cursor where it is.
		Statement st = connect.createStatement();
		try { return st.executeQuery(
			"SELECT * from topic " ).next(); } finally { st.close(); }
	}

	/**
	 * To create a Image icon at each button
	 */
	private ImageIcon createImageIcon( String fileName ){
		// getResource resolves this relative to the class's package, so the images folder must sit
		// beside ControlPanel's class file.
		String path = "images/" + fileName;
		return new ImageIcon ( getClass().getResource( path ) );
	}
}
