/*
 * Builds a modal Yes/No confirmation dialog that belongs to another dialog. It shows an icon and a
 * wrapped bold message above two buttons. The constructor stores the caller's settings, positions
 * the window, then calls CreateBody, which reads those fields to build the content, and packs.
 * Each button runs the caller's listener, or a CloseAction when that listener is null. The caller
 * must show the dialog, and because it is modal, that call blocks until the dialog is hidden.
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
import javax.swing.SpringLayout;

import server.util.StringUtil;

import utility.buttonUI.ButtonCenter;
import utility.layout.SpringUtilities;
import utility.string.MultiLineLabelUI;

//-----------------------------------Warning message dialog box-----------------------------------//
public class DialogboxWarningConfirm extends JDialog {
	private String msg = null;
	private int width = 0;
	private int hight = 0;
	/**
	 * The button grid's start offset, passed unchanged from the caller to the layout helper.
	 */
	private int startBt = 0;
	private ActionListener acLis = null, acCanLis = null;
	private String cmdAct = null, imageName = null;

	public DialogboxWarningConfirm(JDialog frame, String title, String message, int x, int y, int w, int h, int startButton, ActionListener acLis,ActionListener acCanLis, String cmdAct, String imageName) {
		super(frame, title, true);
		this.msg = message;
		this.width = w;
		this.hight = h;
		this.startBt = startButton;
		this.acLis = acLis;
		this.acCanLis = acCanLis;
		this.cmdAct = cmdAct;
		this.imageName = imageName;

		int iLocationX = 0, iLocationY = 0;
		Dimension screenSize = null;
		// Without an owner, the corner sits a quarter into the screen, so 1920x1080 gives (480,
		// 270). With an owner, it sits a third into the owner's bounds, so an owner at (100, 50)
		// sized 900x600 gives (400, 250).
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
		// The fields must be set before this call because CreateBody reads them. pack comes after
		// it so the size follows the panels' preferred sizes.
		getContentPane().add(CreateBody(), BorderLayout.PAGE_END);
		this.setResizable(false);
		this.pack();
	}

	private JComponent CreateBody() {
		// ---------------------------------------Create label image
		// info---------------------------------------//
		JLabel labelIcon = new JLabel(StringUtil.createImageIcon(this.getClass(), imageName, true));
		JLabel txtBlank = new JLabel("   ");

		Font font = StringUtil.tahomaBOLD11;
		JLabel txtLabel = new JLabel(this.msg, JLabel.CENTER);
		txtLabel.setFont(font);
		txtLabel.setUI(new MultiLineLabelUI());

		JPanel txtPanel = new JPanel(new GridBagLayout());
		// The message area gets the caller's width and hight, and the 30-pixel button row stacks
		// below it.
		txtPanel.setPreferredSize(new Dimension(this.width, this.hight));
		txtPanel.add(labelIcon);
		txtPanel.add(txtBlank);
		txtPanel.add(txtLabel);

		// ---------------------------------------Create
		// Button---------------------------------------//
		ButtonCenter btOk = new ButtonCenter("Yes", font);
		// A caller's listener replaces the default close, so it must dispose the dialog itself if
		// the dialog should go away.
		if (acLis == null) {
			btOk.addActionListener(new CloseAction());
		} else {
			btOk.addActionListener(acLis);
		}

		ButtonCenter btCancel = new ButtonCenter("No", font);
		if (acCanLis == null) {
			btCancel.addActionListener(new CloseAction());
		}else {
			btCancel.addActionListener(acCanLis);
		}

		JPanel btPanel = new JPanel(new SpringLayout());
		btPanel.setPreferredSize(new Dimension(0, 30));
		btPanel.add(btOk);
		btPanel.add(btCancel);
		SpringUtilities.makeGridButton(btPanel, 1, 2, this.startBt, 0, 2, 0, 0, 0, 20, 75);

		// ---------------------------------------Create
		// Component---------------------------------------//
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
		 * Hides the dialog and then releases its native resources. This ends the modal block in
		 * whichever code showed it.
		 */
		public void actionPerformed(ActionEvent e) {
			DialogboxWarningConfirm.this.setVisible(false);
			DialogboxWarningConfirm.this.dispose();
		}
	}

}
