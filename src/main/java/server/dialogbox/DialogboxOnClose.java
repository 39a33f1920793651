/*
 * Modal exit-confirmation dialog that will not enable Yes until a non-blank comment is typed. Yes
 * starts disabled, and a key listener turns it on or off after each key release, depending on
 * whether the trimmed text is empty. Yes passes control to the caller's listener, which can
 * collect the comment as one line through getTextArea. No, and closing the window, only hide and
 * dispose the dialog.
 */
package server.dialogbox;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SpringLayout;

import server.util.StringUtil;

import utility.buttonUI.ButtonCenter;
import utility.layout.SpringUtilities;

public class DialogboxOnClose extends JDialog {
	private ActionListener acLis=null;
	private JTextArea textArea=null;
	private JButton yesBt=null;
	private JButton cancelBt=null;

	public DialogboxOnClose(JFrame frame, String title,ActionListener acLis) {
		super(frame, title, true);
		this.acLis=acLis;
	//----------------------------------------------------------
		Dimension screenSize=null;
		int screenWidth,screenHeight;
		// Without an owner, the top-left corner goes a quarter of the way across and down the
		// screen: 1920 by 1080 gives (480, 270). With an owner, it goes a third of the way into
		// the frame: a frame at (100, 50) sized 900 by 600 gives (400, 250).
		if(frame==null) {
			Toolkit tk=Toolkit.getDefaultToolkit();
			screenSize=tk.getScreenSize();
			screenWidth=screenSize.width/4;
			screenHeight=screenSize.height/4;
		}else {
			screenSize=frame.getSize();
			Point p=frame.getLocation();
			screenWidth=p.x+screenSize.width/3;
			screenHeight=p.y+screenSize.height/3;
		}
		setLocation(screenWidth,screenHeight);
	//----------------------------------------------------------
		getContentPane().add(CreateBody(), BorderLayout.PAGE_END);
		addWindowListener(new WindowAdapter() {
			// cancelBt is set inside CreateBody, which runs just above, so the listener can rely
			// on it.
			public void windowClosing(WindowEvent we) {cancelBt.doClick();}
		});
		setResizable(false);
		pack();
	}

	private JComponent CreateBody() {
		//-------------------Head --------------------------------------
		JPanel headPanel = new JPanel(new SpringLayout());
		headPanel.add(new JLabel(StringUtil.createImageIcon(getClass(), "shutdown-box-red.png",true)));
		headPanel.add(new JLabel("Are you sure to exit program ?"));
		SpringUtilities.makeGridRow(headPanel,1,2,0,0,10,0,0,25,20);
		// -------------------Top-----------------------------------
		JPanel topPanel = new JPanel(new SpringLayout());
		topPanel.add(headPanel);
		topPanel.add(new JLabel("My comment on the closure of the program :"));
		SpringUtilities.makeGridRow(topPanel,2,1,0,10,10,2,0,25,20);
		
		textArea = new JTextArea();
		textArea.setColumns(20);
		textArea.setLineWrap(true);
		textArea.setRows(3);
		textArea.setWrapStyleWord(true);
		textArea.addKeyListener(new KeyListener() {
			public void keyPressed(KeyEvent e) {}
			public void keyTyped(KeyEvent e) {}
			// Checked on release, so the text already includes the key just typed. Trimming keeps
			// Yes disabled while the area holds only spaces or newlines.
			public void keyReleased(KeyEvent e) {
				if(textArea.getText().trim().equals("")) {
					yesBt.setEnabled(false);
				}else {
					yesBt.setEnabled(true);
				}
			}
		});
		JScrollPane scrollTable=new JScrollPane(textArea,
				JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
				JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		JPanel areaPanel=new JPanel(new BorderLayout());
		areaPanel.add(scrollTable);
		// -------------------bottom -----------------------------------
		yesBt=new ButtonCenter("Yes", StringUtil.angsaBOLD12);
		// The dialog does not close itself on Yes; acLis must hide or dispose it after reading the
		// comment.
		yesBt.addActionListener(acLis);
		// Starts disabled because the text area is empty at first, matching the key listener's
		// rule.
		yesBt.setEnabled(false);

		cancelBt=new ButtonCenter("No", StringUtil.angsaBOLD12);
		cancelBt.addActionListener(new CloseAction());
		JPanel bottomPanel = new JPanel(new SpringLayout());
		bottomPanel.add(yesBt);			
		bottomPanel.add(cancelBt);
		SpringUtilities.makeGridButton(bottomPanel,1,2,45,10,5,0,10,0,20,80);
		//----------------------------------------------------------
		JPanel centerPanel = new JPanel(new BorderLayout());
		centerPanel.setPreferredSize(new Dimension(250,150));
		centerPanel.add(topPanel,BorderLayout.NORTH);
		centerPanel.add(areaPanel,BorderLayout.CENTER);
		centerPanel.add(bottomPanel,BorderLayout.SOUTH);
	//----------------------------------------------------------

		JPanel leftPanel = new JPanel(new BorderLayout());
		// The empty 10-pixel panels on each side serve only as margins around the center content.
		leftPanel.setPreferredSize(new Dimension(10,130));
			
		JPanel rightPanel = new JPanel(new BorderLayout());
		rightPanel.setPreferredSize(new Dimension(10,130));
		
	//----------------------------------------------------------
		JPanel panel = new JPanel(new BorderLayout());
		panel.add(leftPanel,BorderLayout.WEST);
		panel.add(rightPanel,BorderLayout.EAST);
		panel.add(centerPanel,BorderLayout.CENTER);
		return panel;
	}
	
	public class CloseAction extends AbstractAction {
		protected CloseAction() {
			super("Close Control");		
		}
		public void actionPerformed(ActionEvent e) {	
			setVisible(false);
			dispose();
		}
	}
	public String getTextArea(){		
		String result="";
		// Joins the lines into one, with a space before each line. "a\nb" becomes " a b", and an
		// empty area gives a single space, since splitting "" yields one empty element.
		String[] lines=textArea.getText().split("\\n");
		for(int i=0; i<lines.length ; i++) {
			result+=" "+lines[i];
		}
		return result;
	}

////////////////////////////////////////////////////////////////////////////////////	
}
