/*
 * Builds a Swing form for entering an article: a centered title image, a row holding a subject
 * number field, a "Content" label, and a word-wrapping text area inside a bordered scroll pane.
 * Components stack one per row in a grid bag layout. The scroll pane alone takes any extra space.
 * enableEditFields switches editing on or off for both input fields at once, and main shows the
 * panel alone in a frame.
 */
package Typing;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.EtchedBorder;

public class ArticlePane extends JPanel {
	
	private JPanel panel;
	private JLabel titleLabel, noLabel, contentLabel;
	TextComponentCutPaste tccp;
	JTextField noField;
	JTextArea contentArea;


	//实例初始化
	public ArticlePane() {
		setLayout(new GridBagLayout());
		// One constraints object is reused for every add, so each setting carries over until it is
		// changed. Because gridwidth stays REMAINDER, every component gets its own row.
		GridBagConstraints fieldconstrains = new GridBagConstraints();
		
		// Title on top
		titleLabel = new JLabel(createImage( "title2.gif" ));
		titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
		titleLabel.setForeground(Color.blue);
		Font font = titleLabel.getFont();
		font = font.deriveFont(24.0F);
		titleLabel.setFont(font);
		fieldconstrains.fill = GridBagConstraints.HORIZONTAL;
		fieldconstrains.gridwidth = GridBagConstraints.REMAINDER;
		fieldconstrains.insets = new Insets(10,0,5,0);
		add(titleLabel, fieldconstrains);
		
		// Subject number panel
		FlowLayout layout=new FlowLayout(FlowLayout.LEFT);
		panel = new JPanel(layout); 
				
		noLabel = new JLabel("Subject No :");
		// Derived from the title font, so it keeps the same family at 14 points.
		Font font2 = font.deriveFont(14.0F);
		noLabel.setHorizontalAlignment(SwingConstants.LEFT);
		noLabel.setFont(font2);
		noField = new JTextField(5);
		noField.setFont(font2);
		panel.add(noLabel); panel.add(noField);
		// Insets are reset so the number row sits flush under the title instead of inheriting the
		// title's 10/5 padding.
		fieldconstrains.insets = new Insets(0,0,0,0);
		add(panel, fieldconstrains); 
		
		
		// Content 
		contentLabel = new JLabel("Content :");
		contentLabel.setFont(font2);
		fieldconstrains.insets = new Insets(0,5,0,0);
		add(contentLabel, fieldconstrains); 
		
        tccp = new TextComponentCutPaste();
		contentArea = new JTextArea(10, 50); // 10 row, 50 columns
		contentArea.addMouseListener(tccp);
		Font font3 = new Font("Serif", Font.BOLD, 17);
		contentArea.setFont(font3);
		contentArea.setLineWrap(true);//自动换行
		contentArea.setWrapStyleWord(true);//按单词边界换行
		contentArea.setMargin(new Insets(0,3,0,3)); // top, left, bottom, right

		// set a scroll pan
		JScrollPane scrollPane = new JScrollPane();
		scrollPane.getViewport().add(contentArea);
		// Weights are set only here, so the earlier components keep weight 0 and the scroll pane
		// absorbs all extra width and height on resize.
		fieldconstrains.weightx = 1.0;
		fieldconstrains.weighty = 1.0;
		
		fieldconstrains.fill = GridBagConstraints.BOTH;
		fieldconstrains.insets = new Insets(2,5,5,5);
		
		scrollPane.setBorder(BorderFactory.createCompoundBorder(new BevelBorder(BevelBorder.LOWERED), 
				new EtchedBorder(EtchedBorder.RAISED,Color.white, Color.black)));
		add(scrollPane, fieldconstrains);
	}

        
	/**
	 * Both fields share one flag, so they are always read-only or editable together.
	 */
	public void enableEditFields(boolean able){
		 noField.setEditable(able);
		 contentArea.setEditable(able);
	}
	
	private ImageIcon createImage( String name ){
		// A relative name given to Class.getResource resolves against this class's package, so the
		// image is looked up under Typing/images.
		String path = "images/" + name; // relative to this class
		return new ImageIcon(
				getClass().getResource( path ) );
	}
    public static void main(String[] args) {
        JFrame tester = new JFrame("Test ArticlePane");
        tester.getContentPane().add(new ArticlePane(),BorderLayout.CENTER);

		// Close operation
		tester.addWindowListener(new WindowAdapter( ){
			public void windowClosing( WindowEvent e ){
				// Closing the test window ends the whole JVM.
				System.exit( 0 ); }
		});

        // pack sizes the frame from preferred sizes, chiefly the 10-row, 50-column text area.
        tester.pack();
        tester.setVisible(true);
    }

}
