/*
 * Modal message dialog owned by another JDialog, showing an icon, a bold multi-line message and a
 * single OK button. OK runs the caller's listener when one is given, and otherwise just hides and
 * disposes the dialog. The message area is sized by w and h. The button is placed by absolute
 * position, startButton pixels from the left. The x and y arguments are not used; placement comes
 * from the owner or the screen, as in the other dialogs.
 */
package server.dialogbox;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagLayout;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import server.util.StringUtil;

import utility.buttonUI.ButtonCenter;
import utility.string.MultiLineLabelUI;

public class DialogboxWarning extends JDialog {
	private String msg=null;
	private int width=0;
	private int hight=0;
	private int startBt= 0;
	private ActionListener acLis=null;
	private String cmdAct=null;
	private String imageName=null;

	public DialogboxWarning(JDialog frame, String title, String message,int x,int y,int w,int h,int startButton,ActionListener acLis,String cmdAct,String imageName) {
		super(frame, title, true);
		msg=message;
		width=w;
		hight=h;
		startBt= startButton;
		this.acLis= acLis;
		this.cmdAct=cmdAct;
		this.imageName=imageName;
		
		Dimension screenSize=null;
		int screenWidth=0,screenHeight=0;		
		// No owner gives a quarter of the screen size, so 1920 by 1080 puts the corner at (480,
		// 270). With an owner, the corner goes a third of the way into it.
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
		getContentPane().add(CreateBody(), BorderLayout.PAGE_END);
		setResizable(false);
		pack();
	}
	
	private JComponent CreateBody() {
		JLabel labelIcon=new JLabel(StringUtil.createImageIcon(getClass(),imageName,true));
		JLabel txtBlank=new JLabel("   ");
		Font font=StringUtil.tahomaBOLD11;
		JLabel txtLabel=new JLabel(msg,JLabel.CENTER);
		txtLabel.setFont(font);
		txtLabel.setUI(new MultiLineLabelUI());
		JPanel txtPanel=new JPanel(new GridBagLayout());
		// GridBagLayout keeps the icon, spacer and message in one centred row inside this fixed w
		// by h area.
		txtPanel.setPreferredSize(new Dimension(width,hight));
		txtPanel.add(labelIcon);
		txtPanel.add(txtBlank);
		txtPanel.add(txtLabel);
		
		ButtonCenter btOk=new ButtonCenter("OK",font);
		// With a listener supplied, OK does not close the dialog, so that listener must dispose
		// it.
		if(acLis==null){
			btOk.addActionListener(new CloseAction());
		}else{
			btOk.addActionListener(acLis);
		}
		
		// No layout manager, so btOk is placed by hand at startBt inside the 30 pixel high panel.
		JPanel btPanel=new JPanel(null);
		btPanel.setPreferredSize(new Dimension(0,30));
		// To centre the 75-pixel button in a 300-pixel-wide dialog, startBt would be (300 - 75) /
		// 2 = 112.
		btOk.setBounds(startBt,0,75,20);
		btPanel.add(btOk);
		
		JPanel panel = new JPanel(new BorderLayout());
		panel.add(txtPanel,BorderLayout.PAGE_START);
		panel.add(btPanel,BorderLayout.CENTER);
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
////////////////////////////////////////////////////////////////////////////////////	
}
