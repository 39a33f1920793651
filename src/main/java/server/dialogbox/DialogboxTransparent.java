/*
 * Undecorated modal wait dialog that shows a loading animation above a short message, built from
 * TransparentBackground panels. Its size comes from w and h, and its position from the owner frame
 * or the screen. The x, y and acLis arguments are not used. SwapResult later replaces the whole
 * body with one centred result message in place of the animation. It depends on panelBody, which
 * CreateBody assigns during construction.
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

import utility.panelUI.TransparentBackground;
import utility.string.MultiLineLabelUI;

public class DialogboxTransparent extends JDialog{
	
	private String msg=null;
	private TransparentBackground panelBody=null;
	
public DialogboxTransparent(Frame frame, String title, String message,int x,int y,int w,int h,ActionListener acLis) {
		
		 super(frame, title, true);
		 // msg must be stored before CreateBody runs, because CreateBody reads the field for the
		 // label.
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
		// Swing only allows decoration to change while the dialog is not displayable, so this must
		// come before pack.
		setUndecorated(true);		
		setResizable(false);		
		pack();		
 }
 public JComponent CreateBody(){

		 panelBody=new TransparentBackground();
		 panelBody.setLayout(new BorderLayout()); 
		 panelBody.setBackground(StringUtil.colorBgDlgWait);
		 panelBody.add(CreateImg(),BorderLayout.CENTER);
		 panelBody.add(CreateLabel(msg),BorderLayout.PAGE_END);
		return panelBody;
}
 public TransparentBackground CreateImg() {
		 TransparentBackground imgPanel=new TransparentBackground();
		 imgPanel.setLayout(new BorderLayout());
		 imgPanel.add(new ImgLoading(LabelUtil.pathImages+"loading.gif"),BorderLayout.CENTER);
		 imgPanel.setBackground(Color.white);
		return imgPanel;
}
 public JPanel CreateResult(String msg) {
	 JLabel label=new JLabel(msg,JLabel.CENTER);
	 label.setFont(StringUtil.serifNomal12);
	 label.setForeground(StringUtil.colorCrimsone);
	 JPanel panelResult=new JPanel(new BorderLayout());
	 panelResult.add(label,BorderLayout.CENTER);
	 panelResult.setBackground(Color.white);
		return panelResult;
}
/**
 * Only msg is displayed. Everything in the body is removed, and invalidate and validate lay out
 * the new centred label so it appears in place of the animation.
 */
public void SwapResult(String msg,String msg1) {	
	panelBody.removeAll();
	panelBody.add(CreateResult(msg),BorderLayout.CENTER);
	panelBody.invalidate();
	panelBody.validate();
}
public TransparentBackground CreateLabel(String msg) {
	 JLabel label=new JLabel(msg);
	 label.setUI(new MultiLineLabelUI());
	 label.setFont(StringUtil.serifNomal12);
	 // This local panel shadows the panelBody field, so SwapResult keeps working on the outer
	 // body, not on this label strip.
	 TransparentBackground panelBody = new TransparentBackground();
	 panelBody.setLayout(new FlowLayout(FlowLayout.CENTER));
	 // Only the 20-pixel height matters: PAGE_END in BorderLayout stretches the width to fit the
	 // dialog.
	 panelBody.setPreferredSize(new Dimension(0,20));
	 panelBody.add(label);
		return panelBody;
}
}
