/*
 * Builds a modal Yes/No confirmation dialog owned by a frame. It shows an icon next to a padded,
 * wrapped bold message, with two buttons beneath. The constructor records the arguments, places
 * the window, builds the content with CreateBody, and packs. Unlike a caller-given offset, the
 * button start position is worked out inside CreateBody from the dialog width, so the pair ends
 * near the right edge. A null listener on either button falls back to a CloseAction that hides and
 * disposes the dialog.
 */
package server.dialogbox;

import java.awt.BorderLayout;
import java.awt.Dimension;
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
import javax.swing.border.EmptyBorder;

import server.util.StringUtil;

import utility.buttonUI.ButtonCenter;
import utility.layout.SpringUtilities;
import utility.string.MultiLineLabelUI;

//-----------------------------------Warning message dialog box-----------------------------------//
@SuppressWarnings("serial")
public class DialogboxWarningConfirmFramePanel extends JDialog {
	private String msg = null;
	/**
	 * xButton is written by CreateBody from width. It holds no meaningful value before the
	 * constructor calls that method.
	 */
	private int width , hight , xButton ;
	private ActionListener acLis = null, acCanLis = null;
	private String cmdAct = null, imageName = null;

	public DialogboxWarningConfirmFramePanel(JFrame frame, String title, String message, int w, int h,
			ActionListener acLis, ActionListener acCanLis, String cmdAct, String imageName) {
		super(frame, title, true);
		this.msg = message;
		this.width = w;
		this.hight = h;
		this.acLis = acLis;
		this.acCanLis = acCanLis;
		this.cmdAct = cmdAct;
		this.imageName = imageName;

		int iLocationX = 0, iLocationY = 0;
		Dimension screenSize = null;
		// With no frame, a 1600x900 screen gives a corner at (400, 225). With a frame at (50, 50)
		// sized 600x300, the corner lands at (250, 150).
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
		// width must already be stored here, because CreateBody derives the button offset and the
		// panel size from it.
		getContentPane().add(CreateBody(), BorderLayout.PAGE_END);
		this.setResizable(false);
		this.pack();
	}

	private JComponent CreateBody() {
		// ---------------------------------------Create label image info---------------------------------------//
		JLabel labelIcon = new JLabel(StringUtil.createImageIcon(this.getClass(), imageName, true));//image info
		
		JLabel txtLabel = new JLabel(this.msg, JLabel.CENTER);
		txtLabel.setFont(StringUtil.tahomaBOLD11);
		txtLabel.setUI(new MultiLineLabelUI());

		JPanel txtPanel = new JPanel(new GridBagLayout());
		// A 10-pixel margin on each side surrounds the icon and text. No spacer label separates
		// them.
		txtPanel.setBorder(new EmptyBorder(10, 10, 10, 10));
		
		txtPanel.add(labelIcon);
		txtPanel.add(txtLabel);

		// ---------------------------------------Create
		// Button---------------------------------------//
		ButtonCenter btOk = new ButtonCenter("Yes", StringUtil.tahomaBOLD11);
		btOk.setActionCommand(this.cmdAct);
		if (acLis == null) {
			btOk.addActionListener(new CloseAction());
		} else {
			btOk.addActionListener(acLis);
		}

		ButtonCenter btCancel = new ButtonCenter("No", StringUtil.tahomaBOLD11);
		if (acCanLis == null) {
			btCancel.addActionListener(new CloseAction());
		} else {
			btCancel.addActionListener(acCanLis);
		}

		JPanel btPanel = new JPanel(new SpringLayout());
		btPanel.add(btOk);
		btPanel.add(btCancel);
		
		// right-align two 75px buttons with a 20px margin
		xButton = this.width - ((75*2)+20);
		// For width 400 the offset is 400 - 170 = 230. A width under 170 gives a negative offset.
		SpringUtilities.makeGridButton(btPanel, 1, 2, xButton, 0, 2, 0, 0, 0, 20, 75);

		JPanel panel = new JPanel(new BorderLayout());
		// The preferred size sits on the outer panel, so text and buttons share width by hight.
		// The button row fills whatever height the text panel leaves.
		panel.setPreferredSize(new Dimension(this.width, this.hight));
		panel.add(txtPanel, BorderLayout.PAGE_START);
		panel.add(btPanel, BorderLayout.CENTER);
		return panel;
	}

	public class CloseAction extends AbstractAction {
		protected CloseAction() {
			super("Close Control");
		}

		public void actionPerformed(ActionEvent e) {
			DialogboxWarningConfirmFramePanel.this.setVisible(false);
			DialogboxWarningConfirmFramePanel.this.dispose();
		}
	}

}
