/*
 * Bordered panel whose top edge holds a PanelTitle built from the given label, image and
 * close-button settings, with the GUI center passed through to it.
 */
package server.center;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;

import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.LineBorder;

import server.gui.GuiCenter;
import server.util.StringUtil;

public class PanelBasicClose extends JPanel
{
	public PanelBasicClose(String label, Color fg, Font font, Border emptyBorder,
			String imageName, int posLeft, String pathImgClose, String msg, Color fgClose, Font fontClose, GuiCenter guiCenter)
	{
		Border lineBorder = new LineBorder(StringUtil.colorBorderPanel);
		// The empty border is the outer layer, so it spaces the line border away from the panel's
		// surroundings.
		Border bevelLineBorder = new CompoundBorder(emptyBorder, lineBorder);

		setLayout(new BorderLayout());
		setBorder(bevelLineBorder);
		setBackground(StringUtil.colorBgPanel);

		add(new PanelTitle(label, fg, font, imageName, posLeft, pathImgClose, msg, fgClose, fontClose, "Close", 5, guiCenter), BorderLayout.PAGE_START);
	}
}
