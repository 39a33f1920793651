/*
 * Runs a background loop that, while enabled and inside a configured time window, sends ID table
 * requests to door controllers over one local socket per cycle. Each active cycle flips a flag
 * between "1" and "2" and asks DBManager whether data exists for that flag. If it does, the thread
 * builds one framed request per door from the door list read once at start, writes them all to
 * localhost on the configured port, waits ten seconds, then checks results and deletes that flag's
 * data. A setDone(false) call from another thread ends the loop, and on exit the GUI's system
 * buttons are re-enabled.
 */
package server;

import java.io.IOException;
import java.io.PrintStream;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import server.base.DBManager;
import server.file.FileIOManager;
import server.gui.GuiCenter;
import server.util.StringUtil;

public class AutoProcessThread extends Thread
{
	/**
	 * Shared with other threads and volatile so that setDone(false), called from
	 * ServerManagement.CloseSocket, is seen by run and setTimeSleep; it starts true, so the loop
	 * runs as soon as the thread starts.
	 */
	private volatile boolean		isDone					= true;

	private int 		port						= 0;
	private int 		timeOut					= 0;

	private GuiCenter	guiCenter				= null;
	private FileIOManager fileIO				= null;
	private DBManager	db								= null;
	
	private Logger		log								= null;

	/**
	 * Flips between "1" and "2" at the start of each active cycle; it selects which data set the
	 * DB calls prepare, read, check and delete, and getRequestCommand passes it to its DB query.
	 */
	private String		flag							= "1";

	public AutoProcessThread(int port, int timeOut
			, GuiCenter guiCenter, FileIOManager fileIO
			, DBManager db) throws Exception
	{
		this.port					= port;
		this.timeOut			= timeOut;
		this.guiCenter		= guiCenter;
		this.fileIO				= fileIO;
		this.db						= db;
		
		this.log = LogManager.getLogger(this.getClass().getName());
	}

	public void run()
	{
		Socket socket       = null;
    String host 				= "localhost"; 
    // run only ever passes "47" to getRequestCommand, so only its ID-table branch builds requests
    // here.
    String command			= "47";
    String ipAddr				= "";
    String doorID				= "";
    
    String msg					= "";
   
    guiCenter.ShowProcess("Open AutoProcessThread port : " + this.port);
    log.info("Open AutoProcessThread port : " + this.port);
    
    PrintStream ps = null;
    
    this.db.create_proc_auto_idtables_result();
    
    // Each row is read as [doorID, IP address]; the list is loaded once, so door changes apply
    // only to a newly created thread.
    String[][] ips = this.db.getDoorIPProcess("1");
    
    // One-minute pause before the first cycle; a stop request cuts it short.
    this.setTimeSleep(1);
    
		while (isDone)
    {
			// The auto setting and the time window are rechecked every cycle; outside them nothing
			// is sent and the flag does not flip.
			if (this.fileIO.isAutoAddDelID() && StringUtil.checkTimeActiveProcess(this.fileIO.getAddDelIDTime1(), this.fileIO.getAddDelIDTime2()))
			{
				if (this.flag.equals("1"))
					this.flag = "2";
				else
					this.flag = "1";
				
				int checkData = 0;
				
				// With a null door list the cycle does nothing, not even the flag's cleanup.
				if (ips != null)
	    	{	    		
	    		// No socket is opened unless the database reports data for this flag; otherwise
	    		// the else branch only logs.
	    		if (this.db.get_proc_auto_idtables(this.flag))
	    		{
	    			// The reference code ties this batch together and is passed to
	    			// checkProcessResult later with the same flag.
	    			String refcode = this.getRefcodeByRemoteAddr(StringUtil.getIpAddress());
	    			
	  				try 
		        { 
		        	// A connect failure lands in the IOException branch, but finally still waits,
		        	// checks and deletes this flag's data.
		        	socket = new Socket(host, this.port);
		        	socket.setSoTimeout(this.timeOut);
		        	
		        	ps = new PrintStream(socket.getOutputStream(), true);
		        	
		        	msg = "[Auto Process] Open Socket port : " + this.port;
		        	guiCenter.ShowProcess(msg);
		        	log.info(msg);
		        	
		        	for (int i = 0; i < ips.length; i++)
		        	{
		        		ipAddr = ips[i][1];
		        		doorID	= ips[i][0];
		        		String cmdRequest = this.getRequestCommand(command, ipAddr, refcode, doorID);
		        		// An empty string means the door got null data from the DB, so nothing is
		        		// written for it and it is not counted.
		        		if (!cmdRequest.equals(""))
		        		{
		        			// If this stays zero, finally skips checkProcessResult.
		        			checkData++;
		        			// Requests are written back to back, separated only by their own '$'
		        			// and '#' framing.
		        			ps.print(cmdRequest);
		        		}
		        	}
		        	
		        	ps.close();
		        } 
	  				catch (SocketTimeoutException e) 
		        {
	  					log.info("[Auto Process] Open Socket SocketTimeoutException");
	  					e.printStackTrace();
		        }
	  				catch (RuntimeException e) 
		        {
	  					log.info("[Auto Process] Open Socket RuntimeException");
	  					e.printStackTrace();
		        }
	  				catch(IOException e) 
		        { 
	  					msg = "[Auto Process] Connect Server " + host + " port "+ Integer.toString(this.port) + " :" + e.getMessage();
	  					guiCenter.ShowProcess(msg);
	  					log.info(msg);
		        } 
	  				catch (Exception e)
	  				{
	  					log.info("[Auto Process] Start Thread Exception");
	  					e.printStackTrace();
	  				} 
		        finally
		        {  
		        	try 
		        	{ 
			            if (socket != null) 
			            { 
			            	socket.close();
			            	msg = "[Auto Process] Close Socket port : " + this.port;
			            	guiCenter.ShowProcess(msg);
			            	log.info(msg);
			            } 
		        	} 
		        	catch (IOException e) 
		        	{ 
		        		e.printStackTrace(); 
		        	} 
		        	
	  					try
	          {
	          	// Fixed ten-second pause after the socket closes and before results are checked;
	          	// it also runs after a failed connect.
	          	Thread.sleep(10000);
          	}
	          catch (InterruptedException e)
	          {
	          	e.printStackTrace();
          	}
		        	
	  					if (checkData != 0)
	  					{
				    		this.db.checkProcessResult(refcode, this.flag);
	  					}
	  					
	  					// Runs even when nothing was sent, so each flag's data set lasts one
	  					// cycle.
	  					this.db.delete_proc_auto_idtables(this.flag);
		        } 
	    		}
	    		else
	    		{
	    			msg = "[Auto Process] No Data Send Request Flag " + this.flag;
	    			guiCenter.ShowProcess(msg);
	      		log.info(msg);
	    		}
	    	}
			}
			
			// Waits the configured interval in minutes; a stop request ends the wait within about
			// one second.
			this.setTimeSleep(this.fileIO.getAddDelIDIntervalMinute());
    }
    
    guiCenter.SetButtonControlSystem(true);
	}

	public boolean isDone()
	{
		return isDone;
	}

	public void setDone(boolean isDone)
	{
		this.isDone = isDone;
	}

	/**
	 * Sleeps in one-second steps, minute*60 times, and checks isDone before each step. Once isDone
	 * is false, the remaining iterations run without sleeping. For example, minute 5 gives up to
	 * 300 sleeps; zero or a negative value returns at once.
	 */
	private synchronized void setTimeSleep(int minute)
	{
		int loop = 1;
		int timeLap = 60 * minute;
		
		while (loop <= timeLap)
		{
			loop++;
			
			if (this.isDone)
			{
	      try
	      {
	      	Thread.sleep(1000);
        }
	      catch (InterruptedException e)
	      {
	      	e.printStackTrace();
        }
			}
		}
	}
	
	private String getRefcodeByRemoteAddr(String ipAddr)
	{
  	String result = "";
  	
		// Twelve-digit timestamp, two digits each for year, month, day, hour, minute and second,
		// followed by the local IP as formatted by StringUtil.formatIpAddress.
		SimpleDateFormat simpleDate = new SimpleDateFormat("yyMMddHHmmss", new Locale("us", "us"));
		result = simpleDate.format(new Date()) + StringUtil.formatIpAddress(ipAddr);
  	
  	return result;
	}
	
	private String getRequestCommand(String command, String ip, String refcode, String doorid)
	{
		String result 	= "";
		String logMsg		= "";
		
		String stx			= "$";
		String etx			= "#";
		
		String data			= "";
		
		if (command.equals("A0") || command.equals("47"))
		{
			data	= db.getAddDelIDProcess(ip, command, this.flag);
			logMsg = "Set ID Tables " + this.flag;
		}
		else if (command.equals("A1") || command.equals("48"))
		{
		}
		else if (command.equals("80") || command.equals("44"))
		{
			data = StringUtil.padStr("", 16, ' ', false);
			logMsg = "Set ID Table";
		}
		else if (command.equals("81") || command.equals("45"))
		{
			data = StringUtil.padStr("", 16, ' ', false);
		}
		else if (command.equals("78"))
		{
			// data stays "", so the frame ends right after the refcode.
			logMsg = "Clear ID Table";
		}
		else if (command.equals("79"))
		{
			data = StringUtil.padStr("", 16, ' ', false);
			logMsg = "Delete ID Table";
		}
		
		if (!logMsg.equals(""))
		{
			String msg = "[Auto Process] " + logMsg + " [" + doorid + " : " + ip + "]=";
			if (data != null)
			{
				msg += data;
				result = stx + command + ip + "=" + refcode + data + etx;
			}
			else
			{
				msg += " No Data";
			}
			
			guiCenter.ShowProcess(msg);
			log.info(msg);
		}
		
		return result;
	}

	
}
