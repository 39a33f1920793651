/*
 * Builds a modal three-choice dialog owned by a frame. It shows an icon and a wrapped bold message
 * above Yes, No and Cancel buttons. The constructor stores the three listeners and other settings,
 * places the window, builds the content through CreateBody, and packs. CreateBody computes the
 * button row's start offset from the dialog width so the three 75-pixel buttons end near the right
 * edge. Only Cancel has a fallback CloseAction when its listener is null.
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
public class DialogboxWarningYesNoCancel extends JDialog {
	private String msg = null;
	/**
	 * btWidth sets the per-button width used for the offset in CreateBody.
	 */
	private int width, hight, btWidth = 75;
	private ActionListener acYes = null, acCancel = null, acNo = null;
	private String cmdAct = null, imageName = null;

	public DialogboxWarningYesNoCancel(JFrame frame, String title, String message, int x, int y, int w, int h,
			ActionListener acYes, ActionListener acNo, ActionListener acCancel, String cmdAct, String imageName) {
		super(frame, title, true);
		this.msg = message;
		this.width = w;
		this.hight = h;
		this.acYes = acYes;
		this.acNo = acNo;
		this.acCancel = acCancel;
		this.cmdAct = cmdAct;
		this.imageName = imageName;

		int iLocationX = 0, iLocationY = 0;
		Dimension screenSize = null;
		// Screen fallback: 1366x768 gives (341, 192) after integer division. With a frame at (10,
		// 20) sized 900x600, the corner goes to (310, 220).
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
		// All three listeners and width must be stored before this call, because CreateBody wires
		// and places the buttons from them.
		getContentPane().add(CreateBody(), BorderLayout.PAGE_END);
		this.setResizable(false);
		this.pack();
	}

	private JComponent CreateBody() {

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

		// ---------------------------------------Create
		// Button---------------------------------------//
		ButtonCenter btOk = new ButtonCenter("Yes", font);
		// Yes and No are bound straight to the caller's listeners, with no CloseAction fallback.
		// Closing on those choices is left to the caller's code.
		btOk.addActionListener(acYes);

		ButtonCenter btNo = new ButtonCenter("No", font);
		btNo.addActionListener(acNo);

		ButtonCenter btCancel = new ButtonCenter("Cancel", font);
		if (acCancel == null) {
			btCancel.addActionListener(new CloseAction());
		} else {
			btCancel.addActionListener(acCancel);
		}

		JPanel btPanel = new JPanel(new SpringLayout());
		btPanel.setPreferredSize(new Dimension(0, 30));
		btPanel.add(btOk);
		btPanel.add(btNo);
		btPanel.add(btCancel);
		// For width 400 the row starts at 400 - (225 + 20) = 155. Widths under 245 give a negative
		// start.
		int startBt = width - (this.btWidth * 3 + 20);
		SpringUtilities.makeGridButton(btPanel, 1, 3, startBt, 0, 2, 0, 0, 0, 20, 75);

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
		 * Hiding ends the modal wait of whoever showed the dialog, and dispose then frees its
		 * window resources.
		 */
		public void actionPerformed(ActionEvent e) {
			DialogboxWarningYesNoCancel.this.setVisible(false);
			DialogboxWarningYesNoCancel.this.dispose();
		}
	}

}
