/*
 * Holds server and database setup values as plain strings, each null until its setter is called.
 * No parsing, defaults or checks happen here, so any code that reads a numeric or on/off setting
 * must convert the string itself.
 */
package server.obj;

/**
 * สำหรับ setup system
 */

public class SystemSetupObj {

	private String portConnection = null;			//port for connect to server
	private String portTimeout = null;				//timeout time for connect to server
	private String maxConnection = null;
	private String autoStart = null;				//config --> to start server automatic
	/**
	 * autoOnline, threadOnline, activeRequest, threadRequest and debugLib have no fixed format
	 * here; any string, including null, is accepted.
	 */
	private String autoOnline = null;
	private String threadOnline = null;
	private String activeRequest = null;
	private String threadRequest = null;
	private String debugLib = null;
	
	/**
	 * Database connection details; dbPassWord is stored and returned as plain text, with no
	 * masking.
	 */
	private String serverHost = null;
	private String dbName = null;
	private String dbUserName = null;
	private String dbPassWord = null;
	
	/**
	 * baseType is stored exactly as given, and no value set here is checked.
	 */
	private String baseType = null;
	
	/** Constructor */
    public SystemSetupObj() {
		
    }   

	/**
	 * Every accessor returns the stored reference as is, so an unset value comes back as null
	 * rather than as an empty string.
	 */
	public String getPortConnection() { return portConnection; }
	public void setPortConnection(String portConnection) {
		this.portConnection = portConnection;
	}
	public String getPortTimeout() { return portTimeout; }
	public void setPortTimeout(String portTimeout) {
		this.portTimeout = portTimeout;
	}
	public String getMaxConnection() { return maxConnection; }
	public void setMaxConnection(String maxConnection) {
		this.maxConnection = maxConnection;
	}
	public String getAutoStart() { return autoStart; }
	public void setAutoStart(String autoStart) {
		this.autoStart = autoStart;
	}
	public String getAutoOnline() { return autoOnline; }
	public void setAutoOnline(String autoOnline) {
		this.autoOnline = autoOnline;
	}
	public String getThreadOnline() { return threadOnline; }
	public void setThreadOnline(String threadOnline) {
		this.threadOnline = threadOnline;
	}
	public String getActiveRequest() { return activeRequest; }
	public void setActiveRequest(String activeRequest) {
		this.activeRequest = activeRequest;
	}
	public String getThreadRequest() { return threadRequest; }
	public void setThreadRequest(String threadRequest) {
		this.threadRequest = threadRequest;
	}
	public String getDebugLib() { return debugLib; }
	public void setDebugLib(String debugLib) {
		this.debugLib = debugLib;
	}
	
	public String getServerHost() { return serverHost; }
	public void setServerHost(String serverHost) {
		this.serverHost = serverHost;
	}
	public String getDbName() { return dbName; }
	public void setDbName(String dbName) {
		this.dbName = dbName;
	}
	public String getDbUserName() { return dbUserName; }
	public void setDbUserName(String dbUserName) {
		this.dbUserName = dbUserName;
	}
	public String getDbPassWord() { return dbPassWord; }
	public void setDbPassWord(String dbPassWord) {
		this.dbPassWord = dbPassWord;
	}
	
	public String getBaseType() { return baseType; }
	public void setBaseType(String baseType) {
		this.baseType = baseType;
	}
}
