/*
 * Static helpers shared across the server. They turn dates, times, IP addresses, hex text and byte
 * arrays into display or file strings, and they also hold fixed UI colours and fonts, PDF base
 * fonts, device command names and per-command timeouts. Nothing is instantiated: callers use the
 * public static fields and methods directly. Most date methods format and parse through single
 * shared SimpleDateFormat fields, so a change to one of them, such as the leniency switch in
 * isValidDateStr, is seen by every later caller. The time-window checks chain together:
 * checkTimeCode and checkTimeActiveProcess split or fetch "HH:mm" strings and hand them to
 * compareTime, while padStr does the padding for the time, IP and fixed-width string helpers.
 */
package server.util;

import com.lowagie.text.DocumentException;
import com.lowagie.text.pdf.BaseFont;

import java.awt.Color;
import java.awt.Font;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Formatter;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.Vector;

import javax.swing.ImageIcon;

public class StringUtil
{
	/**
	 * Lowercase hex digits indexed by a nibble value from 0 to 15; byteToHex and byteToHexToDec
	 * look digits up here.
	 */
	protected final static byte[] HexDigits=new byte[]{
		'0','1','2','3','4','5','6','7','8','9','a','b','c','d','e','f'
	};

	/**
	 * Fixed RGB colours kept in non-final public fields, so reassigning one changes it for every
	 * screen that reads it afterwards.
	 */
	public static Color colorBorderTxt = new Color(127, 157, 185);
	public static Color colorBorderDisable = new Color(184, 207, 229);
	public static Color colorBorderPanel = new Color(0, 45, 150);
	public static Color colorBorderBlue = new Color(122, 138, 153);
	public static Color colorBorderTitle = new Color(208, 208, 191);
	public static Color colorBgPanel = new Color(196, 218, 250);
	public static Color colorBgPanelTitle = new Color(178, 204, 247);
	public static Color colorBgMenuBar = new Color(174, 201, 246);
	public static Color colorBgMenu = new Color(244, 244, 241);
	public static Color colorBgMenuTop = new Color(238, 238, 238);
	public static Color colorBgMenuLeft = new Color(230, 240, 251);
	public static Color colorBgDlgWait = new Color(62, 169, 159);
	public static Color colorFontDisable = new Color(89, 84, 84);
	public static Color colorCrimsone = new Color(132, 20, 19);
	public static Color colorGray = new Color(190, 190, 190);
	public static Color colorWhite = new Color(251, 251, 251);
	public static Color colorRed = new Color(249, 00, 00);
	public static Color colorGrren = new Color(00, 158,00);
	public static Color colorYellow = new Color(255, 221, 00);

	/**
	 * AWT fonts requested by family name, style and point size; if a family is not installed, AWT
	 * falls back to a default font instead of failing.
	 */
	public static Font angsaBOLD12 = new Font("ANGSAB", Font.BOLD, 12);
	public static Font angsaBOLD14 = new Font("ANGSAB", Font.BOLD, 14);
	public static Font angsaBOLD16 = new Font("ANGSAB", Font.BOLD, 16);
	public static Font angsaNormal10 = new Font("ANGSAB", Font.PLAIN, 10);
	public static Font angsaNormal11 = new Font("ANGSAB", Font.PLAIN, 11);
	public static Font angsaNormal12 = new Font("ANGSAB", Font.PLAIN, 12);
	public static Font tahomaBOLD11 = new Font("Tahoma", Font.BOLD, 11);
	public static Font tahomaBOLD12 = new Font("Tahoma", Font.BOLD, 12);
	public static Font tahomaBOLD16 = new Font("Tahoma", Font.BOLD, 16);
	public static Font tahomaBOLD20 = new Font("Tahoma", Font.BOLD, 20);
	public static Font tahomaNormal11 = new Font("Tahoma", Font.PLAIN, 11);
	public static Font tahomaNormal16 = new Font("Tahoma", Font.PLAIN, 16);
	public static Font serifNomal11 = new Font("Microsoft Sans Serif", Font.PLAIN, 11);
	public static Font serifNomal12 = new Font("Microsoft Sans Serif", Font.PLAIN, 12);
	public static Font dialogBold12 = new Font("Dialog", Font.BOLD, 12);
	public static Font dialogNormal12 = new Font("Dialog", Font.PLAIN, 12);
	public static Font monoNormal12 = new Font("monospaced", Font.PLAIN, 12);
	public static Font tahomaTitel = new Font("Tahoma", Font.PLAIN, 20);

	/**
	 * Shared formatters that every date helper below reuses. They are lenient by default, so
	 * parsing rolls out-of-range fields over: "32/01/2023" through formatDate parses as 1 February
	 * 2023.
	 */
	public static DateFormat formatTime = new SimpleDateFormat("HH:mm", Locale.US);
	public static DateFormat formatDtMs = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss.SSS", Locale.US);
	public static DateFormat formatDtShow = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.US);
	public static DateFormat formatDtShot = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.US);
	public static DateFormat formatDate = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
	public static DateFormat formatDtBase = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
	public static DateFormat formatDtTAF = new SimpleDateFormat("ddMMyyyyHHmmss", Locale.US);
	public static DateFormat formatDtFile = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
	public static DateFormat formatDt1 = new SimpleDateFormat("yyyyMMddHHmm", Locale.US);
	public static DateFormat formatDFile = new SimpleDateFormat("yyyyMMdd", Locale.US);
	public static DateFormat formatDFileW = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
	public static DateFormat formatTitle = new SimpleDateFormat("E dd MMM yyyy HH:mm:ss", Locale.US);
	/**
	 * Unlike the formatters above, this one takes the JVM default locale rather than Locale.US.
	 */
	public static DateFormat formatDTLog = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
	
	/**
	 * Builds a new formatter on each call from any SimpleDateFormat pattern, so the shared fields
	 * are left untouched; for example, "yyyyMMdd" gives today as eight digits.
	 */
	public static String getCurrentDateFormat(String dateF)
	{
		SimpleDateFormat simpleDate =  new SimpleDateFormat(dateF,new Locale("us","us")); 
		return simpleDate.format(new Date());
	}
	
	public static String getCurrentTimeFormat(String timeF)
	{
		SimpleDateFormat simpleDate =  new SimpleDateFormat(timeF,new Locale("us","us")); 
		return simpleDate.format(new Date());
	}
	
	public static String getCurrentDateTimeShow()
	{
		return formatDtShow.format(new Date());
	}
	
	public static String getCurrentDateTime()
	{
		return formatDtShot.format(new Date());
	}
	
	public static String getCurrentDate()
	{
		return formatDate.format(new Date());
	}
	
	public static String getCurrentDateTimeLog()
	{
		return formatDTLog.format(new Date());
	}
	
	public static String getCurrentDateTimeFile()
	{
		return formatDtFile.format(new Date());
	}

	public static String getCurrentTime()
	{
		return formatTime.format(new Date());
	}

	/**
	 * Reads the year through a "yyyy" formatter and adds 543 when th is set, so 2024 becomes 2567.
	 */
	public static int getCurrentYear(boolean th){
		DateFormat formatYYYY = new SimpleDateFormat("yyyy", Locale.US);
		int yyyy = Integer.parseInt(formatYYYY.format(new Date()));
		if(th){
			return yyyy+543;
		}
		else
			return yyyy;
	}

	public static String getFormatDateTimeMs(Date date)
	{
		return formatDtMs.format(date);
	}

	public static String getFormatDateTimeShow(Date date)
	{
		return formatDtShow.format(date);
	}

	public static String getFormatDateTime(Date date)
	{
		return formatDtShot.format(date);
	}

	public static String getFormatDateTimeBase(Date date)
	{
		return formatDtBase.format(date);
	}

	public static String getFormatDtTAF(Date date)
	{
		return formatDtTAF.format(date);
	}

	public static String getFormatDtFile(Date date)
	{
		return formatDtFile.format(date);
	}

	public static String getFormatDFile(Date date)
	{
		return formatDFile.format(date);
	}

	public static String getFormatDFileW(Date date)
	{
		return formatDFileW.format(date);
	}

	public static String getFormatDtTitle(Date date)
	{
		return formatTitle.format(date);
	}

	/**
	 * Maps "03" or "3" to "MAR"; a value outside 1–12 and non-numeric text both return null.
	 */
	public static String getMonthMMM(String mm)
	{
		String[] strMonth = {"JAN","FEB","MAR","APR","MAY","JUN","JUL","AUG","SEP","OCT","NOV","DEC"};
		int intMonth = -1;
		try
		{
			intMonth = Integer.parseInt(mm);
			if(intMonth > 0 && intMonth < 13)
			{
				return strMonth[intMonth-1];
			}
		}
		catch(Exception e){
			return null;
		}
		return null;
	}

	/**
	 * Converts ddMMyyyy to yyyyMMdd by parsing, for example "25122023" → "20231225". Because
	 * formatDate is lenient, "32012023" becomes "20230201". Null input, a length other than 8 and
	 * an unparseable value all give "".
	 */
	public static String checkDateFileFormat(String dateFile)
	{
		Date newDate = null;
		String result = "";
		if(dateFile != null && (dateFile.length() == 8))
		{
			try
			{
				// Slashes are inserted so that the text matches the "dd/MM/yyyy" pattern of
				// formatDate.
				String sDate = dateFile.substring(0, 2) + "/" + dateFile.substring(2, 4) + "/" + dateFile.substring(4, 8);
				newDate = formatDate.parse(sDate);
				result = formatDFile.format(newDate);
			}
			catch(ParseException e) { }
		}
		return result;
	}

	/**
	 * Parses both values as "dd/MM/yyyy HH:mm". It returns true when they are equal, or when dt1
	 * is earlier (before set) or later (before clear) than dt2. A parse failure prints the trace
	 * and returns false.
	 */
	public static boolean compareDates(String dt1, String dt2, boolean before)
	{
		boolean result = false;
		try
		{
			Date d1 = formatDtShot.parse(dt1);
			Date d2 = formatDtShot.parse(dt2);
			// Equality is checked apart from the direction test, so identical times count as a
			// match whichever way before is set.
			if(d1.equals(d2))
				result = true;
			if(before)
			{
				if(d1.before(d2))
					result = true;
			} else
			if(d1.after(d2))
			result = true;
		}
		catch(ParseException e)
		{
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Date-only variant with "dd/MM/yyyy": true when dt1 falls on or before dt2, and false on a
	 * parse failure.
	 */
	public static boolean compareDates(String dt1, String dt2)
	{
		boolean result = false;
		try
		{
			Date d1 = formatDate.parse(dt1);
			Date d2 = formatDate.parse(dt2);
			if(d1.equals(d2))
				result = true;
			else
			if(d1.before(d2))
				result = true;
		}
		catch(ParseException e)
		{
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Compares the strings lexicographically, so the three values must share one zero-padded
	 * layout such as "HH:mm". Both bounds are inclusive: with "08:00", "17:00" and "17:00" the
	 * result is true. A window whose start sorts after its end, such as "22:00" to "02:00", never
	 * matches.
	 */
	public static boolean compareTime(String timeSt, String timeEt, String timeCurrent)
	{
		if(timeSt.compareTo(timeCurrent) <= 0)
		{
			if(timeCurrent.compareTo(timeEt) <= 0)
				return true;
			else
				return false;
		} else
		{
			return false;
		}
	}

	/**
	 * Adds days, then months, then years, and the order changes results. From 30 Jan 2023 with
	 * dd=1 and mm=1, the day step gives 31 Jan and the month step clamps to 28 Feb; doing months
	 * first would give 1 Mar.
	 */
	public static String increaseDate(String dateF, Date date, int dd, int mm, int yy)
	{
		String result = "";
		GregorianCalendar thisday = new GregorianCalendar();
		thisday.setTime(date);
		thisday.add(Calendar.DATE, dd);
		thisday.add(Calendar.MONTH, mm);
		thisday.add(Calendar.YEAR, yy);
		DateFormat simpleDate = new SimpleDateFormat(dateF, new Locale("us", "us"));
		result = simpleDate.format(thisday.getTime());
		return result;
	}

	/**
	 * Accepts "HHmm" or "HH:mm" and adds hours and minutes through a total minute count. For
	 * example, "23:50" plus 0 h and 20 min gives 1450 minutes, which is "00:10". Any other input
	 * length starts from 00:00.
	 */
	public static String increaseTimetoMinute(String time, int hh, int mm)
	{
		String result = "";
		int h = 0;
		int m = 0;
		if(time.length() == 4)
		{
			h = Integer.parseInt(time.substring(0, 2));
			m = Integer.parseInt(time.substring(2, 4));
		} else
		if(time.length() == 5)
		{
			h = Integer.parseInt(time.substring(0, 2));
			m = Integer.parseInt(time.substring(3, 5));
		}
		h = (h + hh) * 60;
		m = (m + mm) * 1;
		int mn = h + m;
		// The modulo 24 wraps a sum past midnight back to the start of the day.
		int hour = mn / 60 % 24;
		int minute = mn % 60;
		String outHH = padStr(Integer.toString(hour), 2, '0', true);
		String outMM = padStr(Integer.toString(minute), 2, '0', true);
		result = outHH + ":" + outMM;
		return result;
	}

	/**
	 * Reorders ddMMyyyy to yyyyMMdd purely by position, with no date check: "25122023" becomes
	 * "20231225".
	 */
	public static String subStrToDateFile(String date)
	{
		String result = "";
		try
		{
			if(date != null && date.length() == 8)
				result = date.substring(4, 8) + date.substring(2, 4) + date.substring(0, 2);
		}
		catch(Exception e)
		{
			result = "";
		}
		return result;
	}

	/**
	 * Inserts slashes into ddMMyyyy by position: "25122023" becomes "25/12/2023". Null input or
	 * any length other than 8 gives "".
	 */
	public static String subStrToDateShow(String date)
	{
		String result = "";
		try
		{
			if(date != null && date.length() == 8)
				result = date.substring(0, 2) + "/" + date.substring(2, 4) + "/" + date.substring(4, 8);
		}
		catch(Exception e)
		{
			result = "";
		}
		return result;
	}

	/**
	 * Reverses yyyyMMdd into dd/MM/yyyy after trimming: "20231225" becomes "25/12/2023". A null
	 * input throws inside the try block and returns "".
	 */
	public static String subStrToDateShowConvert(String date){
		String result = "";
		try{
			date = date.trim();
			if(date != null && date.length() == 8)
				result = date.substring(6, 8) + "/" + date.substring(4, 6) + "/" + date.substring(0, 4);
		}
		catch(Exception e)
		{
			result = "";
		}
		return result;
	}

	/**
	 * Turns ddMMyyyy into yyyy-MM-dd after trimming: "25122023" becomes "2023-12-25".
	 */
	public static String subStrToDate(String date)
	{
		String result = "";
		try
		{
			date = date.trim();
			if(date != null && date.length() == 8)
				result = date.substring(4, 8) + "-" + date.substring(2, 4) + "-" + date.substring(0, 2);
		}
		catch(Exception e)
		{
			result = "";
		}
		return result;
	}

	/**
	 * Splits by length: "0830" gives "08:30", "083015" gives "08:30:15", and "08301730" gives the
	 * range "08:30-17:30". Other lengths give "".
	 */
	public static String subStrToTime(String time)
	{
		String result = "";
		try
		{
			time = time.trim();
			if(time != null)
				if(time.length() == 4)
					result = time.substring(0, 2) + ":" + time.substring(2, 4);
				else
					if(time.length() == 6)
						result = time.substring(0, 2) + ":" + time.substring(2, 4) + ":" + time.substring(4, 6);
					else
						if(time.length() == 8 && !time.equals("********"))
							result = time.substring(0, 2) + ":" + time.substring(2, 4) + "-" + time.substring(4, 6) + ":" + time.substring(6, 8);
		}
		catch(Exception e)
		{
			result = "";
		}
		return result;
	}

	/**
	 * True when the start of the text parses as "yyyy-MM-dd HH:mm:ss" with the lenient shared
	 * formatter. Trailing text after a valid prefix is ignored, and out-of-range fields roll over
	 * instead of failing.
	 */
	public static boolean checkFormatDateTime(String date)
	{
		boolean result = false;
		try
		{
			formatDtBase.parse(date);
			result = true;
		}
		catch(Exception e)
		{
			result = false;
		}
		return result;

	}

	public static boolean checkValueDateTime(String date){
		if(!date.equals("") && !date.equals(null)){
			return true;
		}
		return false;
	}
	
	/**
	 * Switches the shared formatDFileW to strict parsing, where it stays for every later user, so
	 * "2023-02-30" is rejected. The IllegalArgumentException catch covers a null argument.
	 */
	public static boolean isValidDateStr(String date) {
		try {
			formatDFileW.setLenient(false);
			formatDFileW.parse(date);
		} catch (ParseException e) {
			return false;
		} catch (IllegalArgumentException e) {
			return false;
		}
		return true;
	}
	/**
	 * The same strict check, but on the caller's formatter, whose leniency stays off after the
	 * call.
	 */
	public static boolean isValidDateStrFormat(String date,DateFormat formatDFile) {
		try {
			formatDFile.setLenient(false);
			formatDFile.parse(date);
		} catch (ParseException e) {
			return false;
		} catch (IllegalArgumentException e) {
			return false;
		}
		return true;
	}
	/**
	 * Reads MMddyyHHmm and adds the century "20": "1225230830" becomes "25/12/2023 08:30". Input
	 * shorter than 10 characters, or text that does not parse, gives "".
	 */
	public static String subStrToTransDateTime(String date)
	{
		String result = "";
		String datetime = "";
		String YY = "20";
		try
		{
			if(date.length()>=10){
				datetime = date.substring(2, 4) + "/" + date.substring(0, 2) + "/" + YY + date.substring(4, 6) + " " + date.substring(6, 8) + ":" + date.substring(8, 10);
			}
			// The parse is only a validity check; the built string, not the parsed Date, is what
			// gets returned.
			try{
				formatDtShot.parse(datetime);
				result = datetime;
			}
			catch(ParseException e) { }
		}
		catch(Exception e)
		{
			result = "";
		}
		return result;
	}
	/**
	 * Takes characters 11–16, which is the "HH:mm" part of both "yyyy-MM-dd HH:mm:ss" and
	 * "dd/MM/yyyy HH:mm" strings; shorter input gives "".
	 */
	public static String subTimeCurrent(String time)
	{
		String result = "";
		try
		{
			result = time.substring(11, 16);
		}
		catch(Exception e)
		{
			result = "";
		}
		return result;
	}

	/**
	 * Start half of an eight-digit "HHmmHHmm" window: "08001730" gives "08:00". subTimeEt returns
	 * the end half, "17:30".
	 */
	public static String subTimeSt(String time)
	{
		String result = "";
		try
		{
			result = time.substring(0, 2) + ":" + time.substring(2, 4);
		}
		catch(Exception e)
		{
			result = "";
		}
		return result;
	}

	public static String subTimeEt(String time)
	{
		String result = "";
		try
		{
			result = time.substring(4, 6) + ":" + time.substring(6, 8);
		}
		catch(Exception e)
		{
			result = "";
		}
		return result;
	}

	/**
	 * Reverses a dash-separated date: "2023-12-25" becomes "25/12/2023". Fewer than three parts
	 * throw inside the try block and give "".
	 */
	public static String changDateToFormat(String dt)
	{
		String result = "";
		try
		{
			String tmp[] = dt.split("-");
			result = tmp[2] + "/" + tmp[1] + "/" + tmp[0];
		}
		catch(Exception e)
		{
			result = "";
		}
		return result;
	}

	/**
	 * Checks whether the current "HH:mm" clock time lies inside the inclusive window from time1 to
	 * time2.
	 */
	public static boolean checkTimeActiveProcess(String time1, String time2)
	{
		String currentT = getCurrentTime();
		return compareTime(time1, time2, currentT);
	}

	/**
	 * Passes through only eight-character values; anything else, including null, becomes the
	 * eight-asterisk placeholder that subStrToTime later maps to "".
	 */
	public static String getTformatFile(String time)
	{
		String result = "********";
		try
		{
			if(time.length() == 8)
				result = time;
		}
		catch(Exception e)
		{
			result = "********";
		}
		return result;
	}

	/**
	 * Same pass-through rule, for 13-character values with their own placeholder.
	 */
	public static String getTOut4formatFile(String time)
	{
		String result = "******-******";
		try
		{
			if(time.length() == 13)
				result = time;
		}
		catch(Exception e)
		{
			result = "******-******";
		}
		return result;
	}

	/**
	 * Groups digits with the default locale's separator, so 1234567 gives "1,234,567" under an
	 * English locale.
	 */
	public static String formatNumber(long data)
	{
		String result = "";
		try
		{
			DecimalFormat dc = new DecimalFormat();
			dc.applyPattern("###,###,###,###");
			result = dc.format(data);
		}
		catch(Exception exception) { }
		return result;
	}

	/**
	 * Returns the local host's address text, or "" if the lookup throws.
	 */
	public static String getIpAddress()
	{
		String result = "";
		try{
			result = InetAddress.getLocalHost().getHostAddress();
		}
		catch (Exception e) { }
		return result;
	}

	public static String formatIpAddr(String ipAddr)
	{
		String result = "";
		ipAddr = ipAddr.replace('.', ',');
		String ipAddress[] = ipAddr.split(",");
		if(ipAddress.length == 4)
		{
			for(int i = 0; i < ipAddress.length; i++)
			{
				String ip = ipAddress[i].trim();
				if(!ip.equals(""))
					try
					{
						if(Integer.parseInt(ip) > 255)
							return "";
					}
					catch(Exception e)
					{
						return "";
					}
				else
					ip = "0";
				try
				{
					// Parsing again drops leading zeros, so "001" becomes "1".
					result += Integer.toString(Integer.parseInt(ip));
				}
				catch(Exception e)
				{
					result += "0";
				}
				if(i + 1 != ipAddress.length)
					result += ".";
			}

			return result;
		} else
		{
			return "";
		}
	}

	public static String formatIpAddress(String ipAddr)
	{
		String result = "";
		ipAddr = ipAddr.replace('.', ',');
		String ipAddress[] = ipAddr.split(",");
		if(ipAddress.length == 4)
		{
			for(int i = 0; i < ipAddress.length; i++)
			{
				String ip = ipAddress[i].trim();
				if(!ip.equals(""))
					try
					{
						if(Integer.parseInt(ip) > 255)
							return "";
					}
					catch(Exception e)
					{
						return "";
					}
				result += padStr(ip, 3, '0', true);
				if(i + 1 != ipAddress.length)
					result += ".";
			}

			return result;
		} else
		{
			return "";
		}
	}

	/**
	 * True when every dot-separated part is blank; " . . . " and "..." both count as empty.
	 */
	public static boolean checkEmptyIPFormat(String ipAddr)
	{
		boolean result = true;
		ipAddr = ipAddr.replace('.', ',');
		String ipAddress[] = ipAddr.split(",");
		for(int i = 0; i < ipAddress.length; i++)
		{
			String tmp = ipAddress[i];
			if(!tmp.trim().equals(""))
				return false;
		}

		return result;
	}

	/**
	 * Strict check that needs exactly four parts, each parsing without trimming to a value from 0
	 * to 255. A part with spaces or letters fails the parse, stays at -1 and makes the result
	 * false.
	 */
	public static boolean checkIPFormat(String ipAddr)
	{
		boolean result = false;
		ipAddr = ipAddr.replace('.', ',');
		String ipAddress[] = ipAddr.split(",");
		if(ipAddress.length == 4)
		{
			for(int i = 0; i < ipAddress.length; i++)
			{
				int tmp = -1;
				try
				{
					tmp = Integer.parseInt(ipAddress[i]);
				}
				catch(Exception exception) { }
				if(tmp < 0 || tmp > 255)
					return false;
				else
					result = true;
			}

			return result;
		} else
		{
			return result;
		}
	}

	/**
	 * True only when data is strictly longer than len.
	 */
	public static boolean checkLength(String data, int len)
	{
		boolean result = false;
		if(data.length() > len)
			result = true;
		else
			result = false;
		return result;
	}

	/**
	 * Key 0 returns true if any character is a digit. Key 1 also accepts uppercase A–Z. Any other
	 * key returns false.
	 */
	public static boolean checkKeyNumber(String data, int key)
	{
		switch(key)
		{
		case 0:
			for(int i = 0; i < data.length(); i++)
				if(data.charAt(i) >= '0' && data.charAt(i) <= '9')
					return true;

			break;

		case 1:
			for(int i = 0; i < data.length(); i++)
			{
				if(data.charAt(i) >= '0' && data.charAt(i) <= '9')
					return true;
				if(data.charAt(i) >= 'A' && data.charAt(i) <= 'Z')
					return true;
			}

			break;
		}
		return false;
	}

	public static String changeFormatPath(String path)
	{
		String output = "";
		try
		{
			output = path.replace('\\', '/');
			return output;
		}
		catch(Exception e)
		{
			return "";
		}
	}

	/**
	 * Fits data to exactly n characters by cutting or right-padding with spaces: "abc" with n=5
	 * gives "abc  ", and "abcdef" with n=3 gives "abc". Null input gives "".
	 */
	public static String generateString(String data, int n)
	{
		String result = "";
		if(data != null)
		{
			if(data.length() == n)
				return data;
			if(data.length() > n)
				result = data.substring(0, n);
			else
				result = padStr(data, n, ' ', false);
		}
		return result;
	}

	/**
	 * Pads s with c up to length n on the chosen side and never truncates: "7" with n=2 and '0' on
	 * the left gives "07". When n is not greater than the current length, s comes back unchanged.
	 */
	public static String padStr(String s, int n, char c, boolean paddingLeft)
	{
		StringBuffer str = new StringBuffer(s);
		int strLength = str.length();
		if(n > 0 && n > strLength)
		{
			// The loop runs n+1 times, but only n-strLength of its passes write. Left padding
			// inserts while i < n-strLength, and right padding appends while i > strLength; "ab"
			// to 4 on the right appends at i=3 and i=4.
			for(int i = 0; i <= n; i++)
				if(paddingLeft)
				{
					if(i < n - strLength)
					{
						str.insert(0, c);
					}
				}
				else
					if(i > strLength)
						str.append(c);

		}
		return str.toString();
	}

	/**
	 * A run of n copies of c, for example 3 and '*' gives "***"; n of 0 or less gives "".
	 */
	public static String getCharacter(int n, char c)
	{
		return padStr("", n, c, true);
	}

	public static String replaceString(String mess, char before, char after)
	{
		return mess.replace(before, after);
	}

	/**
	 * Drops everything up to and including the first slash: "a/b/c" gives "b/c". With no slash,
	 * indexOf returns -1 and the whole text comes back.
	 */
	public static String subSlah(String text)
	{
		return text.substring(text.indexOf('/') + 1);
	}

	/**
	 * Removes every occurrence of oldRep by copying the text between matches: "a--b--c" with "--"
	 * gives "abc".
	 */
	public static String subStringReplace(String data, String oldRep)
	{
		int startIdx = 0;
		int idxOld = 0;
		String result = "";
		try
		{
			while((idxOld = data.indexOf(oldRep, startIdx)) >= 0)
			{
				result += data.substring(startIdx, idxOld);
				startIdx = idxOld + oldRep.length();
			}
			result += data.substring(startIdx, data.length());
		}
		catch(Exception e)
		{
			System.out.println("StringUtil subStringReplace error : = " + e.getMessage());
		}
		return result;
	}

	/**
	 * Text before the first c, so "key=val" gives "key". If c is absent, substring throws, the
	 * message is printed and null is returned.
	 */
	public static String subStringF(String mes, char c)
	{
		String redata = null;
		try
		{
			int stopCh = mes.indexOf(c);
			redata = mes.substring(0, stopCh);
		}
		catch(Exception e)
		{
			System.out.println("StringUtil subStringF error : = " + e.getMessage());
		}
		return redata;
	}

	/**
	 * Text after the first c, so "key=val" gives "val". If c is absent, indexOf returns -1 and the
	 * whole string comes back.
	 */
	public static String subStringL(String mes, char c)
	{
		String redata = null;
		int startCh = mes.indexOf(c);
		try
		{
			redata = mes.substring(startCh + 1, mes.length());
		}
		catch(Exception e)
		{
			System.out.println("StringUtil subStringL error : = " + e.getMessage());
		}
		return redata;
	}

	/**
	 * Reorders "dd/MM/yyyy" into yyyyMMdd by fixed positions: "25/12/2023" gives "20231225".
	 */
	public static String subStringDate(String data)
	{
		return data.substring(6, 10) + data.substring(3, 5) + data.substring(0, 2);
	}

	/**
	 * Fits s to exactly n characters. When cutting, paddingLeft keeps the first n characters and
	 * otherwise the last n. When growing, the padding goes on the opposite side: "12" with n=4,
	 * '0' and false gives "0012". A negative n gives "".
	 */
	public static String genString(String s, int n, char c, boolean paddingLeft)
	{
		String result = "";
		StringBuffer str = new StringBuffer(s);
		int strLength = str.length();
		if(n >= 0)
			if(n < strLength)
			{
				if(paddingLeft)
					result = s.substring(0, n);
				else
					result = s.substring(strLength - n, strLength);
			}
			else
				if(n > strLength)
					result = padStr(s, n, c, !paddingLeft);
				else
					result = s;
		return result;
	}

	public static boolean checkValueActive(char act)
	{
		if(act == '1')
			return true;
		else
			return false;
	}

	public static String checkValueActive(boolean act)
	{
		if(act)
			return "1";
		else
			return "0";
	}

	/**
	 * True when every character from index 56 up to, but not including, the last one is '*'.
	 * Strings of 57 characters or fewer pass trivially.
	 */
	public static boolean checkchar(String s)
	{
		for(int i = 56; i < s.length() - 1; i++)
			if(s.charAt(i) != '*')
				return false;

		return true;
	}

	/**
	 * Builds size consecutive labels from st, zero-padding values below 10: size 3 from 8 gives
	 * "08", "09", "10". getList below returns the same labels as an array.
	 */
	public static Vector<String> getListToVector(int size, int st)
	{
		Vector<String> result = null;
		result = new Vector<String>();
		int intdex = st;
		for(int i = 0; i < size; i++)
		{
			if(intdex < 10)
				result.add("0" + intdex);
			else
				result.add(Integer.toString(intdex));
			intdex++;
		}

		return result;
	}

	public static String[] getList(int size, int st)
	{
		String result[] = null;
		result = new String[size];
		int intdex = st;
		for(int i = 0; i < result.length; i++)
		{
			if(intdex < 10)
				result[i] = "0" + intdex;
			else
				result[i] = Integer.toString(intdex);
			intdex++;
		}

		return result;
	}

	/**
	 * Tests up to five "HHmmHHmm" windows in order, splitting each with subTimeSt and subTimeEt.
	 * It returns true at the first window that contains currentTime: "08001200" with "09:15"
	 * matches because "08:00" <= "09:15" <= "12:00".
	 */
	public static boolean checkTimeCode(String time1, String time2, String time3, String time4, String time5, String currentTime)
	{
		boolean chkTime = false;
		if(time1 != "")
		{
			chkTime = compareTime(subTimeSt(time1), subTimeEt(time1), currentTime);
			if(chkTime)
				return true;
		}
		if(time2 != "")
		{
			chkTime = compareTime(subTimeSt(time2), subTimeEt(time2), currentTime);
			if(chkTime)
				return true;
		}
		if(time3 != "")
		{
			chkTime = compareTime(subTimeSt(time3), subTimeEt(time3), currentTime);
			if(chkTime)
				return true;
		}
		if(time4 != "")
		{
			chkTime = compareTime(subTimeSt(time4), subTimeEt(time4), currentTime);
			if(chkTime)
				return true;
		}
		if(time5 != "")
		{
			chkTime = compareTime(subTimeSt(time5), subTimeEt(time5), currentTime);
			if(chkTime)
				return true;
		}
		return false;
	}

	/**
	 * XOR of all bytes as two uppercase hex digits, for example {0x02, 0x31, 0x33} gives 0x33,
	 * then 0x00, so "00". An empty array throws on the first read.
	 */
	public static String getCrc(byte byte_data[])
	{
		String crc = "";
		char tmp = (char)(byte_data[0] & 255);
		for(int i = 1; i < byte_data.length; i++)
			tmp ^= byte_data[i] & 255;

		// Keeps only the low eight bits so that the hex text never exceeds two digits.
		tmp = (char)((byte) tmp & 255);
		crc = Integer.toHexString(tmp).toUpperCase();
		if(crc.length() == 1)
			crc = "0" + crc;
		return crc;
	}

	/**
	 * Parses a hex string into a single char code, so "41" gives the character with code 65.
	 */
	public static char getAppCode(String hex)
	{
		return (char)Integer.parseInt(hex, 16);
	}

	/**
	 * Encodes the default-charset bytes as two lowercase hex digits each, so "AB" gives "4142".
	 * Null returns null.
	 */
	public static String stringToHex(String str){
		if (str == null)
			return null;
		byte[] bytes = str.getBytes();
		StringBuffer result = new StringBuffer();
		String initialHex = null;
		int initHexLength = 0;
		for (int i = 0; i < bytes.length; i++) {
			int positiveValue = bytes[i] & 0xFF;
			initialHex = Integer.toHexString(positiveValue);
			initHexLength = initialHex.length();
			// Left-pad each byte to two hex digits
			while (initHexLength++ < 2) {
				result.append("0");
			}
			result.append(initialHex);
		}
		return result.toString();
	}

	/**
	 * Same output as stringToHex; Formatter's %02x renders a negative byte as its unsigned
	 * two-digit value.
	 */
	public static String stringToHexFormat(String str){
		byte[] bytes = str.getBytes();
		StringBuilder sb = new StringBuilder(bytes.length * 2);
		Formatter formatter = new Formatter(sb);
		for (byte b : bytes) {
			formatter.format("%02x", b);
		}
		formatter.close();
		return sb.toString();
	}

	/**
	 * Uppercase variant using a named charset. Null throws NullPointerException and an unknown
	 * charset name throws UnsupportedEncodingException.
	 */
	public static String stringToHex(String str,String charsetName) throws UnsupportedEncodingException{
		if (str == null) {
			throw new NullPointerException();
		}
		byte[] bytes = str.getBytes(charsetName);
		char HEX_CHARS[] = "0123456789ABCDEF".toCharArray();
		char[] chars = new char[2 * bytes.length];
		for (int i = 0; i < bytes.length; ++i) {
			chars[2 * i] = HEX_CHARS[(bytes[i] & 0xF0) >>> 4];
			chars[2 * i + 1] = HEX_CHARS[bytes[i] & 0x0F];
		}
		return new String(chars);
	}
	/**
	 * Decodes hex pairs into bytes and then into a default-charset string. An odd trailing
	 * character is ignored, any bad pair returns the literal "Hex Code Error", and blank input
	 * gives "".
	 */
	public static String hexToString(String hexText) {
		String result = "";
		hexText = hexText.trim();
		if(hexText!=null && hexText.length()>0){
			int numBytes = hexText.length()/2;

			byte[] bytes = new byte[numBytes];
			int offset = 0;
			String chunk = "";
			boolean unchecked = false;
			// Convert foreach 2 char hex to byte (-128 to 127)
			for (int i=0; i<numBytes; i++) {
				chunk = hexText.substring(offset, offset+2);
				offset += 2;
				try {
					bytes[i] = (byte)(Integer.parseInt(chunk,16)&0xFF);
				} catch (Exception e) {
					result = "Hex Code Error";
					unchecked = true; break;
				}
			}
			if (!unchecked) result = new String(bytes);
		}
		
		return result; 
	}

	/**
	 * Turns each hex pair directly into one char with no charset step: "4142" gives "AB". An odd
	 * trailing digit is skipped and a non-hex pair throws NumberFormatException.
	 */
	public static String hexToString7bit(String hexText){
		StringBuilder result = new StringBuilder();
		String output;
		int decimal;

		for (int i=0; i<hexText.length()-1; i+=2) {  
			output = hexText.substring(i, (i + 2));  
			decimal = Integer.parseInt(output, 16);
			result.append((char)decimal);
		}  
		return result.toString();
	}

	/**
	 * Returns null for null or empty input. An odd trailing digit is ignored, and a non-hex pair
	 * throws instead of being reported.
	 */
	public static byte[] hexToByte(String hexText){
		String chunk = null;
		byte[] result = null;
		if(hexText!=null && hexText.length()>0){
			int numBytes = hexText.length()/2;
			result = new byte[numBytes];
			int offset = 0;
			// Convert foreach 2 char hex to byte (-128 to 127)
			for (int i=0; i<numBytes; i++) {
				chunk = hexText.substring(offset, offset+2);
				offset += 2;
				result[i] = (byte) (Integer.parseInt(chunk,16)&0xFF);
			}
		}
		return result;
	}

	/**
	 * Combines two digits per byte with Character.digit: "1F" gives (1<<4)+15 = 31. An odd-length
	 * input throws when charAt reads past the end.
	 */
	public static byte[] hexToByteArray(String s) {
		int len = s.length();
		byte[] data = new byte[len / 2];
		for (int i = 0; i < len; i += 2) {
			data[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4)
					+ Character.digit(s.charAt(i+1), 16));
		}
		
		return data;
	}
	
	public static byte[] hexToByte(char[] hex){
		int length = hex.length / 2;
		byte[] raw = new byte[length];
		for (int i = 0; i < length; i++) {
			int high = Character.digit(hex[i * 2],16);
			int low = Character.digit(hex[i * 2 + 1], 16);
			int value = (high << 4) | low;
			// Maps 128–255 onto the signed byte range, so "FF" gives 255 and then -1.
			if (value > 127) value -= 256;
			raw[i] = (byte) value;
		}
		return raw;
	}

	/**
	 * Lowercase hex, two digits per byte, taken from HexDigits: {0x1F} gives "1f".
	 */
	public static String byteToHex(byte[] bytes) {
		StringBuilder sb = new StringBuilder(2*bytes.length);
		for ( int i = 0; i < bytes.length; i++ )
		{
			int v = bytes[i] & 0xFF;
			sb.append( (char) HexDigits[v>>4] );
			sb.append( (char) HexDigits[v&0xF] );
		}
		return sb.toString();
	}

	/**
	 * Produces the same lowercase output as byteToHex, through Formatter.
	 */
	public static String byteToHexFormat(byte[] bytes){
		StringBuilder sb = new StringBuilder(bytes.length * 2);
		Formatter formatter = new Formatter(sb);
		for (byte b : bytes) {
			formatter.format("%02x", b);
		}
		formatter.close();
		return sb.toString();
	}

	/**
	 * StringBuffer has no append(byte), so each table byte goes through append(int) and its
	 * decimal character code is written: byte 0x1F gives "49" then "102", so "49102".
	 */
	public static String byteToHexToDec(byte b[]) {
		StringBuffer result = new StringBuffer(b.length*2);
		for (int i = 0; i<b.length; i++) {
			result.append(HexDigits[(b[i] >> 4) & 0x0f]);
			result.append(HexDigits[b[i] & 0x0f]);
		}
		return result.toString();
	}

	/**
	 * Repeated division by 16, with digits prepended: 255 gives "FF". Zero gives "0", and a
	 * negative value skips the loop and gives "".
	 */
	public static String decimalToHex(int dec){
		String digits = "0123456789ABCDEF";
		if (dec == 0) return "0";
		String hex = "";
		while (dec > 0){
			int digit = dec % 16;
			hex = digits.charAt(digit) + hex;
			dec = dec / 16;
		}
		return hex;
	}

	/**
	 * Upper-cases the text and folds each digit into the total with val*16+d: "1f" gives 1*16+15 =
	 * 31.
	 */
	public static int hexToDecimal(String str){
		String digits = "0123456789ABCDEF";
		str = str.toUpperCase();
		int val = 0;
		for (int i = 0; i < str.length(); i++)
		{
			char c = str.charAt(i);
			int d = digits.indexOf(c);
			val = 16*val + d;
		}
		return val;
	}
	/**
	 * True when the code point lies between 3585 and 3675, with both bounds included.
	 */
	public static boolean unicode2ASCII(int unicode){
		if(3585<=unicode && unicode <=3675){
			return true;
		}
		return false;
	}
	/**
	 * Copies the half-open range from start to stop, so 2 and 5 give the bytes at indices 2, 3 and
	 * 4; stop below start throws NegativeArraySizeException.
	 */
	public static byte[] getByteArray(byte[] data,int start,int stop){
		int length = stop-start;
		byte result[] = new byte[length];
		System.arraycopy(data, start, result, 0, length);
		return result;
	}
	/**
	 * The same range copy, decoded with the default charset.
	 */
	public static String getByteArrayToString(byte[] data,int start,int stop){
		int length = stop-start;
		byte result[] = new byte[length];
		System.arraycopy(data, start, result, 0, length);
		String res = new String(result);
		return res;
	}
	/**
	 * Uses the trimmed WINDIR environment variable followed by "\Fonts\" when it is set and
	 * non-blank, and otherwise the relative folder "server\fonts\".
	 */
	public static String getPathFont(){
		String path = null;
		path = System.getenv("WINDIR");
		if(path != null)
			path = path.trim();
		if(path != null && !path.equals("")){
			path = path+"\\Fonts\\";
		}
		else
			path = "server\\fonts\\";
		return path;
	}
	
	/**
	 * Loads a TrueType file from getPathFont as an embedded Identity-H PDF base font. Errors are
	 * printed and give null, so callers must handle a missing font.
	 */
	public static BaseFont getFontTitle(){
		BaseFont baseF = null;
		try {
			baseF = BaseFont.createFont(getPathFont()+"tahoma.ttf", BaseFont.IDENTITY_H,BaseFont.EMBEDDED);

		} catch (DocumentException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return baseF;
	}
	public static BaseFont getFontColumn(){
		BaseFont baseF = null;
		try {
			baseF = BaseFont.createFont(getPathFont()+"cordia.ttf", BaseFont.IDENTITY_H,BaseFont.EMBEDDED);

		} catch (DocumentException e) {
			e.printStackTrace();

		} catch (IOException e) {
			e.printStackTrace();
		}
		return baseF;
	}

	public static int timeoutSocket = 35000;

	/**
	 * Timeout chosen per command code, 40 by default. Codes "A0" and "47" scale with the numeric
	 * data as 20+3*ids, so "100" gives 320; non-numeric or zero data keeps 40.
	 */
	public static int setTimeoutCommand(String cmd,String data){
		int result = 40;

		if(cmd.equals("37") || cmd.equals("62")){
			return 90;
		}
		else if(cmd.equals("56") || cmd.equals("57") || cmd.equals("10")){
			return 300;
		}
		else if(cmd.equals("A1") || cmd.equals("48")){
			return 1800;
		}
		else if(cmd.equals("A0") || cmd.equals("47")){
			int ids = 0;
			try {
				ids = Integer.parseInt(data);
			} catch (Exception e) {
			}
			if(ids != 0)result = 20+(ids*3);
		}
		else if(cmd.equals("64")){
			int bytes = 0;
			try {
				bytes = Integer.parseInt(data);
			} catch (Exception e) {
			}
			// Integer division, so data "180000" gives 2; anything under 90000 keeps 40.
			if(bytes >= 90000)result = bytes/90000;
		}
		return result;
	}

	/**
	 * Numeric codes are looked up in the switch after trimming, and "01" parses to 1 and matches
	 * case 1. Non-numeric codes fall through to the letter comparisons. Unknown codes return "".
	 */
	public static String getCommandName(String command){
		String moduleSM = "Suprema";
		String moduleSG = "SecuGen";
		boolean isChk = true;
		int cmd = -1;
		command = command.trim();
		try {
			cmd = Integer.parseInt(command);
		} catch (Exception e) {
			isChk = false;
		}
		if(isChk){
			switch (cmd) {

			case 0: return "Disconnect";
			case 1: return "Keep Connection";
			case 2: return "Busy Upload Firmware CRU" ;
			case 3: return "Busy Upload ID Table"     ;
			case 4: return "Busy Download Transaction";
			case 5: return "Busy Dum Transaction" ;

			case 10:{return "Download Capture Pictures" ;}
			case 11:{return "Download Employees Picture";}
			case 12:{return "Download List of Videos"   ;}
			case 13:{return "Download List of Picture Slideshow" ;}

			case 21:{return "Get ID Template CRU "+moduleSM; }
			case 22:{return "Get Num.ID Template CRU"; }
			case 23:{return "Clear All ID Template"; }
			case 24:{return "Get Type CRU" ;}
			case 25:{return "Enroll FingerPrint "+moduleSM; }
			case 26:{return "Write Card "+moduleSM; }
			case 27:{return "Read Card "+moduleSM; }
			
			case 28:{return "Read Card Transaction";}
			case 29:{return "Read Card Type" ;}
			case 30:{return "Upload Configuration File" ;}
			case 31:{return "Upload Event Table File";}
			case 32:{return "Upload TimeZone File";}
			case 33:{return "Upload Unlock File";}
			case 34:{return "Upload Holiday File";}
			case 35:{return "Upload Lock File" ;}
			case 37:{return "Upload Firmware CRU" ;}
			case 39:{return "Upload Time On Output 4 File";}

			case 40:{return "Get ID Template CRU "+moduleSG; }
			case 41:{return "Enroll FingerPrint "+moduleSG; }
			case 42:{return "Write Card "+moduleSG; }
			case 43:{return "Read Card "+moduleSG; }
			case 44:{return "Add ID Table "+moduleSG; }
			case 45:{return "Get ID Table "+moduleSG; }
			case 46:{return "Request ID Table "+moduleSG; }
			case 47:{return "Upload ID Table "+moduleSG; }
			case 48:{return "Download ID Table "+moduleSG; }
			
			case 50:{return "Download Configuration File" ;}
			case 51:{return "Download Event Table File" ;}
			case 52:{return "Download TimeZone File";}
			case 53:{return "Download Unlock File";}
			case 54:{return "Download Holiday File" ;}
			case 55:{return "Download Lock File" ;}
			case 56:{return "Download Transaction File";}
			case 57:{return "Dump Transaction File" ;}
			case 58:{return "Download Log File";}
			case 59:{return "Download Time On Output 4 File";}
			
			case 60:{return "Upload Configuration 2 File" ;}
			case 61:{return "Download Configuration 2 File";}

			case 62:{return "Upload Picture";}
			case 63:{return "Upload Employees Picture" ;}
			case 64:{return "Upload Video" ;}
			case 65:{return "Upload Picture Slideshow" ;}
			case 66:{return "Upload Sound" ;}

			case 69:{return "Dump Transaction File By DateTime" ;}
			case 70:{return "Set Date/Time" ;}
			case 71:{return "Get Date/Time" ;}
			case 72:{return "Set ID MU" ;}
			case 73:{return "Get ID MU" ;}
			case 74:{return "Get Firmware Version" ;}
			case 75:{return "Get Num.ID Table" ;}
			case 76:{return "Get Information" ;}
			case 77:{return "Get Network Properties" ;}
			case 78:{return "Clear All ID Table" ;}
			case 79:{return "Delete ID Table" ;}
			//Suprema
			case 80:{return "Add ID Table "+moduleSM; }
			case 81:{return "Get ID Table "+moduleSM; }
			case 82:{return "Request ID Table "+moduleSM; }

			case 83:{return "Transaction Online";}

			case 90:{return "Action Online From MU";}
			case 91:{return "Action Online From COMP";}

			case 101 :{return "Write Master Card";}

			default: return "";	
			}
		}
		else{
			// Reached only when the code is not numeric, so these letter codes never meet the
			// numeric switch.
			if(command.equals("A0")){ return "Upload ID Table "+moduleSM; }
			else if(command.equals("A1")){ return "Download ID Table "+moduleSM; }
			else if(command.equals("D0")){ return "Delete Capture Pictures"; }
			else if(command.equals("D1")){ return "Delete Employees Pictures"; }
			else if(command.equals("D2")){ return "Delete Video"; }
			else if(command.equals("D3")){ return "Delete Picture Slideshow"; }

			else if(command.equals("CS")){ return "Check Status" ;}
		}
		return "";
	}

	/**
	 * A code that fails to parse becomes 0, which has no case, so it returns "" just as an
	 * unlisted number does.
	 */
	public static String getCommandFileName(String command){
		int cmd = 0;
		try {
			cmd = Integer.parseInt(command);
		} catch (Exception e) {
		}
		switch (cmd) {
		case 12:return LabelUtil.fileListVideo;
		case 13:return LabelUtil.fileListSlide;
		case 50:return LabelUtil.fileMU;
		case 51:return LabelUtil.fileEvent;
		case 52:return LabelUtil.fileTimeZone;
		case 53:return LabelUtil.fileUnlock;
		case 54:return LabelUtil.fileHoliday;
		case 55:return LabelUtil.fileLock;
		case 58:return LabelUtil.fileLog;
		case 59:return LabelUtil.fileTimeOnOut4;
		case 61:return LabelUtil.fileMU2;
		default: return "";	
		}
	}

	/** Returns a URL, or null if the link was malformed. */
	public static URL createURL(String link){
		java.net.URL buttonURL = null;
		try {
			buttonURL = new URL(link);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		return buttonURL;
	}

	/**
	 * Resolves the image with Class.getResource, relative to the class's package unless the path
	 * starts with "/". LabelUtil.pathImages is prefixed when defaultPath is set. A missing file is
	 * reported on standard error and gives null.
	 */
	public static ImageIcon createImageIcon(Class thisClass,String imageName,boolean defaultPath){
		String imagePath = "";
		if(defaultPath){
			imagePath = LabelUtil.pathImages;
		}
		java.net.URL imageURL = thisClass.getResource(imagePath + imageName);
		if(imageURL != null){
			return new ImageIcon(imageURL);
		}
		System.err.println("Couldn't find image file: " + imageName);

		return null;
	}
}
