/*
 * Shows a connection log in a vertically split panel. The top area is empty here and is filled by
 * other code through getPanelBodyTop. DisplayMsg appends numbered, time-stamped lines to the
 * scrolling text pane below.
 */
package server.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.util.Date;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.border.EmptyBorder;

import server.center.PanelBasicClose;
import server.util.LabelUtil;
import server.util.StringUtil;

import utility.splitPaneUI.MySplitPane;
import utility.textPaneUI.MyJTextPane;

public class TAFFConnectionPanel extends PanelBasicClose {

	private JPanel panelBodyTop=null; 
	private MyJTextPane txtPane=null;
	/**
	 * Counts the lines shown since the last clear; DisplayMsg resets it when it reaches 3000.
	 */
	private int rowcount=0;
	
	public TAFFConnectionPanel(GuiCenter gui) { // khoi tao ban dau
		super(LabelUtil.menuTAFFC, Color.white, StringUtil.angsaBOLD12, new EmptyBorder(0, 0, 0, 0), null, 10, "close-box-red.png", null,null,null, gui);
		add(CreateBody(),BorderLayout.CENTER);		
	}
/*==================================================================================================*/
/* 										Body Connection Panel 										*/	
	
	public JComponent CreateBody(){
		
		panelBodyTop=new JPanel(new BorderLayout());
		panelBodyTop.setMinimumSize(new Dimension(0,226));
		panelBodyTop.setBackground(Color.white);
		
		txtPane =new MyJTextPane(12, null, 1000);
		txtPane.setSelectedTextColor(Color.blue);
		JScrollPane scrollTable=new JScrollPane(txtPane,JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		JPanel panelBodyBottom=new JPanel(new BorderLayout());
		panelBodyBottom.setMinimumSize(new Dimension(0,92));
		panelBodyBottom.setBackground(Color.white);
		panelBodyBottom.add(scrollTable, BorderLayout.CENTER);	
		
		MySplitPane splitPane = new MySplitPane(JSplitPane.VERTICAL_SPLIT, 0.0, 7, panelBodyTop, panelBodyBottom);
		// The divider starts at the top panel's 226-pixel minimum, so the pane opens with the top
		// area at its smallest.
		splitPane.setDividerLocation(226);
		
		return splitPane;
	}

	/*========================================================================================================================*/
	
	public JPanel getPanelBodyTop() {
		return panelBodyTop;
	}
	
	// display
	public void DisplayMsg(String msg){
		// Any exception is dropped, so a display failure does not reach the caller.
		try{
			if(txtPane!=null){
				// At 3000 lines the pane is emptied and numbering starts over, so the 3001st
				// message shows as row 1.
				if(rowcount>=3000){ 
					txtPane.setText(""); // reset text pane
					rowcount=0;
				}
				rowcount++;
				
				// The row number is padded with '0' to four characters and followed by the current
				// time in brackets.
				String lineInfo = StringUtil.padStr(Integer.toString(rowcount), 4, '0', true)+"  ["+StringUtil.getFormatDateTimeMs(new Date())+"] ";
				txtPane.Display(lineInfo+msg);
				// Moves the caret to the end so the view follows the newest line.
				txtPane.setCaretPosition(txtPane.getDocument().getLength());
			}
		}catch(Exception ex){}
	}
}
