/*
 * Counts seconds on its own thread while isTimeout stays true, and each tick runs under the
 * object's lock. Once the count passes time, errorTimeout clears the flag, which ends the loop.
 * For time 3 that happens on the fourth tick, about four seconds in, and reset restarts the count.
 */
package server.center;

public class Timer extends Thread {
	private int time;
	private String service;
	private int timesecond = 0;
	private boolean isTimeout = true;

	public Timer(int time, String service) {
		super();
		this.time = time;
		this.service = service;
		reset(); // reset timeout
	}
	
	public void run() {
		while(isTimeout()) {
			try {
				Thread.sleep(1000); // 1 second
			} catch (InterruptedException ioe) {
				// An interrupted sleep skips that tick's count.
				continue;
			}
			synchronized (this) {
				timesecond++;
				if(timesecond > this.time) {
					errorTimeout();
				}
			}
		}
	}
	
	public synchronized boolean isTimeout() {
		return isTimeout;
	}

	public synchronized void setTimeout(boolean isTimeout) {
		this.isTimeout = isTimeout;
	}

	/**
	 * Reset second timer
	 */
	public synchronized void reset() {
		timesecond = 0;
		isTimeout  = true;
	}
	
	/**
	 * If timeout occurred, stop the timer and report it
	 */
	public synchronized void errorTimeout() {
		isTimeout = false;
		System.err.println(time + " second, Process timeout occurred terminating... " +service);
	}
}
