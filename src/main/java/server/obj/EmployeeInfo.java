/*
 * Holds an employee's two name parts and section as strings, each starting empty so unset getters
 * return "" instead of null; nothing is validated.
 */
package server.obj;

/**
 * Employee name and section read by DBManager.getEmployeeInfo.
 */
public class EmployeeInfo
{
	private String fName = "";
	private String sName = "";
	private String section = "";

	public String getfName() { return fName; }
	public void setfName(String fName) { this.fName = fName; }

	public String getsName() { return sName; }
	public void setsName(String sName) { this.sName = sName; }

	public String getSection() { return section; }
	public void setSection(String section) { this.section = section; }
}
