/*
 * Builds a header strip with a 48 by 48 icon on the left, a title and a smaller dark description
 * stacked to its right, and optionally a button. The first two constructors place everything by
 * absolute bounds on this 55-pixel-high panel. The third puts the icon and texts on an intro panel
 * of the given size and the button on a 50 by 50 panel, side by side under a BorderLayout. The
 * text column starts at insets.left plus width_img plus inset_img, e.g. 0 + 48 + 25 = 73.
 */
package server.center;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import server.util.StringUtil;

public class PanelTitleInner extends JPanel {
	private JLabel txtTitle = null;
	private JLabel txtIcon = null;
	private JLabel txtDesc = null;
	private Insets insets = null;
	private Dimension size = null;
	/**
	 * The icon box size and the gap after it together fix where the title and description begin.
	 */
	private int width_img = 48;
	private int heigth_img = 48;
	private int inset_img = 25;
	
	public PanelTitleInner(String imageName, String title, Font fontTitle, String desc, Font font) {
		// Null layout: each child shows only with the bounds set below, and the panel's preferred
		// size is the fixed 55-pixel height rather than one derived from its children.
		super(null);
		setPreferredSize(new Dimension(0, 55));
		
		txtIcon = new JLabel(StringUtil.createImageIcon(getClass(), imageName, true));
		JPanel panelImg = new JPanel(null);
		
		// Insets are read before the panel is shown, and every offset below is added to them.
		insets = getInsets();
		size = txtIcon.getPreferredSize();
		txtIcon.setBounds(insets.left + 15,
				insets.top + 6,
				width_img,
				heigth_img);
		panelImg.add(txtIcon);
		
		txtTitle = new JLabel(title, JLabel.LEADING);
		txtTitle.setFont(fontTitle);
		size = txtTitle.getPreferredSize();
		txtTitle.setBounds(insets.left + width_img + inset_img,
				insets.top + 6,
				size.width,
				size.height);
		txtDesc = new JLabel(desc, JLabel.LEADING);
		txtDesc.setFont(font);
		txtDesc.setForeground(new Color(52, 40, 38));
		
		size = txtDesc.getPreferredSize();
		// The description sits at y 28 against the title's 6, so it starts 22 pixels lower.
		txtDesc.setBounds(insets.left + width_img + inset_img,
				insets.top + 28,
				size.width,
				size.height);
		
		// A Swing component has only one parent, so adding the icon here moves it out of panelImg
		// and into this panel.
		add(txtIcon);
		add(txtTitle);
		add(txtDesc);
	}
	
	public PanelTitleInner(String imageName, String title, Font fontTitle, String desc, Font font, JButton bt) {
		super(null);
		setPreferredSize(new Dimension(0, 55));
		
		txtIcon = new JLabel(StringUtil.createImageIcon(getClass(), imageName, true));
		JPanel panelImg = new JPanel(null);
		
		insets = getInsets();
		size = txtIcon.getPreferredSize();
		txtIcon.setBounds(insets.left + 15,
				insets.top + 6,
				width_img,
				heigth_img);
		panelImg.add(txtIcon);
		
		txtTitle = new JLabel(title, JLabel.LEADING);
		txtTitle.setFont(fontTitle);
		size = txtTitle.getPreferredSize();
		txtTitle.setBounds(insets.left + width_img + inset_img,
				insets.top + 6,
				size.width,
				size.height);
		txtDesc = new JLabel(desc, JLabel.LEADING);
		txtDesc.setFont(font);
		txtDesc.setForeground(new Color(52, 40, 38));
		
		size = txtDesc.getPreferredSize();
		txtDesc.setBounds(insets.left + width_img + inset_img,
				insets.top + 28,
				size.width,
				size.height);
		
		size = bt.getPreferredSize();	
		// The x of 549 is fixed from the left inset, whatever the panel's actual width.
		bt.setBounds(insets.left + 549,
				insets.top + 10,
				size.width,
				size.height);
		
		add(txtIcon);
		add(txtTitle);
		add(txtDesc);
		add(bt);
	}
 	public PanelTitleInner(String imageName, String title, Font fontTitle, String desc, Font font, JButton bt, int width, int height) {
		super(new BorderLayout());

		txtIcon = new JLabel(StringUtil.createImageIcon(getClass(), imageName, true));

		// Set introduction panel
		JPanel panelIntro = new JPanel(null);
		panelIntro.setPreferredSize(new Dimension(width, height));
		
		// Uses the intro panel's insets, since this constructor lays out the icon and texts there
		// rather than on this panel.
		insets = panelIntro.getInsets();
		size = txtIcon.getPreferredSize();
		txtIcon.setBounds(insets.left + 15,
				insets.top + 6,
				width_img,
				heigth_img);
		
		txtTitle = new JLabel(title, JLabel.LEADING);
		txtTitle.setFont(fontTitle);
		size = txtTitle.getPreferredSize();
		txtTitle.setBounds(insets.left + width_img + inset_img,
				insets.top + 6,
				size.width,
				size.height);
		txtDesc = new JLabel(desc, JLabel.LEADING);
		txtDesc.setFont(font);
		txtDesc.setForeground(new Color(52, 40, 38));
		
		size = txtDesc.getPreferredSize();
		txtDesc.setBounds(insets.left + width_img + inset_img,
				insets.top + 28,
				size.width,
				size.height);
		
		panelIntro.add(txtIcon);
		panelIntro.add(txtTitle);
		panelIntro.add(txtDesc);
		
		// Set button panel
		JPanel panelButton = new JPanel(null);
		panelButton.setPreferredSize(new Dimension(50, 50));
		
		insets = panelButton.getInsets();
		size = bt.getPreferredSize();
		// Places the button 7 pixels in from the left of the 50-pixel button panel and 10 pixels
		// down.
		bt.setBounds(insets.left + 7,
				insets.top + 10,
				size.width,
				size.height);
		
		panelButton.add(bt);
		
		// In left-to-right orientation these are WEST and EAST, so the button panel hugs the right
		// edge.
		add(panelIntro, BorderLayout.BEFORE_LINE_BEGINS);
		add(panelButton, BorderLayout.AFTER_LINE_ENDS);
	}
}
