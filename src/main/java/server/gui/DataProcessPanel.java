/*
 * Shows a scrolling, timestamped log of processing messages inside a closable panel. The
 * constructor builds the text pane through CreateBody and adds it to the center of the panel.
 * DisplayMsg then appends one numbered line per call and keeps the view scrolled to the end.
 */
package server.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.Date;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;

import server.center.PanelBasicClose;
import server.util.LabelUtil;
import server.util.StringUtil;

import utility.textPaneUI.MyJTextPane;

public class DataProcessPanel extends PanelBasicClose {
	private MyJTextPane txtPane = null;
	/**
	 * Counts the lines shown since the last clear and supplies the row number printed at the start
	 * of each line.
	 */
	private int rowcount = 0;

	public DataProcessPanel(GuiCenter guiCenter) {
		super(LabelUtil.menuProcessR, Color.white, StringUtil.angsaBOLD12,
				new EmptyBorder(0, 0, 0, 0), null, 10, "close-box-red.png",
				null, null, null, guiCenter);

		add(CreateBody(), BorderLayout.CENTER);
	}

	/** Create Body **/
	public JComponent CreateBody() {
		txtPane = new MyJTextPane(12, null, 1000);
		txtPane.setSelectedTextColor(Color.blue);

		JScrollPane scrollTable = new JScrollPane(txtPane,
				JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
				JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);

		JPanel panelBody = new JPanel(new BorderLayout());
		panelBody.setBackground(Color.white);

		panelBody.add(scrollTable, BorderLayout.CENTER);
		return panelBody;
	}

	public void DisplayMsg(String msg) {
		try {
			if (txtPane != null) {
				// Caps the pane at 3000 lines. For example, the call after row 3000 clears the
				// text, resets the count to 0 and shows its message as row 1.
				if (rowcount >= 3000) {
					txtPane.setText("");
					rowcount = 0;
				}
				rowcount++;
				// The prefix is the row number passed through StringUtil.padStr with width 4 and
				// fill '0', followed by the current time in brackets.
				String lineInfo = StringUtil.padStr(Integer.toString(rowcount),
						4, '0', true)
						+ "  ["
						+ StringUtil.getFormatDateTimeMs(new Date()) + "] ";
				txtPane.Display(lineInfo + msg);
				// Moving the caret to the document's length makes the pane scroll to the newest
				// line.
				txtPane.setCaretPosition(txtPane.getDocument().getLength());
			}
		} catch (Exception e) {
		}
	}
}
