/*
 * Carries one result record as six strings: a running code, an IP address, and action and data
 * values for a request and a response. Each has a plain getter and setter with no checks, and all
 * start as null.
 */
package server.obj;

public class DBResultObj
{
	/**
	 * Nothing is defaulted, so readers must handle null for any unset field.
	 */
	private String running_code;
	private String ip_address;
	private String act_response;
	private String act_request;
	private String data_request;
	private String data_response;

	public String getRunning_code()
	{
		return running_code;
	}

	public void setRunning_code( String running_code )
	{
		this.running_code = running_code;
	}

	public String getIp_address()
	{
		return ip_address;
	}

	public void setIp_address( String ip_address )
	{
		this.ip_address = ip_address;
	}

	public String getAct_response()
	{
		return act_response;
	}

	public void setAct_response( String act_response )
	{
		this.act_response = act_response;
	}

	public String getAct_request()
	{
		return act_request;
	}

	public void setAct_request( String act_request )
	{
		this.act_request = act_request;
	}

	public String getData_request()
	{
		return data_request;
	}

	public void setData_request( String data_request )
	{
		this.data_request = data_request;
	}

	public String getData_response()
	{
		return data_response;
	}

	public void setData_response( String data_response )
	{
		this.data_response = data_response;
	}

}
