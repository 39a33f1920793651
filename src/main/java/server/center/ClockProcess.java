/*
 * Background loop that wakes about once a second, watches JVM heap use and, when the clock reaches
 * a scheduled time, runs the action chosen by process: 1 clears memory, 2 closes the server
 * socket, 3 restarts the application. On other ticks it counts how long the socket has been closed
 * and, after 60 such ticks, starts a new database check and marks the server open again. Counters
 * escalate: a third garbage-collection pass on a large heap closes the socket, and a third socket
 * close tries a restart.
 */
package server.center;

import com.sun.management.OperatingSystemMXBean;

import java.awt.Desktop;
import java.io.File;
import java.lang.management.ManagementFactory;
import java.lang.management.RuntimeMXBean;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import server.base.ConnectionDB;
import server.gui.GuiCenter;
import server.util.StringUtil;

public class ClockProcess extends Thread
{
	/**
	 * Action code for the scheduled time; values other than 1, 2 or 3 do nothing.
	 */
	private int process = 0;
	private GuiCenter guiCenter = null;
	/**
	 * True while the server socket is treated as open; CloseServerSocket clears it and
	 * OpenServerSocket sets it back, and every synchronized method here reads it.
	 */
	private boolean openServer = true;
	private int countCloseServer = 0;
	private int countClearMemory = 0;
	private int countCloseSocket = 0;
	private Logger log = null;
	private String logTime = "";
	/**
	 * Bytes per megabyte (1024 × 1024); divisions by it truncate, so 1,572,864 bytes reads as 1
	 * MB.
	 */
	private int mbUnit = 1048576;
	private String strUnit = " MB";

	public ClockProcess(int process, GuiCenter guiCenter)
	{
		this.process = process;
		this.guiCenter = guiCenter;
		log = LogManager.getLogger(this.getClass().getName());
	}

	public void run()
	{
		// First trigger time, from the helper with a minute offset of 2; it is matched by exact
		// string equality, so only a tick whose current time equals it fires.
		String resetTime = StringUtil.increaseTimetoMinute(StringUtil.getCurrentTime(), 0, 2);
		// Set to the current time so the startup check on the next line can log memory at once.
		logTime = StringUtil.increaseTimetoMinute(StringUtil.getCurrentTime(), 0, 0);
		checkLowMemory(false);

		while (true)
		{
			if (StringUtil.getCurrentTime().equals(resetTime))
			{
				switch (process)
				{
				case 1:
					ClearMemory();
					break;
				case 2:
					CloseServerSocket();
					break;
				case 3:
					ResetApplication();
					break;
				default:
				}
				// Reschedules from the time the action finished, with a minute offset of 1, so a
				// long action shifts every later trigger.
				resetTime = StringUtil.increaseTimetoMinute(StringUtil.getCurrentTime(), 0, 1);
			}
			else
			{
				// Runs on every non-trigger tick, but only counts while the socket is closed.
				OpenServerSocket();
			}

			try
			{
				Thread.sleep(1000);
			}
			catch (InterruptedException e)
			{
			}
		}
	}

	private synchronized void ClearMemory()
	{
		if (this.openServer)
		{
			if (checkLowMemory(true))
			{
				// countClearMemory is raised inside checkLowMemory(true), so the third pass in a
				// row on a large heap closes the socket; a check on a smaller heap resets the
				// count.
				if (countClearMemory == 3)
				{
					this.CloseServerSocket();
					countClearMemory = 0;
				} 
			}
			else
				countClearMemory = 0;
		}
	}

	public synchronized boolean checkLowMemory(boolean clearMem)
	{
		boolean result = false;

		Runtime runtime = Runtime.getRuntime();

		long freeMemory = runtime.freeMemory() / mbUnit;
		long totalMemory = runtime.totalMemory() / mbUnit;
		long maxMemory = runtime.maxMemory() / mbUnit;
		long minMemory = freeMemory;

		// The test is on committed heap, not free heap: with totalMemory at 600 MB the method
		// reports true even if most of it is free.
		if (totalMemory > 500)
		{
			DisplayOutput("FreeMemory[" + StringUtil.formatNumber(freeMemory) + strUnit + "], TotalMemory[" + StringUtil.formatNumber(totalMemory) + strUnit + "], MinMemory[" + StringUtil.formatNumber(minMemory) + strUnit + "], MaxMemory[" + StringUtil.formatNumber(maxMemory) + strUnit + "]");
			result = true;

			if (clearMem)
			{
				runtime.gc();

				try
				{
					Thread.sleep(1000);
				}
				catch (InterruptedException ex)
				{
				}

				++countClearMemory;
				freeMemory = runtime.freeMemory() / mbUnit;
				totalMemory = runtime.totalMemory() / mbUnit;

				DisplayOutput("Program Processing... Memory Low ClearMemory Count = " + countClearMemory + " Runtime FreeMemory[" + StringUtil.formatNumber(freeMemory) + strUnit + "], TotalMemory[" + StringUtil.formatNumber(totalMemory) + strUnit + "]");
			}
		}
		else
		{
			if (StringUtil.getCurrentTime().equals(logTime))
			{
				DisplayOutput("FreeMemory[" + StringUtil.formatNumber(freeMemory) + strUnit + "], TotalMemory[" + StringUtil.formatNumber(totalMemory) + strUnit + "], MinMemory[" + StringUtil.formatNumber(minMemory) + strUnit + "], MaxMemory[" + StringUtil.formatNumber(maxMemory) + strUnit + "]");
				// Next routine log uses a minute offset of 60; heaps at or below 500 MB are logged
				// only on a tick that matches this time.
				logTime = StringUtil.increaseTimetoMinute(StringUtil.getCurrentTime(), 0, 60);
			}
		}

		return result;
	}

	private synchronized void CloseServerSocket()
	{
		// Does nothing when already closed or when there is no server manager, so the counter
		// counts only real closes.
		if (this.openServer && guiCenter.getServM() != null)
		{
			this.countCloseSocket++;
			guiCenter.getServM().CloseSocket();
			this.openServer = false;
			guiCenter.setConnect(this.openServer);
			guiCenter.getSystemConfig().SetEnabledDefault(this.openServer);
			DisplayOutput("Program Processing... CloseServerSocket Count = " + countCloseSocket);

			// The third close tries a restart; if that does not exit, the counter starts again
			// from zero.
			if (this.countCloseSocket == 3)
			{
				this.ResetApplication();
				countCloseSocket = 0;
			} 
		}
	}

	private synchronized void OpenServerSocket()
	{
		if (!this.openServer)
		{
			countCloseServer++;
				
			// countCloseServer rises once per non-trigger tick, so reopening comes about a minute
			// after the close; openServer is still false here, so ConnectionDB takes its non-first
			// branch.
			if (countCloseServer >= 60)
			{
				new ConnectionDB(guiCenter, this.openServer);
				DisplayOutput("Program Processing... OpenServerSocket Count = " + countCloseSocket);
				this.openServer = true;
				countCloseServer = 0;
			}
		}
	}

	private synchronized void ResetApplication()
	{		
		boolean active = true;
		
		// In reset mode 3, the restart is skipped when checkTimeActiveProcess accepts the two
		// reset times.
		if(guiCenter.getFileIO().getResetApp() == 3)
		{
			if(StringUtil.checkTimeActiveProcess(guiCenter.getFileIO().getResetTime1(), guiCenter.getFileIO().getResetTime2()))
				active = false;	
		}
									
		// A restart also needs the heap above 500 MB; it opens the configured batch file, closes
		// the tray icon and exits, and if opening fails the error is printed and the program keeps
		// running.
		if (checkLowMemory(false) && active)
		{
			DisplayOutput("Program Processing... Memory Low Close Application Automatic");
			String appName = guiCenter.getFileIO().getCurPath() + guiCenter.getFileIO().getFileBAT();
			
			try
			{
				File file = new File(appName);
				Desktop.getDesktop().open(file);

				if (guiCenter.getMainGui() != null)
					guiCenter.getMainGui().CloseTrayIcon();
				System.exit(0);
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}
		}
	}

	private synchronized void DisplayOutput(String msg)
	{
		log.info(msg);
	}

	// Inspecting System Processes to Find Memory or CPU Usage
	private synchronized void runBean()
	{
		OperatingSystemMXBean osMXBean = (OperatingSystemMXBean) ManagementFactory.getOperatingSystemMXBean();
		long availableProcessor = osMXBean.getAvailableProcessors() * 1024;
		long commitMemory = osMXBean.getCommittedVirtualMemorySize() / mbUnit;
		long freeMemory = osMXBean.getFreePhysicalMemorySize() / mbUnit;
		long freeSpace = osMXBean.getFreeSwapSpaceSize() / mbUnit;
		long cpuTime = osMXBean.getProcessCpuTime() / 1000000; // Miliseconds
		long totalMemory = osMXBean.getTotalPhysicalMemorySize() / mbUnit;
		long totalSpace = osMXBean.getTotalSwapSpaceSize() / mbUnit;
		long loadAverage = (long) (osMXBean.getSystemLoadAverage() * 100);

		// getSystemLoadAverage returns a negative value when no load average is available, so it
		// is clamped to 0.
		if (loadAverage < 0)
			loadAverage = 0;

		System.out.println("----------System USAGES Details----------");
		System.out.println("getAvailableProcessors : " + availableProcessor + strUnit);
		System.out.println("getCommittedVirtualMemorySize : " + commitMemory + strUnit);
		System.out.println("getFreePhysicalMemorySize : " + freeMemory + strUnit);
		System.out.println("getFreeSwapSpaceSize : " + freeSpace + strUnit);
		System.out.println("getProcessCpuTime : " + cpuTime + " Miliseconds");
		System.out.println("getTotalPhysicalMemorySize : " + totalMemory + strUnit);
		System.out.println("getTotalSwapSpaceSize : " + totalSpace + strUnit);
		System.out.println("getSystemLoadAverage : " + loadAverage + " %");

		long inUse = totalMemory - freeMemory;

		System.out.println("----------runtimeMXBean Details----------");
		System.out.println("getAvailableProcessors : " + availableProcessor + strUnit);
		System.out.println("getTotalPhysicalMemorySize : " + totalMemory + strUnit);
		System.out.println("getFreePhysicalMemorySize : " + freeMemory + strUnit);
		System.out.println("In Used Memory : " + inUse + strUnit);

		RuntimeMXBean runtimeMXBean = ManagementFactory.getRuntimeMXBean();
		long prevUpTime = runtimeMXBean.getUptime();
		long prevProcessCpuTime = osMXBean.getProcessCpuTime() / mbUnit;

		// Sleep briefly so the CPU time sample spans a measurable interval
		try
		{
			Thread.sleep(300);
		}
		catch (Exception ex)
		{
		}

		osMXBean = (OperatingSystemMXBean) ManagementFactory.getOperatingSystemMXBean();

		long upTime = runtimeMXBean.getUptime();
		long processCpuTime = osMXBean.getProcessCpuTime() / mbUnit;
		long elapsedCpu = processCpuTime - prevProcessCpuTime;
		long elapsedTime = upTime - prevUpTime;
		double cpuUsage = Math.min(99F, elapsedCpu / (elapsedTime * 10000F * availableProcessor));

		System.out.println("upTime(" + upTime + ")- prevUpTime(" + prevUpTime + ") : " + elapsedTime + " Miliseconds");
		System.out.println("processCpuTime(" + processCpuTime + ")- prevProcessCpuTime(" + prevProcessCpuTime + ") : " + elapsedCpu + strUnit);
		System.out.println("Java CPU: " + cpuUsage + strUnit);			
	}
}
