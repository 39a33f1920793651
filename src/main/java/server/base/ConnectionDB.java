package server.base;

import javax.swing.JDialog;

import server.CheckDBProcess;
import server.dialogbox.Dialogbox;
import server.gui.GuiCenter;

/**
 * Database Connection Class
 */
public class ConnectionDB
{
	/**
	 * Database Connection Create a JDialog & Execute CheckDBProcess which is used for interacting with the Database
	 * @param guiCenter Reference to the GuiCenter instance, used to access various properties and status information
	 * @param isFirst A boolean flag indicating if this is the initial database connection attempt
	 */
	public ConnectionDB(GuiCenter guiCenter, boolean isFirst)
	{
		JDialog dlgImg = null;

		// The first check uses createDialogWait and later checks use createDialogWaitBg; the same
		// flag is passed on to CheckDBProcess.
		if (isFirst)
			dlgImg = Dialogbox.createDialogWait(guiCenter.getFrame(), "Title", "Checking database,  please wait", null);
		else
			dlgImg = Dialogbox.createDialogWaitBg(guiCenter.getFrame(), "Title", "Checking database,  please wait", null);

		try
		{
			CheckDBProcess ckDBProcess = new CheckDBProcess(guiCenter, dlgImg, isFirst);
			ckDBProcess.start();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		// Reached even when creating or starting the check throws. The thread is started first, so
		// it is already running when the dialog is shown.
		dlgImg.setVisible(true);
	}
}
