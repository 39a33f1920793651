/*
 * Builds a modal, single-button warning dialog owned by a frame. It shows an icon and a wrapped
 * bold message, with an OK button pinned near the right edge. The constructor stores the
 * arguments, works out the button's x offset from the width, positions the window, then builds the
 * content and packs. The OK button is placed by absolute bounds in a panel with no layout manager.
 * Pressing it runs the caller's listener, or closes the dialog when none is given.
 */
package server.dialogbox;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import server.util.StringUtil;

import utility.buttonUI.ButtonCenter;
import utility.string.MultiLineLabelUI;

//-----------------------------------Warning message dialog box-----------------------------------//
@SuppressWarnings("serial")
public class DialogboxWarningFrame extends JDialog {
	private String msg = null;
	/**
	 * btWidth is fixed at 75. startBt depends on both btWidth and width, so it is computed only
	 * after width is assigned.
	 */
	private int width , hight , btWidth = 75, startBt ;
	private ActionListener acLis = null;
	private String cmdAct = null, imageName = null;

	public DialogboxWarningFrame(JFrame frame, String title, String message, int x, int y, int w, int h,
			ActionListener acLis, String cmdAct,String imageName) {
		super(frame, title, true);
		this.msg = message;
		this.width = w;
		this.hight = h;
		this.acLis = acLis;
		this.cmdAct = cmdAct;
		this.imageName = imageName;
		// For width 400 the OK button starts at 400 - 75 - 20 = 305, which leaves 20 pixels to its
		// right. A width below 95 makes the offset negative.
		this.startBt = width - btWidth - 20;
		
		int iLocationX = 0, iLocationY = 0;
		Dimension screenSize = null;
		// Without a frame, a 1920x1200 screen puts the corner at (480, 300). A frame at (200, 100)
		// sized 600x450 gives (400, 250).
		if (frame == null) {
			Toolkit tk = Toolkit.getDefaultToolkit();
			screenSize = tk.getScreenSize();
			iLocationX = screenSize.width / 4;
			iLocationY = screenSize.height / 4;
		} else {
			screenSize = frame.getSize();
			Point p = frame.getLocation();
			iLocationX = p.x + screenSize.width / 3;
			iLocationY = p.y + screenSize.height / 3;
		}

		this.setLocation(iLocationX, iLocationY);
		getContentPane().add(CreateBody(), BorderLayout.PAGE_END);
		this.setResizable(false);
		this.pack();
	}

	private JComponent CreateBody() {
//-------------------------------------------------------	- Create label image info
//		|		|									|	-
//		|		|									|
//		|		|				lb text msg			|	txtPanel
//		|		|									|
//		|		|									|	-
//										btPanel
//-------------------------------------------------------	- -Create Button
		JLabel labelIcon = new JLabel(StringUtil.createImageIcon(this.getClass(), imageName, true));
		JLabel txtBlank = new JLabel("   ");

		Font font = StringUtil.tahomaBOLD11;
		JLabel txtLabel = new JLabel(this.msg, JLabel.CENTER);
		txtLabel.setFont(font);
		txtLabel.setUI(new MultiLineLabelUI());

		JPanel txtPanel = new JPanel(new GridBagLayout());
		txtPanel.setPreferredSize(new Dimension(this.width, this.hight));
		
		txtPanel.add(labelIcon);
		txtPanel.add(txtBlank);
		txtPanel.add(txtLabel);
		
		// ---------------------------------------Create Button---------------------------------------//
		JPanel btPanel = new JPanel(null);
		btPanel.setPreferredSize(new Dimension(0, 30));
		
		ButtonCenter btOk = new ButtonCenter("OK", font);
		Insets insets = btPanel.getInsets();	
		btOk.setBounds(startBt + insets.left, insets.top, btWidth, 20);

		if (acLis == null) {
			btOk.addActionListener(new CloseAction());
		} else {
			btOk.addActionListener(acLis);
		}
		// cmdAct is applied only when it is not null. Otherwise the button keeps its default
		// command.
		if(this.cmdAct != null) btOk.setActionCommand(this.cmdAct);
		btPanel.add(btOk);
		
		// ---------------------------------------Create Component---------------------------------------//
		JPanel panel = new JPanel(new BorderLayout());
		panel.add(txtPanel, BorderLayout.PAGE_START);
		panel.add(btPanel, BorderLayout.CENTER);
		return panel;
	}

	public class CloseAction extends AbstractAction {
		protected CloseAction() {
			super("Close Control");
		}
		/**
		 * Hides the dialog first so the modal call that showed it returns, then disposes it.
		 */
		public void actionPerformed(ActionEvent e) {
			DialogboxWarningFrame.this.setVisible(false);
			DialogboxWarningFrame.this.dispose();
		}
	}

}
