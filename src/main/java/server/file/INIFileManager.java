/*
 * Keeps the server's configuration in INI files and pushes its values into the shared
 * FileIOManager and DBParameter. Construction runs the whole start-up. A fixed server config file
 * is loaded first, and its PATH_INI entry names the real config INI. That INI is then loaded, any
 * blank keys are filled with defaults, and setINIToFileIO copies the values into both shared
 * objects. Afterwards the getters read from that INI, falling back to defaults or 0, and
 * saveIniValue writes single keys back; all of them go through the iniFile field, so the order of
 * loads decides which file they act on.
 */
package server.file;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import server.base.DBParameter;
import server.util.Base64Utils;
import server.util.LabelUtil;

public class INIFileManager {
	private FileIOManager fileIO = null;
	private DBParameter dbParameter = null;
	/**
	 * INI file that getIniValue and saveIniValue act on; it stays null until a load succeeds and
	 * is replaced by each successful load in initialServerFileINI and loadDefaultINIfile.
	 */
	private INIFile iniFile = null;
	private Logger log = null;

	public INIFileManager(FileIOManager fileIO, DBParameter dbParameter) {
		this.fileIO = fileIO;
		this.dbParameter = dbParameter;
		log = LogManager.getLogger(this.getClass().getName());
		// Loading runs inside the constructor, so the shared FileIOManager and DBParameter already
		// hold the INI values once construction returns.
		loadDefaultINIfile();
	}

	/**
	 * Reads the fixed server config INI and returns the path of the config INI to use. When that
	 * load fails, it falls back to the path fileIO already holds. Either way, the returned path
	 * and its directory are stored back into fileIO.
	 */
	private String initialServerFileINI() {
		String result = "";
		String iniFName = fileIO.makeDirectory(LabelUtil.pathServerConfig) + LabelUtil.fileConfigINI;
		if (this.loadINIfile(iniFName)) {
			this.iniFile = new INIFile(iniFName);
			// A blank PATH_INI is seeded from fileIO, so on a first run the redirect points at
			// fileIO's current INI path.
			if (!checkValue(this.getIniValue("SERVER_CONFIGURATION", "PATH_INI"))) {
				this.saveIniValue("SERVER_CONFIGURATION", "PATH_INI", this.fileIO.getFileINI());
			}
			if (!checkValue(this.getIniValue("SERVER_CONFIGURATION", "VERSION"))) {
				this.saveIniValue("SERVER_CONFIGURATION", "VERSION", "67");
			}
			result = this.getIniValue("SERVER_CONFIGURATION", "PATH_INI");
			log.info("Load Server CONFIG.INI Success");
		} else {
			result = this.fileIO.getFileINI();
			log.error("Load Server CONFIG.INI Fail");
		}
		fileIO.setPathConfig(fileIO.getPathOfFile(result));
		this.fileIO.setFileINI(result);
		return result;
	}

	/**
	 * Each missing key is written with saveIniValue, which saves the file on every call, so a
	 * fresh file is filled key by key. The values come from the DBParameter, LabelUtil constants,
	 * fileIO paths or fixed literals.
	 */
	public void loadDefaultINIfile() {
		String pwdEncode = null;
		String iniFName = this.initialServerFileINI();
		if (this.loadINIfile(iniFName)) {

			log.info("Load CONFIG.INI Success");

			// Replaces the server config INI held since initialServerFileINI, so all later reads
			// and writes go to the redirected file.
			this.iniFile = new INIFile(iniFName);

			if (!checkValue(this.getIniValue("DataBase", "DATABASE"))) {
				this.saveIniValue("DataBase", "DATABASE", this.dbParameter.getDbName());
			}
			if (!checkValue(this.getIniValue("DataBase", "SERVER_HOST"))) {
				this.saveIniValue("DataBase", "SERVER_HOST", this.dbParameter.getDbHost());
			}
			if (!checkValue(this.getIniValue("DataBase", "USERNAME"))) {
				this.saveIniValue("DataBase", "USERNAME", this.dbParameter.getDbUser());
			}
			// Only an absent password is seeded, unlike the keys above, which checkValue also
			// treats as missing when blank; an empty stored password is therefore kept as is. The
			// stored form is the Base64 of the DBParameter password, or empty if encoding throws.
			if (this.getIniValue("DataBase", "PASSWORD") == null) {
				pwdEncode = "";
				try {
					pwdEncode = new String(Base64Utils.encode(this.dbParameter.getDbPassword().getBytes()));
				} catch (Exception e1) {
					e1.printStackTrace();
				}
				this.saveIniValue("DataBase", "PASSWORD", pwdEncode);
			}
			if (!checkValue(this.getIniValue("DataBase", "BASETYPE"))) {
				this.saveIniValue("DataBase", "BASETYPE", this.dbParameter.getDbBaseType());
			}

			if (!checkValue(this.getIniValue("Server", "SERVER_PORT"))) {
				this.saveIniValue("Server", "SERVER_PORT", LabelUtil.server_port);
			}
			if (!checkValue(this.getIniValue("Server", "CONNECTION_TIMEOUT"))) {
				this.saveIniValue("Server", "CONNECTION_TIMEOUT", LabelUtil.server_tiemout);
			}
			if (!checkValue(this.getIniValue("Server", "MAX_CONNECTION"))) {
				this.saveIniValue("Server", "MAX_CONNECTION", LabelUtil.server_max);
			}
			if (!checkValue(this.getIniValue("Server", "AUTO_START"))) {
				this.saveIniValue("Server", "AUTO_START", LabelUtil.server_auto);
			}

			if (!checkValue(this.getIniValue("Path", "DATA"))) {
				this.saveIniValue("Path", "DATA", this.fileIO.getPathDATA());
			}
			if (!checkValue(this.getIniValue("Path", "LOG"))) {
				this.saveIniValue("Path", "LOG", this.fileIO.getPathLOG());
			}
			if (!checkValue(this.getIniValue("Path", "TPL"))) {
				this.saveIniValue("Path", "TPL", this.fileIO.getPathTPL());
			}

			if (!checkValue(this.getIniValue("Software", "BAT"))) {
				this.saveIniValue("Software", "BAT", this.fileIO.getFileBAT());
			}
			if (!checkValue(this.getIniValue("Software", "DISPLAY_PROCESS_LINES"))) {
				this.saveIniValue("Software", "DISPLAY_PROCESS_LINES", "1000");
			}
			if (!checkValue(this.getIniValue("Software", "DISPLAY_CONNECTION_LINES"))) {
				this.saveIniValue("Software", "DISPLAY_CONNECTION_LINES", "1000");
			}

			if (!checkValue(this.getIniValue("AutoProcess", "RESET_APP"))) {
				this.saveIniValue("AutoProcess", "RESET_APP", "1");
			}
			if (!checkValue(this.getIniValue("AutoProcess", "RESET_APP_TIME1"))) {
				this.saveIniValue("AutoProcess", "RESET_APP_TIME1", "00:00");
			}
			if (!checkValue(this.getIniValue("AutoProcess", "RESET_APP_TIME2"))) {
				this.saveIniValue("AutoProcess", "RESET_APP_TIME2", "01:00");
			}

			if (!checkValue(this.getIniValue("AutoProcess", "AUTO_ADD_DEL_ID"))) {
				this.saveIniValue("AutoProcess", "AUTO_ADD_DEL_ID", "1");
			}
			if (!checkValue(this.getIniValue("AutoProcess", "ADD_DEL_ID_TIME1"))) {
				this.saveIniValue("AutoProcess", "ADD_DEL_ID_TIME1", "01:00");
			}
			if (!checkValue(this.getIniValue("AutoProcess", "ADD_DEL_ID_TIME2"))) {
				this.saveIniValue("AutoProcess", "ADD_DEL_ID_TIME2", "02:00");
			}
			if (!checkValue(this.getIniValue("AutoProcess", "ADD_DEL_ID_INTERVAL_MINUTE"))) {
				this.saveIniValue("AutoProcess", "ADD_DEL_ID_INTERVAL_MINUTE", "45");
			}

			// Runs only after the defaults are written, since setINIToFileIO reads keys such as
			// AUTO_START without a fallback.
			this.setINIToFileIO();
		} else {
			log.error("Load CONFIG.INI Fail");
		}

	}

	/**
	 * Copies the loaded values into dbParameter and fileIO. The communication port is the server
	 * port plus 2: for example, 5000 gives 5002, and a port that does not parse counts as 0 and
	 * gives 2. A password that fails Base64 decoding is set as an empty string.
	 */
	public void setINIToFileIO() {
		this.dbParameter.setDbHost(this.getIniValue("DataBase", "SERVER_HOST"));
		this.dbParameter.setDbName(this.getIniValue("DataBase", "DATABASE"));
		this.dbParameter.setDbUser(this.getIniValue("DataBase", "USERNAME"));

		String pwdDecode = "";
		try {
			pwdDecode = new String(Base64Utils.decode(this.getIniValue("DataBase", "PASSWORD").getBytes()));
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		this.dbParameter.setDbPassword(pwdDecode);

		this.dbParameter.setDbBaseType(this.getIniValue("DataBase", "BASETYPE"));

		int portComm = this.getServerPort() + 2;
		this.fileIO.setPortCOM(portComm);
		this.fileIO.setPortTimeout(this.getTimeOutConnection());
		this.fileIO.setAutoStart(this.isAutoStart());

		this.fileIO.setPathDATA(this.getIniValue("Path", "DATA"));
		this.fileIO.setPathLOG(this.getIniValue("Path", "LOG"));
		this.fileIO.setPathTPL(this.getIniValue("Path", "TPL"));

		this.fileIO.setFileBAT(this.getIniValue("Software", "BAT"));
		this.fileIO.setLinesProcess(this.getLinesProcess());
		this.fileIO.setLinesConnection(this.getLinesConnection());

		this.fileIO.setAutoAddDelID(this.isAutoAddDelID());
		this.fileIO.setAddDelIDTime1(this.getIniValue("AutoProcess", "ADD_DEL_ID_TIME1"));
		this.fileIO.setAddDelIDTime2(this.getIniValue("AutoProcess", "ADD_DEL_ID_TIME2"));
		this.fileIO.setAddDelIDIntervalMinute(this.getAddDelIDIntervalMinute());

		this.fileIO.setResetApp(this.getResetApp());
		this.fileIO.setResetTime1(this.getIniValue("AutoProcess", "RESET_APP_TIME1"));
		this.fileIO.setResetTime2(this.getIniValue("AutoProcess", "RESET_APP_TIME2"));
	}

	/**
	 * Returns true only when the name is non-empty and the file exists, or can be created, and
	 * parses as a Properties file. The parsed properties are discarded, so this only checks
	 * readability, and it may leave behind a new empty file.
	 */
	public boolean loadINIfile(String iniFName) {
		boolean result = false;
		if (iniFName != null && !iniFName.equals("")) {
			try {
				Properties p = new Properties();
				File f = new File(iniFName);
				if (!f.exists()) {
					f.createNewFile();
				}
				FileInputStream in = new FileInputStream(iniFName);
				p.load(in);
				in.close();
				p.clear();
				result = true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	public DBParameter getDbParameter() {
		return dbParameter;
	}

	public void setDbParameter(DBParameter dbParameter) {
		this.dbParameter = dbParameter;
	}

	/**
	 * This and the other numeric getters use the given default when the key is absent and return 0
	 * when the text does not parse; for example, " 5000" fails because Integer.parseInt does not
	 * trim.
	 */
	public int getServerPort() {
		int port = 0;
		try {
			port = Integer.parseInt(this.getIniValue("Server", "SERVER_PORT", LabelUtil.server_port));
		} catch (Exception e) {
		}
		return port;
	}

	public int getTimeOutConnection() {

		int timeOut = 0;
		try {
			timeOut = Integer.parseInt(this.getIniValue("Server", "CONNECTION_TIMEOUT", LabelUtil.server_tiemout));
		} catch (Exception e) {
		}
		return timeOut;
	}

	public int getMaxConnection() {

		int max = 0;
		try {
			max = Integer.parseInt(this.getIniValue("Server", "MAX_CONNECTION", LabelUtil.server_max));
		} catch (Exception e) {
		}
		return max;
	}

	/**
	 * Only the exact text "1" counts as enabled, and the key has to exist, because getIniValue
	 * returns null for an absent key.
	 */
	public boolean isAutoStart() {
		boolean result = false;
		if (this.getIniValue("Server", "AUTO_START").equals("1")) {
			result = true;
		}
		return result;
	}

	public int getLinesProcess() {
		int lines = 0;
		try {
			lines = Integer.parseInt(this.getIniValue("Software", "DISPLAY_PROCESS_LINES", "1000"));
		} catch (Exception e) {
		}
		return lines;
	}

	public int getLinesConnection() {
		int lines = 0;
		try {
			lines = Integer.parseInt(this.getIniValue("Software", "DISPLAY_CONNECTION_LINES", "1000"));
		} catch (Exception e) {
		}
		return lines;
	}

	public boolean isAutoAddDelID() {
		boolean result = false;
		if (this.getIniValue("AutoProcess", "AUTO_ADD_DEL_ID").equals("1")) {
			result = true;
		}
		return result;
	}

	public int getAddDelIDIntervalMinute() {
		int int_minute = 0;
		try {
			int_minute = Integer.parseInt(this.getIniValue("AutoProcess", "ADD_DEL_ID_INTERVAL_MINUTE", "45"));
		} catch (Exception e) {
		}
		return int_minute;
	}

	/**
	 * Unlike the other numeric getters, this passes no default, so an absent key reaches
	 * Integer.parseInt as null, which throws and yields 0.
	 */
	public int getResetApp() {
		int resetApp = 0;
		try {
			resetApp = Integer.parseInt(this.getIniValue("AutoProcess", "RESET_APP"));
		} catch (Exception e) {
		}
		return resetApp;
	}

	/**
	 * Returns null both when no INI file has loaded and when the key is absent.
	 */
	public String getIniValue(String sSection, String sKey) {
		if (this.iniFile != null) {
			String value = this.iniFile.getStringProperty(sSection, sKey);
			if (value != null) {
				return value;
			} else {
				return null;
			}
		} else
			return null;
	}

	public String getIniValue(String sSection, String sKey, String sDefalt) {
		if (this.iniFile != null) {
			String value = this.iniFile.getStringProperty(sSection, sKey);
			if (value != null) {
				return value;
			} else {
				return sDefalt;
			}
		} else
			return sDefalt;
	}

	/**
	 * Each call saves the whole file; nothing is written while no INI file has loaded.
	 */
	public void saveIniValue(String sSection, String sKey, String sValues) {
		if (this.iniFile != null) {
			this.iniFile.setStringProperty(sSection, sKey, sValues, null);
			this.iniFile.save();
		}
	}

	/**
	 * True only for non-null text with non-whitespace content. A null value throws on trim and the
	 * exception is caught, so null, "" and "  " all count as missing.
	 */
	private boolean checkValue(String value) {
		boolean result = false;
		try {
			value = value.trim();
			if (!value.equals("") && value != null) {
				result = true;
			}
		} catch (Exception e) {
		}
		return result;
	}

}
