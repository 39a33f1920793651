/*
 * Static factory methods that build this package's dialogs from fixed sizes and an icon file name,
 * returning each as a plain JDialog. Most factories only construct the dialog, so the caller must
 * call setVisible itself. createDialogWarning always shows its dialog, and createDialog shows it
 * only when no command string is given. Showing a modal dialog blocks the calling thread until the
 * dialog is hidden.
 */
package server.dialogbox;

import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JFrame;

public class Dialogbox {
	/**
	 * The 250 and 200 do not position the dialog, because DialogboxTransparent places itself from
	 * the frame or the screen. Only 300 by 93 is used, as the preferred size, and acLis is not
	 * wired to anything.
	 */
	public static JDialog createDialogWait(JFrame frame, String title, String msg,ActionListener acLis) {	
		DialogboxTransparent dlgImg = new DialogboxTransparent(frame, title, msg,250,200,300,93,acLis);
		return dlgImg;
	}

	public static JDialog createDialogWaitBg(JFrame frame, String title, String msg,ActionListener acLis) {
		// Same as createDialogWait, but the body is built from opaque white panels.
		DialogboxWaitBg dlgImg = new DialogboxWaitBg(frame, title, msg,250,200,300,93,acLis);
		return dlgImg;
	}

	public static JDialog createDialog(JFrame frame, String title, String msg, ActionListener acLis,String cmdAc,int x,int y,int w,int h) {	
		DialogboxWarningFrame dlg = new DialogboxWarningFrame(frame, title, msg,x,y,w,h, acLis,cmdAc,"dialog-warning.png");
		// A null cmdAc means a plain notice, which is shown at once. With a command set, the
		// caller decides when to show it.
		if(cmdAc==null)dlg.setVisible(true);
		return dlg;
	}
	public static JDialog createDialogWarning(JFrame frame, String title, String msg, ActionListener acLis,String cmdAc,int x,int y,int w,int h) {	
		DialogboxWarningFrame dlg = new DialogboxWarningFrame(frame, title, msg,x,y,w,h, acLis,cmdAc,"warning.gif");
		dlg.setVisible(true);
		return dlg;
	}
	
	public static JDialog createDialogWarningConfirm(JFrame frame, String title, String msg, ActionListener acLis,ActionListener acCanLis,String cmdAc,int w,int h) {	
		DialogboxWarningConfirmFramePanel dlg = new DialogboxWarningConfirmFramePanel(frame, title, msg,w,h, acLis,acCanLis,cmdAc,"warning.gif");
		return dlg;	
	}
	/**
	 * Unlike the overload above, this one builds the non-panel variant with fixed values instead
	 * of a caller-given size.
	 */
	public static JDialog createDialogWarningConfirm(JFrame frame, String title, String msg, ActionListener acLis,ActionListener acCanLis,String cmdAc) {	
		DialogboxWarningConfirmFrame dlg = new DialogboxWarningConfirmFrame(frame, title, msg,250,200,300,50,130, acLis,acCanLis,cmdAc,"warning.gif");
		return dlg;
	}	
	public static JDialog createDialogSaveConfirm(JFrame frame, String title, String msg, ActionListener acLis,ActionListener acCanLis,String cmdAc) {	
		DialogboxWarningConfirmFrame dlg = new DialogboxWarningConfirmFrame(frame, title, msg,250,200,300,50,130, acLis,acCanLis,cmdAc,"save.png");
		return dlg;
	}

	public static JDialog createDialogWarningConfirmDeleteFrame(JFrame frame, String title, String msg, ActionListener acLis,ActionListener acCanLis,String cmdAc) {	
		DialogboxWarningConfirmFrame dlg = new DialogboxWarningConfirmFrame(frame, title, msg,250,200,290,50,120, acLis,acCanLis,cmdAc,"bin-delete.png");
		return dlg;
	}
	
	public static JDialog createDialogSelectConfirm(JFrame frame, String title, String msg, ActionListener acYes,ActionListener acNo,ActionListener acCanLis,String cmdAc,int x,int y,int w,int h) {	
		DialogboxWarningYesNoCancel dlg = new DialogboxWarningYesNoCancel(frame,title,msg,x,y,w,h, acYes,acNo,acCanLis,cmdAc,"warning.gif");
		return dlg;
	}

	public static JDialog createDialogExitConfirm(JFrame frame, String title, String msg, ActionListener acLis,ActionListener acCanLis,String cmdAc) {	
		DialogboxWarningConfirmFrame dlg = new DialogboxWarningConfirmFrame(frame, title, msg,250,200,280,50,110, acLis,acCanLis,cmdAc,"shutdown-box-red.png");
		return dlg;
	}

	public static JDialog createDialogCloseConfirm(JFrame frame, String title, String msg, ActionListener acLis,ActionListener acCanLis,String cmdAc) {	
		  // Only frame, title and acLis reach the dialog. msg, acCanLis and cmdAc are dropped: the
		  // dialog has its own fixed question, and its No button simply closes it.
		  DialogboxOnClose dlg = new  DialogboxOnClose(frame, title,acLis);
		return dlg;
	}



}
