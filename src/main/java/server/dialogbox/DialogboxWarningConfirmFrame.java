/*
 * Builds a modal Yes/No confirmation dialog owned by a top-level frame. It shows an icon and a
 * multi-line bold message, and a two-button row sits under it. Construction stores every argument
 * first, places the window relative to the frame or the screen, and then builds the content from
 * the stored fields. Both buttons call the caller's listener when one is given and otherwise close
 * the dialog. The Yes button also carries a caller-chosen action command.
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
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SpringLayout;

import server.util.StringUtil;

import utility.buttonUI.ButtonCenter;
import utility.layout.SpringUtilities;
import utility.string.MultiLineLabelUI;

//-----------------------------------Warning message dialog box-----------------------------------//
public class DialogboxWarningConfirmFrame extends JDialog {
	private String msg = null;
	private int width = 0;
	private int hight = 0;
	private int startBt = 0;
	private ActionListener acLis = null, acCanLis = null;
	private String cmdAct = null, imageName = null;

	public DialogboxWarningConfirmFrame(JFrame frame, String title, String message, int x, int y, int w, int h,
			int startButton, ActionListener acLis, ActionListener acCanLis, String cmdAct, String imageName) {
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
		// Screen fallback: a 1280x800 screen puts the corner at (320, 200). With a frame at (0, 0)
		// sized 1200x900, the corner goes to (400, 300).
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
		// The content is built only after all fields are assigned. pack then sizes the window from
		// the message panel and the 30-pixel button row.
		getContentPane().add(CreateBody(), BorderLayout.PAGE_END);
		this.setResizable(false);
		this.pack();
	}

	private JComponent CreateBody() {
		// ---------------------------------------Create label image infomation---------------------------------------//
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

		// ---------------------------------------Create ButtonCenter---------------------------------------//
		ButtonCenter btOk = new ButtonCenter("Yes", font);
		// A listener shared by several dialogs can read this command from the event to tell which
		// one fired. No is given no command.
		btOk.setActionCommand(this.cmdAct);
		if (acLis == null) {
			btOk.addActionListener(new CloseAction());
		} else {
			btOk.addActionListener(acLis);
		}

		ButtonCenter btCancel = new ButtonCenter("No", font);
		// Only a null listener brings in CloseAction. A supplied listener runs alone and does not
		// close the dialog by itself.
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
		 * Hiding before disposing ends the modal wait, and then the window's resources are freed.
		 */
		public void actionPerformed(ActionEvent e) {
			DialogboxWarningConfirmFrame.this.setVisible(false);
			DialogboxWarningConfirmFrame.this.dispose();
		}
	}

}
