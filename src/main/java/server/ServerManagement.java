/*
 * Starts and stops the background auto process that sends ID tables to the doors. CreateSocket
 * builds and starts a fresh AutoProcessThread from the configured port and timeout, then updates
 * the status bar and system buttons whether or not that worked. CloseSocket asks the current
 * thread to stop, waits one second and disconnects the database. Both methods are synchronized on
 * this instance, so a start and a stop never overlap.
 */
package server;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import server.base.DBManager;
import server.file.FileIOManager;
import server.gui.GuiCenter;
import server.gui.MainGUI;

public class ServerManagement 
{
	private GuiCenter guiCenter							= null;
	private FileIOManager fileIO						= null;
	private DBManager db										= null;
	private MainGUI mainGUI									= null;

	/**
	 * Only the most recently started thread is kept, and CloseSocket stops only that one.
	 */
	private AutoProcessThread autoProcessThread			= null;
	private Logger		log									= null;
	
	public ServerManagement(GuiCenter guiCenter
			, FileIOManager fileIO
			, DBManager db
			, MainGUI mainGUI)
	{
		this.guiCenter					= guiCenter;
		this.fileIO							= fileIO;
		this.db									= db;
		this.mainGUI						= mainGUI;
		
		// Registering here is what CheckDBProcess waits for through getServM.
		this.guiCenter.setServM(this);
		this.log = LogManager.getLogger(this.getClass().getName());
	}
	
	public synchronized boolean CreateSocket(boolean isFirst)
	{
		boolean result = false;
		this.guiCenter.ShowProcess("##### Create Socket #####");
		
		int port = this.fileIO.getPortCOM();
  	int timeOut	= this.fileIO.getPortTimeout();

  	try
  	{
  		this.autoProcessThread		= new AutoProcessThread(
	  	    port, timeOut
	  	    , this.guiCenter, this.fileIO
	  	    , this.db);
  		this.autoProcessThread.start();
  		
  		result = true;
  	}
  	catch (RuntimeException e)
  	{
  		this.log.info("AutoProcessThread Start Thread RuntimeException");
  		e.printStackTrace();
  	}
  	catch (Exception e)
  	{
  		String msg = "Open AutoProcessThread Communication Port : " + port + " Fail";
  		this.guiCenter.ShowProcess(msg);
  		this.log.error(msg + " :: " + e.getMessage());
  		e.printStackTrace();
  	}

  	// isFirst only adds the MainGUI.IsFirst call; the status bar and buttons are updated either
  	// way, even if the thread failed to start.
  	if (isFirst)
  		this.mainGUI.IsFirst();
  	
  	this.guiCenter.UpdateStatusBar(true);
		this.guiCenter.SetButtonControlSystem(true);
  	
  	return result;
	}
	
	public synchronized boolean CloseSocket()
	{
		boolean result = true;
		
		this.guiCenter.ShowProcess("##### Close Socket #####");
		
		this.guiCenter.UpdateStatusBar(false);
		
		if (this.autoProcessThread != null)
		{
			// Only requests a stop. The loop notices within about a second, but a cycle that is
			// already sending finishes first, including its ten-second wait.
			this.autoProcessThread.setDone(false);
		}
		
		try
    {
	    Thread.sleep(1000);
    }
    catch (InterruptedException e)
    {
	    e.printStackTrace();
    }
		
		if (this.db.DisconnectDatabase())
		{
			this.guiCenter.ShowProcess("Disconnect Database Complete" + "\n");
			this.log.info("Disconnect Database Complete");
		}
		else
		{
			this.guiCenter.ShowProcess("Disconnect Database Fail" + "\n");
			this.log.info("Disconnect Database Fail");
		}
		
		// Always true; the disconnect result is only shown and logged.
		return result;
	}

}
