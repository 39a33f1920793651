/*
 * Builds a non-modal, always-on-top sign-in dialog with username and password fields, a lock icon,
 * and Sign In and Cancel buttons. The caller's listener is wired only to Sign In. When Sign In
 * fires, the listener reads the trimmed entries through getUserName and getPassWord, or through
 * the field getters, and must hide the dialog itself. Cancel, and closing the window, end the
 * whole process.
 */
package server.dialogbox;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SpringLayout;

import server.util.StringUtil;

import utility.buttonUI.ButtonCenter;
import utility.fieldUI.JPasswordFieldBorder;
import utility.fieldUI.JTextFieldBorder;
import utility.layout.SpringUtilities;

public class DialogboxLogin extends JDialog {
	private Toolkit tk=null;
	private Dimension screenSize=null;
	private int screenHeight,screenWidth;

	private JTextField userField = null;
	private JPasswordField passField = null;
	private JButton cancelBt=null;
	private ActionListener acLis=null;

	public DialogboxLogin(ActionListener acLis) {
		this.acLis=acLis;
		setTitle("Sign In");
		setAlwaysOnTop(true);
		tk=Toolkit.getDefaultToolkit();
		screenSize=tk.getScreenSize();
		screenHeight=screenSize.height;
		screenWidth=screenSize.width;
		// CreateBody assigns cancelBt, so it must run before the window listener below can ever
		// fire.
		getContentPane().add(CreateBody(), BorderLayout.PAGE_END);
		addWindowListener(new WindowAdapter() {
			// Closing the window goes through Cancel, so it also ends the process instead of just
			// hiding the dialog.
			public void windowClosing(WindowEvent we) {cancelBt.doClick();}
		});
		// Places the left edge 150 pixels left of the screen's middle, a quarter of the way down.
		// On a 1920 by 1080 screen this gives (810, 270).
		setLocation(screenWidth/2-150,screenHeight/4);
		setResizable(false);
		pack();
	}

	private JComponent CreateBody() {
		userField = new JTextFieldBorder(StringUtil.colorBorderTxt);			
		passField = new JPasswordFieldBorder(StringUtil.colorBorderTxt);
		// -------------------Top -----------------------------------
		JPanel topPanel = new JPanel(new SpringLayout());
		topPanel.add(new JLabel("Username :"));
		topPanel.add(userField);				
		topPanel.add(new JLabel("Password :"));
		topPanel.add(passField);
		SpringUtilities.makeGridRow(topPanel,4,1,0,10,0,0,0,25,20);

		// -------------------bottom -----------------------------------
		JButton signInBt=new ButtonCenter("Sign In", StringUtil.angsaBOLD12);
		// Sign In has no handler of its own, so the dialog stays open until acLis hides or
		// disposes it.
		signInBt.addActionListener(acLis);

		cancelBt=new ButtonCenter("Cancel", StringUtil.angsaBOLD12);
		cancelBt.addActionListener(new CloseAction());
		JPanel bottomPanel = new JPanel(new SpringLayout());
		bottomPanel.add(signInBt);			
		bottomPanel.add(cancelBt);
		SpringUtilities.makeGridButton(bottomPanel,1,2,0,10,4,0,10,0,20,85);
		//----------------------------------------------------------
		JPanel rightPanel = new JPanel(new BorderLayout());
		rightPanel.setPreferredSize(new Dimension(200,130));
		rightPanel.add(topPanel,BorderLayout.NORTH);
		rightPanel.add(bottomPanel,BorderLayout.SOUTH);
	//----------------------------------------------------------			

		JPanel leftPanel = new JPanel(new SpringLayout());
		leftPanel.setPreferredSize(new Dimension(100,100));
		leftPanel.add(new JLabel(StringUtil.createImageIcon(getClass(),"locked-users.png",true)));
		SpringUtilities.makeGrid(leftPanel,1,1,23,20,0,0);
	//----------------------------------------------------------

		JPanel panel = new JPanel(new BorderLayout());
		panel.add(leftPanel,BorderLayout.WEST);
		panel.add(rightPanel,BorderLayout.CENTER);
		return panel;
	}
	
	public class CloseAction extends AbstractAction {
		protected CloseAction() {
			super("Login Control");		
		}
		public void actionPerformed(ActionEvent e) {	
			setVisible(false);
			dispose();
			// Ends the whole JVM, not just this dialog, so cancelling sign-in quits the program.
			System.exit(0);
		}
	}
	public String getUserName(){		
		// The text is trimmed, so an empty field or one with only spaces returns "".
		return userField.getText().trim();
	}
	public String getPassWord(){
		// The password is read as a String through getText and trimmed, so leading or trailing
		// spaces typed in the password are dropped.
		return passField.getText().trim();
	}
	public JTextField getUserField(){
		return userField;
	}
	public JPasswordField getPassField(){
		return passField;
	}
////////////////////////////////////////////////////////////////////////////////////	
}
