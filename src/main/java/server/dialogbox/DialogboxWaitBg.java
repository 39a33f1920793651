/*
 * Undecorated modal wait dialog, the same as DialogboxTransparent except that the animation and
 * message sit on opaque white JPanels. Size comes from w and h, and position from the owner frame
 * or the screen; x, y and acLis are not used. SwapResult swaps the body for a centred result
 * message, using the panelBody that CreateBody assigns.
 */
package server.dialogbox;

import com.imgGIF.ImgLoading;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import server.util.LabelUtil;
import server.util.StringUtil;

import utility.string.MultiLineLabelUI;

public class DialogboxWaitBg extends JDialog{
	
	private String msg=null;
	private JPanel panelBody=null;
	
public DialogboxWaitBg(Frame frame, String title, String message,int x,int y,int w,int h,ActionListener acLis) {
		
		 super(frame, title, true);
		 msg=message;

		Dimension screenSize=null;
		int screenWidth,screenHeight;
		if(frame==null) {
			Toolkit tk=Toolkit.getDefaultToolkit();
			screenSize=tk.getScreenSize();
			screenWidth=screenSize.width/4;
			screenHeight=screenSize.height/4;
		}else {
			screenSize=frame.getSize();
			Point p=frame.getLocation();
			screenWidth=p.x+screenSize.width/3;
			screenHeight=p.y+screenSize.height/3;
		}
		setLocation(screenWidth,screenHeight);
		setLayout(new BorderLayout());
		setPreferredSize(new Dimension(w,h));
		getContentPane().add(CreateBody(), BorderLayout.CENTER);
		// Must precede pack, since decoration cannot change once the dialog is displayable.
		setUndecorated(true);
		
		setResizable(false);		
		pack();
		
 }
 public JComponent CreateBody(){

		 panelBody=new JPanel(new BorderLayout()); 
		 panelBody.setBackground(StringUtil.colorBgDlgWait);
		 panelBody.add(CreateImg(),BorderLayout.CENTER);
		 panelBody.add(CreateLabel(msg),BorderLayout.PAGE_END);
		return panelBody;
}
 public JComponent CreateImg() {
		 JPanel imgPanel=new JPanel(new BorderLayout());
		 imgPanel.add(new ImgLoading(LabelUtil.pathImages+"loading.gif"),BorderLayout.CENTER);
		 imgPanel.setBackground(Color.white);
		return imgPanel;
}
public JComponent CreateLabel(String msg) {
	 JLabel label=new JLabel(msg);
	 label.setUI(new MultiLineLabelUI());
	 label.setFont(StringUtil.serifNomal12);
	 JPanel labelPanel = new JPanel(new BorderLayout());
	 // This FlowLayout replaces the BorderLayout passed to the constructor and centres the label.
	 // The 0 by 20 size fixes only the height, because PAGE_END stretches the width.
	 labelPanel.setLayout(new FlowLayout(FlowLayout.CENTER));
	 labelPanel.setPreferredSize(new Dimension(0,20));
	 labelPanel.setBackground(Color.white);	 
	 labelPanel.add(label);
		return labelPanel;
}
public JComponent CreateResult(String msg) {
	 JLabel label=new JLabel(msg,JLabel.CENTER);
	 label.setFont(StringUtil.serifNomal12);
	 label.setForeground(StringUtil.colorCrimsone);
	 JPanel labelPanel = new JPanel(new BorderLayout());	
	 labelPanel.setBackground(Color.white);
	 labelPanel.add(label,BorderLayout.CENTER);
	return labelPanel;
}
/**
 * Only msg is shown. The body is emptied and laid out again so the result label takes the place of
 * the animation.
 */
public void SwapResult(String msg,String msg1) {
	
	panelBody.removeAll();
	panelBody.add(CreateResult(msg),BorderLayout.CENTER);
	panelBody.invalidate();
	panelBody.validate();
}
}
