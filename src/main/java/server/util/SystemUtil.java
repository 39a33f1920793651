/*
 * Prints diagnostic reports to standard output: operating-system and CPU figures read from the
 * platform management bean, JVM memory figures from Runtime, and space figures for each filesystem
 * root. The methods are independent of each other and share only the unit fields. Every method is
 * synchronized on the instance, so reports requested from one SystemUtil do not interleave. Byte
 * counts are turned into megabytes by integer division, so any fraction is dropped; 1,572,864
 * bytes prints as "1 MB".
 */
package server.util;

import java.io.File;
import java.lang.management.ManagementFactory;
import java.lang.management.OperatingSystemMXBean;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public class SystemUtil {
	private int mbUnit = 1024 * 1024;
	private String strUnit = " MB";

	/**
	 * Reflection is used to list the bean's getters, and each public "get" method is called with
	 * no arguments. When a call fails, the exception takes the place of the value, the cast to
	 * Number then fails, and the raw value is printed in place of a converted one.
	 */
	public synchronized void printUsage() {
		OperatingSystemMXBean osMXBean = ManagementFactory.getOperatingSystemMXBean();
		System.out.println("-----------CPU USAGES Details-----------");
		System.out.println("getAvailableProcessors : " + osMXBean.getAvailableProcessors());
		// Reflecting over the platform's public bean interface picks up its getters beyond
		// java.lang.management's; they can be called on the bean without opening its class.
		for (Method method : com.sun.management.OperatingSystemMXBean.class.getDeclaredMethods()) {
			method.setAccessible(true);
			if (method.getName().startsWith("get") && Modifier.isPublic(method.getModifiers())) {
				Object value;
				try {
					value = method.invoke(osMXBean);
				} catch (Exception e) {
					value = e;
					e.printStackTrace();
				} // try
				try {
					long cValue = ((Number) value).longValue();
					if(method.getName().equals("getProcessCpuTime")) {
						// This getter reports nanoseconds, so dividing by one million gives
						// milliseconds; 2,500,000 ns prints as 2.
						cValue = cValue / (1000 * 1000);
						System.out.println(method.getName() + " : " + cValue + " Miliseconds");
					} else if(method.getName().equals("getProcessCpuLoad") || method.getName().equals("getSystemCpuLoad")) {
						double dValue = Double.parseDouble(value.toString());
						// Load values are fractions from 0.0 to 1.0, or negative when unavailable;
						// 0.237 becomes 23, and -1.0 is clamped to 0.
						cValue = (long) (dValue * 100);
						if (cValue < 0) {
							cValue = 0;
						}
						System.out.println(method.getName() + " : " + cValue + " %");
					} else {
						// Any other numeric getter is treated as a byte count, so a value of
						// 8,589,934,592 prints as 8192 MB.
						cValue = cValue / (mbUnit);
						System.out.println(method.getName() + " : " + cValue + strUnit);
					}
				} catch (Exception e) {
					System.out.println(method.getName() + " : " + value);
					e.printStackTrace();
				}
			}
		}
		
		// System load average as a percentage; negative (unavailable) values are shown as 0
		long sysLoadAvg = (long) (osMXBean.getSystemLoadAverage() * 100);
		if(sysLoadAvg < 0) {
			sysLoadAvg = 0;
		}
		System.out.println("getSystemLoadAverage : " + sysLoadAvg + " %");
	}

	public synchronized void jvmRuntime() {
		System.out.println("-----------JVM Runtime Details-----------");
		System.out.println("Available Processors      : " + Runtime.getRuntime().availableProcessors());
		System.out.println("Initial JVM Memory (-Xms) : " + Runtime.getRuntime().freeMemory() / mbUnit + strUnit);
		System.out.println("Maximum JVM Memory (-Xmx) : " + Runtime.getRuntime().maxMemory() / mbUnit + strUnit);
		System.out.println("Total Used JVM Memory     : " + Runtime.getRuntime().totalMemory() / mbUnit + strUnit);
		// Memory in use is total minus free, computed in bytes before dividing; with 256 MB total
		// and 200 MB free this prints 56 MB. Each Runtime call is a separate reading, so the
		// figures can shift slightly between lines.
		System.out.println("In Used Memory            : " + (Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()) / mbUnit + strUnit);
	}

	public synchronized void getFileSystemDetails() {
		File[] roots = File.listRoots();
		System.out.println("-----------FileSystem Details-----------");
		// Each root reports its total, free and usable space in whole megabytes; usable space can
		// be lower than free space because it takes into account what this JVM is permitted to
		// write.
		for (File root : roots) {
			System.out.println("System Drive : " + root.getAbsolutePath());
			System.out.println("Total Space  : " + (root.getTotalSpace()) / (mbUnit) + strUnit);
			System.out.println("Free Space   : " + (root.getFreeSpace()) / (mbUnit) + strUnit);
			System.out.println("Usable Space : " + (root.getUsableSpace()) / (mbUnit) + strUnit);
		}
	}

}
