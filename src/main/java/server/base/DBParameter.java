package server.base;

/**
 * Database connection settings shared by INIFileManager, DBManager and the System Configuration
 * panel. The defaults are what a new INI file receives.
 */
public class DBParameter {
	private String dbHost = "localhost";
	private String dbName = "autoidtables";
	private String dbUser = "root";
	private String dbPassword = "";
	/** "0" MySQL, "1" SQL Server, any other value MariaDB. */
	private String dbBaseType = "0";

	public String getDbHost() {
		return dbHost;
	}

	public void setDbHost(String dbHost) {
		this.dbHost = dbHost;
	}

	public String getDbName() {
		return dbName;
	}

	public void setDbName(String dbName) {
		this.dbName = dbName;
	}

	public String getDbUser() {
		return dbUser;
	}

	public void setDbUser(String dbUser) {
		this.dbUser = dbUser;
	}

	public String getDbPassword() {
		return dbPassword;
	}

	public void setDbPassword(String dbPassword) {
		this.dbPassword = dbPassword;
	}

	public String getDbBaseType() {
		return dbBaseType;
	}

	public void setDbBaseType(String dbBaseType) {
		this.dbBaseType = dbBaseType;
	}
}
