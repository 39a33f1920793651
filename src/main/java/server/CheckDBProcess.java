/*
 * Brings the server up once in the background. It waits until GuiCenter has a ServerManagement and
 * tries the database up to three times. On success it starts the auto process socket if auto start
 * is set; otherwise it shows the connect warning and closes the socket. It then reports the
 * outcome and closes the wait dialog it was given.
 */
package server;

import javax.swing.JDialog;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import server.base.DBManager;
import server.gui.GuiCenter;
import server.gui.SystemConfigurationPanel;
import server.gui.TAFFConnectionTable;

public class CheckDBProcess extends Thread
{
	private GuiCenter guiCenter					= null;
	private JDialog dlgImg							= null;
	private boolean isFirst							= false;
	private ServerManagement servM			= null;
	private DBManager db								= null;
	private Logger		log								= null;

	public CheckDBProcess(GuiCenter guiCenter, JDialog dlgImg, boolean isFirst) throws Exception
	{
		this.guiCenter			= guiCenter;
		this.dlgImg					= dlgImg;
		this.isFirst				= isFirst;
		this.servM					= guiCenter.getServM();
		this.db							= guiCenter.getDb();
		this.log = LogManager.getLogger(this.getClass().getName());
	}
	
	public void run()
	{
		// Fetched before the wait below, so it receives whatever servM was at construction, which
		// may be null.
		SystemConfigurationPanel systemConfig = guiCenter.getSystemConfig(this.servM);
		
		// Polls every 500 ms with no limit until GuiCenter hands out a ServerManagement.
		while (this.servM == null)
		{
			this.servM = guiCenter.getServM();
			
			if (this.servM == null)
			{
				try
        {
	        Thread.sleep(500);
        }
        catch (InterruptedException e)
        {
	        e.printStackTrace();
        }
			}
		}
		
		boolean baseConnect = false;
		
		int tryConnect  = 0;

		// At most three attempts, 500 ms apart; a successful attempt ends the loop without a
		// pause.
		while (!baseConnect && tryConnect < 3)
		{
			baseConnect = this.db.ConnectDatabase();
			
			if (!baseConnect)
			{
				tryConnect++;
				
				try
        {
	        Thread.sleep(500);
        }
        catch (InterruptedException e)
        {
	        e.printStackTrace();
        }
			}
		}
		
		String msgDB = "";
		
		if (baseConnect)
		{
			msgDB = "Connect Database Complete";
			guiCenter.setTaffConnectTable(new TAFFConnectionTable(guiCenter));
			
			if (guiCenter.getFileIO().isAutoStart())
			{
				guiCenter.setConnect(true);
				systemConfig.SetEnabledDefault(true);
				// isFirst passes through to CreateSocket, which then calls MainGUI.IsFirst.
				servM.CreateSocket(this.isFirst);
			}
			else
			{
				log.info("Serversocket isn't auto start, please set Automatic Start on System Configuration");
				guiCenter.UpdateStatusBar(false);
			}
		}
		else
		{
			msgDB = "Connect Database Fail Exception : " + this.db.getResultMsg();
			guiCenter.setConnect(false);
			guiCenter.getMainGui().GetDlgWarningConnect();
			systemConfig.SetButtonControl(true);
			
			if (this.servM != null)
			{
				this.servM.CloseSocket();
			}
		}
		
		guiCenter.ShowProcess(msgDB);
		log.info(msgDB);
		
		// The dialog may be null; when present it is hidden and disposed whether or not the
		// connect worked.
		if (this.dlgImg != null)
		{
			this.dlgImg.setVisible(false);
			this.dlgImg.dispose();
		}
	}
}
