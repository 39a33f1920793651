/*
 * Builds a 25-pixel-high dialog header whose preferred width is 10 pixels less than the given
 * width, with the title on the left and a close button on the right that runs the caller's
 * ActionListener when pressed.
 */
package server.center;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import utility.buttonUI.ButtonClose;

public class PanelTitleDialog extends JPanel {
	
	public PanelTitleDialog(String title, Font font, int width, ActionListener action) {
		super(new BorderLayout());
		setPreferredSize(new Dimension(width - 10, 25));
		JLabel labelTitle = new JLabel(title);
		labelTitle.setFont(font);
		JPanel panelLabel = new JPanel(new FlowLayout(FlowLayout.LEFT, 15, 3));
		panelLabel.setPreferredSize(new Dimension(200, 25));
		panelLabel.add(labelTitle);
		
		// Null layout, so the button appears only with the bounds set below, which put it 25
		// pixels in from the left of this 50-pixel box.
		JPanel panelBt = new JPanel(null);
		panelBt.setPreferredSize(new Dimension(50, 25));
		Insets insets = panelBt.getInsets();
		JButton closeBt = new ButtonClose();
		closeBt.addActionListener(action);

		Dimension size = closeBt.getPreferredSize();
		closeBt.setBounds(insets.left + 25, insets.top, size.width, size.height);
		
		panelBt.add(closeBt);
		
		add(panelLabel, BorderLayout.WEST);
		add(panelBt, BorderLayout.EAST);
	}
}
