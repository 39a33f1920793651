/*
 * Moves the setup values held in a SystemSetupObj to and from the config INI through
 * INIFileManager. getConfigFromINI builds an object from the stored values, and setConfigToINI
 * writes the database fields back and refreshes fileIO. The two Check methods compare a caller's
 * object against a fresh read of the INI, so they see whatever was last saved.
 */
package server.file;

import java.util.Vector;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import server.obj.SystemSetupObj;
import server.util.Base64Utils;

public class SystemConfigToINI {

	private INIFileManager iniF = null;
	private FileIOManager fileIO = null;
	private Logger log = null;

	public SystemConfigToINI(INIFileManager iniFile, FileIOManager fileIO) {
		this.iniF = iniFile;
		this.fileIO = fileIO;
		log = LogManager.getLogger(this.getClass().getName());
	}

	/**
	 * Expects every key to be present, which loadDefaultINIfile ensures by writing defaults. Each
	 * value is trimmed, and the password is decoded from Base64 (empty when that fails).
	 */
	public SystemSetupObj getConfigFromINI() {
		SystemSetupObj obj = new SystemSetupObj();
		obj.setServerHost(iniF.getIniValue("DataBase", "SERVER_HOST").trim());
		obj.setDbName(iniF.getIniValue("DataBase", "DATABASE").trim());
		obj.setDbUserName(iniF.getIniValue("DataBase", "USERNAME").trim());
		byte[] decoded = new byte[0];
		try {
			decoded = Base64Utils.decode(iniF.getIniValue("DataBase", "PASSWORD").trim().getBytes());
		} catch (Exception e) {
			e.printStackTrace();
		}
		obj.setDbPassWord(new String(decoded));
		obj.setBaseType(iniF.getIniValue("DataBase", "BASETYPE").trim());
		// Server values stay strings here; only INIFileManager's getters parse them into numbers.
		obj.setPortConnection(iniF.getIniValue("Server", "SERVER_PORT").trim());
		obj.setPortTimeout(iniF.getIniValue("Server", "CONNECTION_TIMEOUT").trim());
		obj.setMaxConnection(iniF.getIniValue("Server", "MAX_CONNECTION").trim());
		obj.setAutoStart(iniF.getIniValue("Server", "AUTO_START").trim());

		return obj;
	}

	/**
	 * Only the DataBase section is written; the Server values that getConfigFromINI reads are left
	 * as stored. The port sent to fileIO is recomputed from the stored SERVER_PORT plus 2.
	 */
	public void setConfigToINI(SystemSetupObj obj) {
		iniF.saveIniValue("DataBase", "DATABASE", obj.getDbName());
		iniF.saveIniValue("DataBase", "SERVER_HOST", obj.getServerHost());
		iniF.saveIniValue("DataBase", "USERNAME", obj.getDbUserName());
		byte[] encoded;
		String encodePassword = null;
		try {
			encoded = Base64Utils.encode(obj.getDbPassWord().getBytes());
			encodePassword = new String(encoded);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The password is stored as Base64, matching the decoding in getConfigFromINI and
		// INIFileManager.setINIToFileIO.
		iniF.saveIniValue("DataBase", "PASSWORD", encodePassword);
		iniF.saveIniValue("DataBase", "BASETYPE", obj.getBaseType());

		int portComm = iniF.getServerPort() + 2;
		fileIO.setPortCOM(portComm);
		fileIO.setPortTimeout(iniF.getTimeOutConnection());
		fileIO.setPathDATA(iniF.getIniValue("Path", "DATA"));
		fileIO.setPathLOG(iniF.getIniValue("Path", "LOG"));
		fileIO.setPathTPL(iniF.getIniValue("Path", "TPL"));

		log.info("Save System Configuration to INI");
	}

	/**
	 * Returns false at the first database field that differs from the INI, checking host, name,
	 * user, password and type in that order; Server values are not compared. Any exception, such
	 * as a null field in obj, is printed and the result stays true. Values from the INI are
	 * trimmed but obj's are not, so "db " differs from a stored "db".
	 */
	public boolean CheckDataChange(SystemSetupObj obj) {
		boolean result = true;
		try {
			SystemSetupObj objINI = this.getConfigFromINI();
			if (!obj.getServerHost().equals(objINI.getServerHost())) {
				return false;
			} else if (!obj.getDbName().equals(objINI.getDbName())) {
				return false;
			} else if (!obj.getDbUserName().equals(objINI.getDbUserName())) {
				return false;
			} else if (!obj.getDbPassWord().equals(objINI.getDbPassWord())) {
				return false;
			} else if (!obj.getBaseType().equals(objINI.getBaseType())) {
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Builds one row per differing database field as [label, value in the INI, value in obj], so
	 * an empty result means nothing changed. If an exception occurs, the rows gathered before it
	 * are returned.
	 */
	public Vector<Vector> CheckDataToChange(SystemSetupObj obj) {
		Vector<Vector> result = new Vector<Vector>();
		try {
			SystemSetupObj objINI = this.getConfigFromINI();
			Vector tmp = null;
			if (!obj.getServerHost().equals(objINI.getServerHost())) {
				tmp = new Vector();
				tmp.add(0, "Server Host");
				tmp.add(1, objINI.getServerHost());
				tmp.add(2, obj.getServerHost());
				result.add(tmp);
			}
			if (!obj.getDbName().equals(objINI.getDbName())) {
				tmp = new Vector();
				tmp.add(0, "Database Name");
				tmp.add(1, objINI.getDbName());
				tmp.add(2, obj.getDbName());
				result.add(tmp);
			}
			if (!obj.getDbUserName().equals(objINI.getDbUserName())) {
				tmp = new Vector();
				tmp.add(0, "Database UserName");
				tmp.add(1, objINI.getDbUserName());
				tmp.add(2, obj.getDbUserName());
				result.add(tmp);
			}
			if (!obj.getDbPassWord().equals(objINI.getDbPassWord())) {
				tmp = new Vector();
				tmp.add(0, "Database PassWord");
				tmp.add(1, objINI.getDbPassWord());
				tmp.add(2, obj.getDbPassWord());
				result.add(tmp);
			}
			if (!obj.getBaseType().equals(objINI.getBaseType())) {
				tmp = new Vector();
				tmp.add(0, "Database Type");
				tmp.add(1, objINI.getBaseType());
				tmp.add(2, obj.getBaseType());
				result.add(tmp);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

}
