/*
 * Parses one fixed-width transaction record into named fields and rebuilds it in other text
 * layouts. setTransaction stores the raw text, checks it with checkDataTransaction and slices it
 * by position into the fields. When a record is rejected or a slice throws, it calls
 * setDateFileError, which still picks a dateFile. getDataFormatSTD_CRU43, getDataFormatSTD_CRU65
 * and getTransactionToBrowser then build text from those fields, shaped by the idCardDigits,
 * saveTAFFDigits and saveSecond settings. Parsing and output methods are synchronized on the
 * instance, but the plain getters and setters are not.
 */
package server.obj;

import java.util.Date;

import server.base.DBManager;
import server.gui.GuiCenter;
import server.util.StringUtil;

public class FormatFileTrans {

    private String data;
    
	/**
	 * Slices of the record in record order: idcard is chars 0-15, duty 16, date 17-24 as ddMMyyyy,
	 * time 25-30 as HHmmss, taffid 31-35, sequence 36-39, eventcode 40-41, blank 42-47, crc 48-49,
	 * and action is char 50 when present.
	 */
	private String idcard;
    private String duty;
    private String date;
    private String day;
    private String month;
    private String year;
    private String yearYY;
    private String yearTH;
    private String time;
    private String hour;
    private String minute;
    private String second;
    /**
     * taffno is the first four chars of taffid and readerno is its fifth.
     */
    private String taffid;
    private String taffno;
    private String readerno;
    private String sequence;
    private String eventcode;
    private String blank;
    /**
     * update is the first three chars of the blank area.
     */
    private String update;
    private String crc;
	private String action;
    
    private String date_e;
    private String time_e;
    private String dateFile;
    private String dateShow;
    private String ipAddress;
    private String locateid;
    
    /**
     * Numeric form of eventcode, or 0 when it does not parse.
     */
    private int event;
    /**
     * Raw setting, read only through getIdCardDigits, which maps it to a width of 7, 15 or 16.
     */
    private int idCardDigits;
    private boolean saveSecond = false;
    /**
     * Mask of '1' flags that chooses which taffid chars genTAFFID keeps; the constructor does not
     * set it, so it stays null until setSaveTAFFDigits is called.
     */
    private String saveTAFFDigits;
    
	private String serial;
	private String ref_id;
	
	private String fname;
	private String sname;
    private String section;
    
   /**
    * Every String field starts as "" except saveTAFFDigits; idCardDigits stays 0, which
    * getIdCardDigits reads as 7.
    */
   public FormatFileTrans() {
        data = "";
    	idcard = "";
        duty = "";
        date = "";
        day = "";
        month = "";
        year = "";
        yearYY = "";
        yearTH = "";
        time = "";
        hour = "";
        minute = "";
        second = "";
        taffid = "";
        taffno = "";
        readerno = "";
        sequence = "";
        eventcode = "";
        blank = "";
        update = "";
        crc = "";
    	action = "";
        
        date_e = "";
        time_e = "";
        dateFile = "";
        dateShow = "";
        ipAddress = "";
        locateid = "";
        saveSecond = false; 
        serial = "";
    	ref_id = "";
    	fname = "";
    	sname = "";
        section = "";
    }
    
    /**
     * Returns true only when the record passes checkDataTransaction and every slice succeeds. The
     * raw data is stored before any check so that setDateFileError can read it on failure. For
     * example, a 40-char string fails the length check, while a 50-char one parses with an empty
     * action.
     */
    public synchronized boolean setTransaction(String data, String ipAddress) {
         boolean result = false;
         try {
             setData(data);
             setIpAddress(StringUtil.formatIpAddress(ipAddress));
             if (checkDataTransaction(data)) {
            	 setIdcard(data.substring(0,16));
                 setDuty(data.substring(16,17));
                 setDate(data.substring(17,25));
                 setDay(data.substring(17,19));
                 setMonth(data.substring(19,21));
                 setYear(data.substring(21,25));
                 setYearYY(data.substring(23,25));
                 // Adds 543 to the parsed year, e.g. "2024" gives "2567"; a non-numeric year falls
                 // back to StringUtil.getCurrentYear(true).
                 try {
                     setYearTH(Integer.toString(Integer.parseInt(this.getYear())+543));
                 } catch (Exception e) {
                     setYearTH(Integer.toString(StringUtil.getCurrentYear(true)));
                 }
                 setTime(data.substring(25,31));
                 setHour(data.substring(25,27));
                 setMinute(data.substring(27,29));
                 setSecond(data.substring(29,31));
                 setTaffid(data.substring(31,36));
                 setTaffno(data.substring(31,35));
                 setReaderno(data.substring(35,36));
                 setSequence(data.substring(36,40));
                 setEventcode(data.substring(40,42));
                 setBlank(data.substring(42,48));
                 setUpdate(data.substring(42,45));
                 setCrc(data.substring(48,50));
                 // Only a record of exactly 51 chars carries an action char; a 50-char record, or
                 // one longer than 51, gets an empty action.
                 if (data != null && data.length() == 51) {
                	 setAction(data.substring(50,51));
                 } else {
                 	setAction("");
                 }
                
                 setDate_e(StringUtil.subStrToDate(this.getDate()));
                 setTime_e(StringUtil.subStrToTime(this.getTime()));
                 setDateFile(StringUtil.subStrToDateFile(this.getDate()));
                 setDateShow(StringUtil.subStrToDateShow(this.getDate()));
                 // A non-numeric event code leaves event at 0 rather than failing the whole
                 // record.
                 try {
                     setEvent(Integer.parseInt(eventcode));
                 } catch (Exception e) {
                     setEvent(0);
                 }
                 result = true;
             } else {
            	 setDateFileError();                 
             }
         } catch (Exception e) {
        	 setDateFileError();
        	 System.out.println("setTransaction Exception:");
             e.printStackTrace();
         }
         return result;
    }
    
    /**
     * Sets dateFile to today's date first. It replaces that with the record's own date only when
     * the raw data has at least 31 chars after trimming and its date and time slices pass
     * StringUtil.checkFormatDateTime. Returns true only in that case, yet date_e and time_e may be
     * overwritten even when it returns false.
     */
    public synchronized boolean setDateFileError() {
    	boolean result = false;
    	String data = getData();
    	setDateFile(StringUtil.getFormatDFile(new Date()));
    	try {
    		if (data != null && data.trim().length() >= 31) {
    			setDate_e(StringUtil.subStrToDate(data.substring(17,25)));
    			setTime_e(StringUtil.subStrToTime(data.substring(25,31)));
    			if (StringUtil.checkFormatDateTime(getDate_e()+" "+getTime_e())) {
    				setDateFile(StringUtil.subStrToDateFile(data.substring(17,25)));
    				result = true;
    			}
    		}
        } catch (Exception e) {
       	 System.out.println("setDateFileErrorTransaction Exception:");
           e.printStackTrace();
        }
    	return result;
    }
    
    /**
     * Accepts data of 50 or more chars that is not just a same-length run of '?' built by
     * StringUtil.padStr.
     */
    public synchronized boolean checkDataTransaction(String data) {
        boolean result = false;
        int len = data.length();
        String str = StringUtil.padStr("",len,'?',true);
        if (data != null && len >= 50 && !data.equals(str)) {
            result = true;
        }
        return result;
    }
    
    /**
     * Returns true when the trimmed bytes differ anywhere from an equal-length '?' run, and also
     * when the trimmed data is empty; returns false only for text made wholly of '?'.
     */
    public synchronized boolean checkByteTransaction(String data) {
        boolean result = false;
        byte[] byte_data = data.trim().getBytes();
        int len = byte_data.length;
        if (len > 0) {
	        byte[] byte_err = StringUtil.padStr("",len,'?',true).getBytes();
	        for (int i = 0; i < len; i++) {
	            if (byte_data[i] != byte_err[i]) return true;
	        }
        } else result = true;
        return result;
    }
    
    /**
     * Uses the same comparison as checkByteTransaction, but empty or all-whitespace data returns
     * false because the loop never runs.
     */
    public synchronized boolean checkByteError(String data) {
        boolean result = false;
        byte[] byte_data = data.trim().getBytes();
        int len = byte_data.length;
        byte[] byte_err = StringUtil.padStr("",len,'?',true).getBytes();
        for (int i = 0; i < len; i++) {
            if (byte_data[i] != byte_err[i]) return true;
        }
        return result;
    }
    
    /**
     * XORs every char of dataGen, keeps the low byte and returns it as two uppercase hex digits,
     * e.g. "AB" gives 0x41 ^ 0x42 = 0x03, returned as "03". Needs at least one char, since the
     * fold starts from data[0].
     */
    public synchronized String checkCrcData(String dataGen) {
    	String crc = null;
    	char tmp = 0;
    	char data[] = new char[dataGen.length()];
    	
    	dataGen.getChars(0, dataGen.length(), data, 0);
    	tmp = data[0];
    	for(int i=1; i<dataGen.length(); i++)
    		tmp ^= data[i];
    	tmp = (char)(tmp & 0x00ff);
    	crc = Integer.toHexString(tmp).toUpperCase();
    	if (crc.length() == 1) crc = "0"+crc;
    		
    	return crc;
    }
    
    /**
     * Builds the short layout: the ID card fitted to getIdCardDigits, duty, a space, yyMMdd, a
     * space, HHmm, a space, then the taffid chars kept by genTAFFID. Seconds are appended when
     * saveSecond is set. A day outside 1-31 makes getDay return null, which concatenation writes
     * as the text null. Any exception gives an empty string.
     */
    public synchronized String getDataFormatSTD_CRU43() {
    	String result = "";
    	try {
        	result = this.genIDCard() + this.getDuty() + " " + 
			    	 this.getYearYY() + this.getMonth() + this.getDay() + " " + 
			    	 this.getHour() + this.getMinute() + " " + 
			    	 this.genTAFFID();
        	if (this.isSaveSecond()) result += this.getSecond();
        } catch (Exception e) {
        	e.printStackTrace();
        }
    	return result;
    }

    /**
     * Builds the long layout: the fitted ID card, duty, ddMMyyyy, HHmmss, the masked taffid,
     * sequence, event code, six spaces in place of the blank area, then the received crc. When
     * saveSecond is set, the seconds are added again after the crc.
     */
    public synchronized String getDataFormatSTD_CRU65() {
    	String result = "";
    	try {
        	result = this.genIDCard() + this.getDuty() +
			    	 this.getDate() + this.getTime() + 
			    	 this.genTAFFID() + this.getSequence() + 
			    	 this.getEventcode() + 
			    	 "      " + this.getCrc();
        	if (this.isSaveSecond()) result += this.getSecond();
        } catch (Exception e) {
        	e.printStackTrace();
        }
    	return result;
    }
    
    /**
     * Joins seven fields with commas, using the display date and formatted time in place of the
     * raw slices.
     */
    public synchronized String getTransactionToBrowser() {
        String result = 
        	this.getIdcard() + "," + 
            this.getDuty() + "," + 
            this.getDateShow() + "," + 
            this.getTime_e() + "," + 
            this.getTaffid() + "," + 
            this.getSequence() + "," + 
            this.getEventcode();
        return result;
    }

	public String getData() { return this.data; }
	public void setData(String data) { this.data = data;	}

	public String getIdcard() { return this.idcard; }
	public void setIdcard(String idcard) { this.idcard = idcard; }

	public String getDuty() { return this.duty; }
	public void setDuty(String duty) { this.duty = duty; }

	public String getDate() { return this.date; }
	public void setDate(String date) { this.date = date; }

	/**
	 * Returns the day slice only when it parses to a value from 1 to 31; a non-numeric or
	 * out-of-range day gives null.
	 */
	public String getDay() { 
        int day_int = 0;
		try {
            day_int = Integer.parseInt(this.day);            
            if (day_int > 0 && day_int <= 31) return this.day;
            else return null;
        } catch (Exception e) {
            return null;
        }
    }
	public void setDay(String day) { this.day = day; }

	public String getMonth() { return this.month; }
	public void setMonth(String month) { this.month = month; }

	public String getYear() { return this.year; }
	public void setYear(String year) { this.year = year; }

	public String getYearYY() { return this.yearYY; }
	public void setYearYY(String yearYY) { this.yearYY = yearYY; }

	public String getYearTH() { return this.yearTH; }
	public void setYearTH(String yearTH) { this.yearTH = yearTH; }

	public String getTime() { return this.time; }
	public void setTime(String time) { this.time = time; }

	public String getHour() { return this.hour; }
	public void setHour(String hour) { this.hour = hour; }

	public String getMinute() { return this.minute; }
	public void setMinute(String minute) { this.minute = minute; }

	public String getSecond() { return this.second; }
	public void setSecond(String second) { this.second = second; }

	public String getTaffid() { return this.taffid; }
	public void setTaffid(String taffid) {this.taffid = taffid; }

	public String getTaffno() { return this.taffno; }
	public void setTaffno(String taffno) { this.taffno = taffno; }

	public String getReaderno() { return this.readerno; }
	public void setReaderno(String readerno) { this.readerno = readerno; }

	public String getSequence() { return this.sequence; }
	public void setSequence(String sequence) { this.sequence = sequence; }

	public String getEventcode() { return this.eventcode; }
	public void setEventcode(String eventcode) { this.eventcode = eventcode; }

	public String getBlank() { return this.blank; }
	public void setBlank(String blank) { this.blank = blank; }

	public String getUpdate() { return this.update; }
	public void setUpdate(String update) { this.update = update; }

	public String getCrc() { return this.crc; }
	public void setCrc(String crc) { this.crc = crc; }
	
	public String getAction() { return this.action; }
	public void setAction(String action) { this.action = action; }

	public String getDate_e() { return this.date_e; }
	public void setDate_e(String date_e) { this.date_e = date_e; }

	public String getTime_e() {return this.time_e; }
	public void setTime_e(String time_e) { this.time_e = time_e; }

	public String getDateFile() { return this.dateFile; }
	public void setDateFile(String dateFile) { this.dateFile = dateFile; }

	public String getDateShow() { return this.dateShow; }
	public void setDateShow(String dateShow) { this.dateShow = dateShow; }

	/**
	 * A null ipAddress is replaced with "" in the field itself and returned trimmed; getLocateid
	 * below does the same.
	 */
	public String getIpAddress() { 
		if (this.ipAddress==null) this.ipAddress = "";
		return this.ipAddress.trim(); 
	}
	public void setIpAddress(String ipAddress) { this.ipAddress = ipAddress; }

	public String getLocateid() { 
		if (this.locateid==null) this.locateid = "";
		return this.locateid.trim();		
	}
	public void setLocateid(String locateid) { this.locateid = locateid; }

	public int getEvent() { return this.event; }
	public void setEvent(int event) { this.event = event; }
	
	/**
	 * Accepts either a code (1, 2 or 3) or the width itself (7, 15 or 16). For example, 2 and 15
	 * both give 15, and anything else, including the default 0, gives 7.
	 */
	public int getIdCardDigits() { 
		switch (this.idCardDigits) {
		case 1:
		case 7:
			return 7;
		case 2:
		case 15:
			return 15;
		case 3:
		case 16:
			return 16;
		default:
			return 7;
		}
	}	
	public void setIdCardDigits(int idCardDigits) { this.idCardDigits = idCardDigits; }
	
	public boolean isSaveSecond() { return this.saveSecond; }
	public void setSaveSecond(boolean saveSecond) { this.saveSecond = saveSecond; }
	
	public String getSaveTAFFDigits() { return this.saveTAFFDigits; }
	public void setSaveTAFFDigits(String saveTAFFDigits) { this.saveTAFFDigits = saveTAFFDigits; }
	
	public String getSerial() { return this.serial; }
	public void setSerial(String serial) { this.serial = serial; }
	
	public String getRef_id() { return ref_id; }	
	public void setRef_id(String ref_id) { this.ref_id = ref_id; }

	public String getFname() { return fname; }
	public void setFname(String fname) { this.fname = fname; }
	
	public String getSname() { return sname; }
	public void setSname(String sname) { this.sname = sname; }
    
    public String getSection() { return section; }
	public void setSection(String section) { this.section = section; }

    /**
     * Keeps the taffid char at each position whose mask char is '1', e.g. mask "11110" with taffid
     * "12345" gives "1234". A mask of any length other than 5 gives an empty string.
     */
    public synchronized String genTAFFID() {
    	String result = "";
    	if (saveTAFFDigits.length() == 5) {
	    	if (saveTAFFDigits.substring(0,1).equals("1")) result += this.getTaffid().substring(0,1);
	    	if (saveTAFFDigits.substring(1,2).equals("1")) result += this.getTaffid().substring(1,2);
	    	if (saveTAFFDigits.substring(2,3).equals("1")) result += this.getTaffid().substring(2,3);
	    	if (saveTAFFDigits.substring(3,4).equals("1")) result += this.getTaffid().substring(3,4);
	    	if (saveTAFFDigits.substring(4,5).equals("1")) result += this.getTaffid().substring(4,5);
    	}
    	return result;
    }
    
	/**
	 * Fits the ID card to the width from getIdCardDigits through StringUtil.genString, with a
	 * space as the fill char.
	 */
	public String genIDCard() {
		return StringUtil.genString(this.getIdcard(),this.getIdCardDigits(),' ',true);
    }
	
    /**
     * Looks up a reference ID for the trimmed ID card through the DBManager held by guiCenter. A
     * non-blank result replaces idcard, passed through StringUtil.padStr with width 16 and a space
     * fill, and the method returns true.
     */
    public synchronized boolean replaceIDCardByReferenceId(GuiCenter guiCenter) {
    	boolean result = false;
    	DBManager db = guiCenter.getDb();
    	String ref_id = db.findReferenceID(this.getIdcard().trim());
    	if (!ref_id.trim().equals("")) {
    		this.setIdcard(StringUtil.padStr(ref_id,16,' ',false));
    		result = true;
    	} 
    	return result;
    }
    
    /**
     * Treats the current idcard value as a serial number and swaps in the ID card found for it. It
     * uses the same width-16 padStr call and the same true-on-replace result as
     * replaceIDCardByReferenceId.
     */
    public synchronized boolean replaceSerialNoByIDCard(GuiCenter guiCenter) {
    	boolean result = false;
    	DBManager db = guiCenter.getDb();
    	String id = db.findIDCardBySerialNo(this.getIdcard().trim());
    	if (!id.trim().equals("")) {
    		this.setIdcard(StringUtil.padStr(id,16,' ',false));
    		result = true;
    	}
    	return result;
    }
    
}
