/*
 * Builds a 25-pixel-high title bar. A GradientPanel filled with two colours holds a left-aligned
 * title label, with an icon if one is named. When a right-hand image or message is given, the bar
 * also gets a right-hand component. The shorter constructors fill the missing right-hand arguments
 * with null and the right padding with the static posRight, ending in the twelve-argument
 * constructor. The fourteen-argument constructor takes the gradient colours from the caller. A
 * right-hand icon without text becomes a button whose CloseAction calls ClosePanel and UpdateMsg
 * on the shared GuiCenter.
 */
package server.center;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import server.gui.GuiCenter;
import server.util.StringUtil;

import utility.buttonUI.ButtonCenter;
import utility.panelUI.GradientPanel;

public class PanelTitle extends JPanel {
	private Color stColor = null;
	private Color exColor = null;
	private JPanel panel = null;
	private int posLeft;
	/**
	 * Static, so every instance shares it; it is the right padding that the eleven-argument
	 * constructor passes on, and it stays 0 unless assigned elsewhere.
	 */
	static int posRight = 0;
	private GuiCenter guiCenter = null;
	
	public PanelTitle(String label, Color fg, Font font, String imageName, int posLeft, GuiCenter guiCenter) {
		this(label, fg, font, imageName, posLeft, null, null, null, null, null, guiCenter);
	}
	public PanelTitle(String label, Color fg, Font font, String imageName, int posLeft, String pathImgRight, String msg, Color fgRight, Font fontRight, String tooltip, GuiCenter guiCenter) {
		this(label, fg, font, imageName, posLeft, pathImgRight, msg, fgRight, fontRight, tooltip, posRight, guiCenter);
	}
	public PanelTitle(String label, Color fg, Font font, String imageName, int posLeft, String pathImgRight, String msg, Color fgRight, Font fontRight, String tooltip, int posRight, GuiCenter guiCenter) {
		this.guiCenter = guiCenter;
		// Must be set before CreateTitle runs, because CreateTitle reads this field for the
		// label's left padding.
		this.posLeft = posLeft;
		stColor = new Color(85, 131, 211);
		exColor = new Color(11, 63, 153);
		// This constructor uses a fixed pair of blues; the fourteen-argument constructor takes its
		// colours from the caller instead.
		panel = new GradientPanel(1, stColor, exColor);
		setLayout(new BorderLayout());
		setPreferredSize(new Dimension(0, 25));

		panel.add(CreateTitle(label, fg, font, imageName), BorderLayout.BEFORE_LINE_BEGINS);
		// CreateCloseButton builds nothing when both image and message are null, and would then
		// call setBorder on null, so the right-hand part is only requested when one of them is
		// set.
		if(pathImgRight != null || msg != null) {
			panel.add(CreateCloseButton(pathImgRight, msg, fgRight, fontRight, tooltip, posRight), BorderLayout.AFTER_LINE_ENDS);
		}
		add(panel, BorderLayout.CENTER);
	}
	
	public PanelTitle(String label, Color fg, Font font, String pathImg, int posLeft, String pathImgRight, String msg, Color fgRight, Font fontRight, String tooltip, int posRight, Color stColor, Color exColor, GuiCenter guiCenter) {
		this.guiCenter = guiCenter;
		this.posLeft = posLeft;
		this.stColor = stColor;
		this.exColor = exColor;
		panel = new GradientPanel(2, stColor, exColor);
		setLayout(new BorderLayout());
		setPreferredSize(new Dimension(0, 25));

		panel.add(CreateTitle(label, fg, font, pathImg), BorderLayout.BEFORE_LINE_BEGINS);
		if(pathImgRight != null || msg != null) {
			panel.add(CreateCloseButton(pathImgRight, msg, fgRight, fontRight, tooltip, posRight), BorderLayout.EAST);
		}
		add(panel, BorderLayout.CENTER);
	}
	
	private JLabel CreateTitle(String title, Color fg, Font font, String imageName) {
		JLabel labelIcon = null;
		if(imageName != null) {
			labelIcon = new JLabel(StringUtil.createImageIcon(getClass(), imageName, true), JLabel.LEFT);
			labelIcon.setText(title);
		} else {
			labelIcon = new JLabel(title, JLabel.LEFT);
		}
		// Pads the left side only, e.g. posLeft 10 puts the text 10 pixels in from the bar's left
		// edge.
		labelIcon.setBorder(new EmptyBorder(0, posLeft, 0, 0));
		labelIcon.setForeground(fg);
		labelIcon.setFont(font);
		
		return labelIcon;
	}
	
	private JComponent CreateCloseButton(String imageName, String msg, Color fg, Font font, String tooltip, int posRight) {
		ImageIcon icon = null;
		JComponent comp = null;
		// A message alone gives a plain label, an image alone gives a close button, and an image
		// with a message gives a button showing both with no action attached here; only the two
		// button cases get the tooltip.
		if(imageName == null) {
			if(msg != null) {
				comp = new JLabel(msg);
				comp.setFont(font);
			}
		} else {
			comp = null;
			icon = StringUtil.createImageIcon(getClass(), imageName, true);
			if(msg == null) {
				comp = new ButtonCenter(icon, new CloseAction());
			} else {
				comp = new ButtonCenter(msg, icon, font);
			}
			comp.setToolTipText(tooltip);
		}
		// posRight pads the right side so the component keeps that distance from the bar's right
		// edge.
		comp.setBorder(new EmptyBorder(0, 0, 0, posRight));
		
		return comp;
	}
	
	/**
	 * Close button
	 */
	class CloseAction extends AbstractAction {
		protected CloseAction() {
			super("CloseMenu Control");
		}
	
		/**
		 * Uses the GuiCenter passed to the constructor, so it must be non-null whenever this
		 * button can be clicked.
		 */
		public void actionPerformed(ActionEvent e) {
			guiCenter.ClosePanel("");
			guiCenter.UpdateMsg("");
		}
	}

}
