/*
 * Holds the program's file names, directory names, default server settings and user-interface text
 * in public static fields, each of which starts out null (or 0) until it is filled in.
 * setProperties assigns the file, path, setting, menu, panel, dialog and error-message fields,
 * then calls setAbout to assign the project and about-box fields. Nothing fills these fields when
 * the class loads, so setProperties must run before any of them is read; until then readers get
 * null. A second call simply reassigns the same values. The fields are public and non-final, so
 * code elsewhere may overwrite them after setup.
 */
package server.util;

public class LabelUtil {
	/**
	 * Each file field holds only a bare name and extension with no directory part, so a full path
	 * has to be built by joining it to one of the directory or path fields below.
	 */
	public static String fileConfigData = null;
	public static String fileConfigINI = null;
	public static String fileBAT = null;
	public static String fileMU = null;
	public static String fileMU2 = null;
	public static String fileEvent = null;
	public static String fileTimeZone = null;
	public static String fileUnlock = null;
	public static String fileHoliday = null;
	public static String fileLock = null;
	public static String fileTimeOnOut4 = null;
	public static String fileID = null;
	public static String fileLog = null;
	public static String fileFW_CRU67 = null;
	public static String fileFW_CRU71 = null;
	public static String fileFW_ACU67 = null;
	public static String fileListVideo = null;
	public static String fileListSlide = null;
	
	/**
	 * Filesystem locations and resource names used to find the server's configuration, an external
	 * browser executable and the bundled images.
	 */
	public static String pathServerConfig = null;
	public static String pathBrowser = null;
	public static String pathImages = null;
	public static String appIcon = null;
	public static String appName = null;
	
	/**
	 * Directory names, each ending in a backslash so that a file name can be appended straight
	 * after it, as in dirLOG + fileLog giving "LOG\Log.txt".
	 */
	public static String dirDATA = null;
	public static String dirTAF = null;
	public static String dirERR = null;
	public static String dirLOG = null;
	public static String dirLOGW = null;
	public static String dirSTD = null;
	public static String dirTPL = null;
	public static String dirTXT = null;
	public static String dirTA = null;
	public static String dirRAW = null;
	public static String dirEmployee = null;
	public static String dirINI = null;
	public static String dirPhotos = null;
	public static String dirVideo = null;
	public static String dirImgSlide = null;
	public static String dirSound = null;

	/**
	 * Default server and thread settings, all kept as text; a numeric or on/off value must be
	 * parsed by whoever reads it, and "1" or "0" is the only form set here for the flag-like
	 * entries.
	 */
	public static String server_port = null;
	public static String server_tiemout = null;
	public static String server_max = null;
	public static String server_auto = null;
	public static String server_online = null;
	public static String thread_online = null;

	public static String active_request = null;
	public static String thread_request = null;
	
	public static String debug_lib = null;
	
	public static String value_ref_id = null;
	public static String value_serial_no = null;
	
	/**
	 * Captions for menus, setup panels, buttons, titles, borders and form labels; they are plain
	 * English strings and do not depend on fontThaiByte.
	 */
	public static String menuDataT = null;
	public static String menuProcessR = null;	
	public static String menuTAFFC = null;
	public static String menuViewLog = null;
	public static String menuSystemConfig = null;
	public static String menuDataConfig = null;
	
	public static String panelSetupPort = null;
	public static String panelSetupTimeout = null;
	public static String panelSetupMaxCon = null;
	public static String panelSetupIP = null;
	public static String panelSetupDBName = null;
	public static String panelSetupDBUser = null;
	public static String panelSetupDBPass = null;
	public static String panelSetupDBType = null;
	public static String panelSetupPathTAFF = null;
	public static String panelSetupPathDATA = null;
	public static String panelSetupPathSTD = null;
	public static String panelSetupPathTXT = null;
	public static String panelSetupPathTA = null;
	public static String btBrowser = null;
	
	public static String titleSystemC = null;
	public static String titleDataC = null;
	public static String detailsSystemC = null;
	public static String detailsDataC = null;
	
	public static String bdTitleSTD = null;
	public static String bdTitlefnf = null;
	public static String bdTitleDF = null;
	
	public static String lb_type_prefix = null;
	public static String lb_type_name = null;
	public static String lb_type_suffix = null;
	public static String lb_type_extension = null;
	public static String lb_type_date = null;
	public static String lb_type_year = null;
	public static String lb_type_serial = null;
	public static String lb_format = null;
	public static String lb_save_second = null;
	public static String lb_sub_directory = null;
	public static String lb_start_digit = null;
	public static String lb_stop_digit = null;
	public static String lb_length = null;
	public static String lb_style = null;
	public static String lb_id_card = null;
	
	public static String titleDlgAbout = null;
	public static String titleDlgConfirmDefault = null;
	public static String titleDlgConfirmSave = null;
	public static String titleDlgConfirmConnection = null;
	public static String titleDlgConfirmDis = null;
	public static String titleDlgConfirmExit = null;
	public static String titleDlgWarningSave = null;
	public static String titleDlgErrorDB = null;
	public static String titleDlgErrorPath = null;
		
	/**
	 * Startup error texts; each is built the same way from a fixed template with the directory
	 * name placed in two spots.
	 */
	public static String msg_error_path_taff = null;
	public static String msg_error_path_data = null;
	public static String msg_error_path_std = null;
	public static String msg_error_path_txt = null;
	public static String msg_error_path_ta = null;
	
	/**
	 * Project and about-box fields, assigned only by setAbout.
	 */
	public static String project_name = null;
	public static String project_version = null;
	public static String about_version = null;
	public static String about_build = null;
	public static String about_lib = null;
	public static String about_copy = null;
	public static String about_visit = null;
	public static String about_link = null;
	public static String about_update = null;
	public static String about_msg = null;
	/**
	 * Primitive int, so it reads 0 rather than null before setAbout runs.
	 */
	public static int about_size = 0;
	
	/**
	 * Unlike every other field, this one already has its value when the class loads. "TIS-620" is
	 * a character-encoding name that Java recognises for Thai text, so it can be passed to
	 * Charset.forName or to a String constructor that takes a charset name.
	 */
	public static String fontThaiByte = "TIS-620";

	/**
	 * Assigns the configuration values in a fixed sequence and ends by calling setAbout. It takes
	 * no input and reads nothing from disk, so every run produces the same values.
	 */
	public static void setProperties() {
		//Config File
		fileConfigData = "config"+".set";//config.set
		fileConfigINI = "config"+".ini";//config.ini

		// Device configuration, ID and log file names; the uppercase ".CFG" extensions are kept
		// exactly as written, which matters when they are compared against names on a
		// case-sensitive filesystem.
		fileBAT= "run-AutoIDTables"+".bat";//run-AutoIDTables.bat
		fileMU = "MURD67"+".CFG";//MURD67.CFG
		fileMU2 = "MURD67_2"+".CFG";//MURD67_2.CFG
		fileEvent = "EVENTACT"+".CFG";//EVENTACT.CFG
		fileTimeZone = "TIMEZONE"+".CFG";//TIMEZONE.CFG
		fileUnlock = "UNLOCK"+".CFG";//UNLOCK.CFG
		fileHoliday = "HOLIDAY"+".CFG";//HOLIDAY.CFG
		fileLock = "LOCK"+".CFG";//LOCK.CFG
		fileTimeOnOut4 = "TIMEON_OUT4"+".CFG";//TIMEON_OUT4.CFG
		fileID = "ID"+".IDS";//ID.IDS
		fileLog = "Log"+".txt";//Log.txt
		
		fileListVideo = "ListVideo"+".txt";//ListVideo.txt
		fileListSlide = "ListSlide"+".txt";//ListSlide.txt
		
		fileFW_CRU67 = "FW_CRU67"+".BIN";//FW_CRU67.BIN
		fileFW_CRU71 = "FW_CRU71"+".tar";//FW_CRU71.tar
		fileFW_ACU67 = "FW_ACU67"+".BIN";//FW_ACU67.BIN
		
		// Absolute Windows folder written with doubled backslashes in Java source; it ends in a
		// separator so a file name such as fileConfigINI can be appended directly.
		pathServerConfig = 
				"C:"+"\\"+
				"SampleVendor"+"\\"+
				"Server"+"\\";//C:\SampleVendor\Server\

		// Written with forward slashes, unlike the backslash paths around it; Windows file APIs
		// accept either separator in such a path.
		pathBrowser = "C"+":/"+//C:/
				"Program Files"+"/"+//Program Files
				"Internet Explorer"+"/"+//Internet Explorer
				"IEXPLORE"+".EXE";//IEXPLORE.EXE
		// Starts and ends with a slash, so it reads as an absolute classpath resource folder;
		// appIcon is appended to it, giving "/server/images/ApplicationIcon.png".
		pathImages = "/server/images/";
		
		appIcon = "ApplicationIcon"+".png";
		appName = "AutoIDTables";
		
		dirDATA = "DATA"+"\\";
		dirTAF = "TAF"+"\\";
		dirERR = "ERR"+"\\";
		dirLOG = "LOG"+"\\";
		dirLOGW = "LOGW"+"\\";
		dirSTD = "STD"+"\\";
		dirTPL = "TPL"+"\\";
		dirTXT = "TXT"+"\\";
		dirTA = "TA"+"\\";
		dirRAW = "RAW"+"\\";
		dirEmployee = "Employee"+"\\";
		dirINI = "Config"+"\\";
		dirPhotos = "Photos"+"\\";
		dirVideo = "Video"+"\\";
		dirImgSlide = "ImgSlide"+"\\";
		dirSound = "Sound"+"\\";

		// Default server values kept as strings; for example server_port "4000" becomes 4000 only
		// after a reader applies Integer.parseInt.
		server_port = "4000";
		server_tiemout = "1000";
		server_max = "1000";
		server_auto = "1";
		server_online = "1";
		thread_online = "0";
			
		active_request = "1";
		thread_request = "0";
		
		debug_lib = "0";
		
		value_ref_id = "0";
		value_serial_no = "0";
		
		menuDataT = "Data Transfer";
		menuProcessR = "Data Process";
		menuTAFFC = "TAFF Connection";
		menuViewLog = "View Log";
		menuSystemConfig = "System Configuration";
		menuDataConfig = "Data Configuration";
		
		panelSetupPort = "Port Connection:";
		panelSetupTimeout = "Connection Time Out:";
		panelSetupMaxCon = "Maximum Connection:";
		panelSetupIP = "Server Host/IP:";
		panelSetupDBName = "Database Name:";
		panelSetupDBUser = "Database Username:";
		panelSetupDBPass = "Database Password:";
		panelSetupDBType = "Database Type:";
		panelSetupPathTAFF = "Path TAFF:";
		panelSetupPathDATA = "Path DATA:";
		panelSetupPathSTD = "Path STD:";
		panelSetupPathTXT = "Path TXT:";
		panelSetupPathTA = "Path TA:";
		btBrowser = "...";
		
		titleSystemC = "System Configuration";
		titleDataC = "Data Configuration";
		
		detailsSystemC = "Set the Server and Database parameters of the selected system";
		detailsDataC = "Set the Data Configuration parameters of the selected system";
		
		bdTitleSTD = "Include Standard File";
		bdTitlefnf = "File Name Format";	
		bdTitleDF = "Data Format";
		lb_type_prefix = "Prefix:";
		lb_type_name = "Name:";
		lb_type_suffix = "Suffix:";
		lb_type_extension = "Extension:";
		lb_type_date = "Date Style:";
		lb_type_year = "Year Style:";
		lb_type_serial = "Serial:";
		lb_format = "Format:";
		lb_save_second = "Save Second";
		lb_sub_directory = "Create Sub Directory";
		lb_start_digit = "Start Digit:";
		lb_stop_digit = "Stop Digit:";
		lb_length = "Length:";
		lb_style = "Style:";
		lb_id_card = "IDCard:";
		
		titleDlgAbout = "About...";
		titleDlgConfirmDefault = "Confirm Data Default";
		titleDlgConfirmSave = "Confirm Data Save";
		titleDlgConfirmConnection = "Confirm Data Connection";
		titleDlgConfirmDis = "Confirm Disconnect Program";
		titleDlgConfirmExit = "Confirm Exit Program";
		titleDlgWarningSave = "Warning Data Save";
		titleDlgErrorDB = "Error Connect Database";
		titleDlgErrorPath = "Error Path Set";
		
		// The two embedded "\n" breaks split the text into three lines, for example "Can't open
		// program !", " Because path TAFF parameter incorrect." and " Please set path TAFF
		// parameter.", each later line beginning with a space.
		msg_error_path_taff = "Can't open program !"+"\n"+" Because path " + "TAFF" +" parameter incorrect."+"\n"+" Please set path "+"TAFF"+" parameter.";
		msg_error_path_data = "Can't open program !"+"\n"+" Because path " + "DATA" +" parameter incorrect."+"\n"+" Please set path "+"DATA"+" parameter.";
		msg_error_path_std = "Can't open program !"+"\n"+" Because path " + "STD" +" parameter incorrect."+"\n"+" Please set path "+"STD"+" parameter.";
		msg_error_path_txt = "Can't open program !"+"\n"+" Because path " + "TXT" +" parameter incorrect."+"\n"+" Please set path "+"TXT"+" parameter.";
		msg_error_path_ta = "Can't open program !"+"\n"+" Because path " + "TA" +" parameter incorrect."+"\n"+" Please set path "+"TA"+" parameter.";
		
		// Called last, so the about-box fields are ready as soon as setProperties returns.
		setAbout();
	}

	/**
	 * Fills the project and about-box fields from local string literals; it can also be called by
	 * itself to refresh only those fields.
	 */
	public static void setAbout() {
		String about_msg01 = "07/11/2017 : Automatic ID Tables Version 1.0";
		String newline = ""+"\r\n\r\n";
		String space = ""+"\r\n                     ";
		String about_msg_in =
				"31/10/2017 : Automatic ID Tables Version 1.1 Build"+space;
		about_size = 50;
		project_name = "Automatic ID Tables To TAFF Server";
		project_version = "Version 1.0";
		about_version = 
				"Version:";
		about_build = 
				"Build: "
				+"07/11/2017";
		// Set to an empty string rather than left null, so a caller that concatenates it into text
		// prints nothing for it instead of "null".
		about_lib = "";
		about_copy = 
				"(c) Copyright Sample Vendor Corp.";			
		about_visit = 
				"Visit:";
		about_link =
				"http://www.samplevendor.example";
		about_update =
				"Update Version";
		// Of the local strings built above, only about_msg01 is copied into the shared field.
		about_msg = 
				about_msg01
				;
	}

}
