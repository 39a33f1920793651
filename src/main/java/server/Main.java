/*
 * Starts the server application. main sets the labels, then lets only one running instance through
 * by means of a file lock. The constructor wires the shared objects: FileIOManager and DBParameter
 * go to INIFileManager, and then to DBManager and GuiCenter. MainGUI and ServerManagement are
 * built next, and ServerManagement is handed to GuiCenter before the database connection and the
 * clock process start. A shutdown hook releases the lock and deletes the lock file on exit.
 */
package server;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;

import javax.swing.JOptionPane;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import server.base.ConnectionDB;
import server.base.DBManager;
import server.base.DBParameter;
import server.center.ClockProcess;
import server.file.FileIOManager;
import server.file.INIFileManager;
import server.gui.GuiCenter;
import server.gui.MainGUI;
import server.util.LabelUtil;

public class Main
{
	/**
	 * These are held statically for the whole run, because the single-instance lock only lasts
	 * while the channel stays open.
	 */
	private static File					f					= null;
	private static FileChannel	channel		= null;
	private static FileLock			lock			= null;

	private FileIOManager     fileIO			= null;
	private INIFileManager    iniFile			= null;
	
	private GuiCenter         guiCenter   = null;
	
	private Logger            log					= null;
	
	public static void main(String[] args)
	{
		LabelUtil.setProperties();
		
		if(checkAppRuntime())
		{
			new Main();
		}
		else
		{
			String msgErr = "Only 1 instance of application can run.\r\n"
						    			+ "Cann't open same application at the same time.";
			JOptionPane.showMessageDialog(null, msgErr, "Error", JOptionPane.ERROR_MESSAGE);
			
		}
	}

	public Main()
	{
		// Must be set before Log4j initializes for this configuration path to take effect.
		System.setProperty("log4j.configurationFile", "server/resource/log4j2.xml");
		this.log = LogManager.getLogger(this.getClass().getName());
		this.log.info("****************************************");
		this.log.info("Start Program " + LabelUtil.project_name + " " + LabelUtil.project_version);
		
		this.fileIO 	= new FileIOManager();
		DBParameter dbParam		= new DBParameter();
		// fileIO and dbParam go to INIFileManager before DBManager and GuiCenter are built from
		// them.
		this.iniFile 	= new INIFileManager(this.fileIO, dbParam);

		this.fileIO.displayDirectory();
		this.fileIO.executeBatFile(this.fileIO.getCurPath());
		
		DBManager db = new DBManager(dbParam);
    
 		this.guiCenter = new GuiCenter(this.fileIO
 				, this.iniFile
 				, db
 				, dbParam);
    
 		MainGUI mainGUI = new MainGUI(this.guiCenter);
 		
 		ServerManagement servM = new ServerManagement(this.guiCenter, this.fileIO
   			, db
   			, mainGUI);
 		// servM exists only from this point, so GuiCenter is initialised with it after MainGUI was
 		// built without it.
 		this.guiCenter.ini(servM);
 		
 		new ConnectionDB(this.guiCenter, true);
 		
 		new ClockProcess(this.fileIO.getResetApp(), this.guiCenter).start();
	}

	
	/**
	 * Returns false when another process already holds the lock (tryLock gives null) or the file
	 * cannot be opened. On success the lock stays held until the shutdown hook runs.
	 */
	private static synchronized boolean checkAppRuntime()
	{
		boolean result 			= true; 
        
    try 
    {
    	f = new File(LabelUtil.appName + ".lock"); 
            
      // Whether another instance runs is decided by tryLock below, not by the file's existence. A
      // file left by an ended run is reused; deleting it would let a second run lock a new file.
            
      channel 	= new RandomAccessFile(f, "rw").getChannel();
      lock 			= channel.tryLock();
            
      if(lock == null)
      {
      	result = false;
        channel.close();
      }
            
      // Registered even when no lock was obtained; unlockFile then does nothing because lock is
      // null, so the running instance's file is left in place.
      ShutdownHook shutdownHook = new ShutdownHook();
      Runtime.getRuntime().addShutdownHook(shutdownHook);
            
      System.out.println("Application Running.....");
    }
    catch(IOException e)
    {
    	result = false;
    }
    
    return result;
	}
	
	/**
	 * Releases the lock, closes the channel and deletes the file only when this process held the
	 * lock.
	 */
	private static void unlockFile()
  {
		try 
	  { 
	      if (lock != null) 
	      {
	        lock.release(); 
	        channel.close();
	        f.delete();
	      } 
	  } 
	  catch (IOException e) 
	  { 
	  	e.printStackTrace();
	  } 
  }
	
	static class ShutdownHook extends Thread 
  {
      public void run() 
      {
          unlockFile();
      }
  }
}
