/*
 * Holds mail settings as strings, each starting empty so a getter returns "" rather than null
 * until it is set. The port is kept as text and mailType as a code; the class only stores values
 * and checks none.
 */
package server.obj;

/**
 * Mail settings read from dbcompany by DBManager.getEmailConfig.
 */
public class EmailConfig
{
	private String smtpHost = "";
	/**
	 * Kept as text: nothing here parses it, so any string is accepted.
	 */
	private String port = "";
	private String userName = "";
	private String passWord = "";
	private String mailFrom = "";
	/** "0" sends with user name and password, "1" with host and port only. */
	private String mailType = "";

	public String getSmtpHost() { return smtpHost; }
	public void setSmtpHost(String smtpHost) { this.smtpHost = smtpHost; }

	public String getPort() { return port; }
	public void setPort(String port) { this.port = port; }

	public String getUserName() { return userName; }
	public void setUserName(String userName) { this.userName = userName; }

	public String getPassWord() { return passWord; }
	public void setPassWord(String passWord) { this.passWord = passWord; }

	public String getMailFrom() { return mailFrom; }
	public void setMailFrom(String mailFrom) { this.mailFrom = mailFrom; }

	public String getMailType() { return mailType; }
	public void setMailType(String mailType) { this.mailType = mailType; }
}
