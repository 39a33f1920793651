/*
 * Sends one alert email for an event action on its own thread. run checks that the transaction and
 * event are present and loads the mail settings from DBManager. It then collects up to five
 * recipient addresses from the event, parses each one and hands the valid addresses to SendEmail.
 * SendEmail builds the body from generateMsg, which looks up the employee for the transaction's
 * card. Mail type "0" sends over an authenticated SMTP connection and type "1" uses
 * Transport.send. Every failure is logged and the thread ends without retrying.
 */
package server;

import java.util.Arrays;
import java.util.Date;
import java.util.Properties;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.NoSuchProviderException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import server.base.DBManager;
import server.obj.EmailConfig;
import server.obj.EmployeeInfo;
import server.obj.EventActionInfo;
import server.obj.FormatFileTrans;
import server.util.StringUtil;

public class SendEmailAction extends Thread
{
	private DBManager db = null;
	private FormatFileTrans trans = null;
	private EventActionInfo eventInfo = null;
	private Logger      log     				= null;
	
	public SendEmailAction(DBManager db
			, FormatFileTrans trans
			, EventActionInfo eventInfo) throws Exception
	{
		this.db = db;
		this.trans = trans;
		this.eventInfo = eventInfo;
		
		this.log = LogManager.getLogger(this.getClass().getName());
	}
	
	public void run()
	{
		if (this.trans == null)
		{
			this.log.error("Can't send email, no data transaction !!!");
		}
		else if (this.eventInfo == null)
		{
			this.log.error("Can't send email, no data event action !!!");
		}
		else
		{
			EmailConfig mailConfig = this.db.getEmailConfig();
			
			if (mailConfig == null)
			{
				this.log.error("Can't send email, no data email information !!!");
			}
			else
			{
				String[] recipients = this.getReciveMail(this.eventInfo);
				
				// getReciveMail returns null only for a null eventInfo, which run has already
				// excluded.
				if (recipients == null || recipients.length == 0)
				{
					this.log.error("Can't send email, no data InternetAddress !!!");
				}
				else
				{
					// Each address is parsed on its own, so a bad entry is logged without stopping
					// the others; its empty slot is dropped before sending.
					InternetAddress addressTo[] = new InternetAddress[recipients.length];
					
					for (int i = 0; i < recipients.length; i++)
					{
						try
            {
							addressTo[i] = new InternetAddress(recipients[i].trim());
            }
            catch (AddressException e)
            {
            	this.log.error("AddressException Error : " + recipients[i] + "  --> " + e.getMessage());
            	e.printStackTrace();
            }
					}
					
					// If every address failed to parse, an empty array is still passed to
					// SendEmail.
					addressTo = Arrays.stream(addressTo).filter(a -> a != null).toArray(InternetAddress[]::new);
					this.SendEmail(mailConfig, addressTo);
				}
			}
		}
	}
	
	private void SendEmail(EmailConfig mailConfig, InternetAddress[] addressTo) 
  {
		String subject = "Advise about event action information";
		
  	// Type "0" connects with the configured user and password, type "1" uses only host and port,
  	// and any other value sends nothing.
  	if (mailConfig.getMailType().equals("0"))
  	{
  		final Properties props = new Properties();
  		props.put("mail.smtp.sendpartial", mailConfig.getSmtpHost());
  		props.put("mail.smtp.port", mailConfig.getPort());
	    props.setProperty("mail.user", mailConfig.getUserName());
	    props.setProperty("mail.password", mailConfig.getPassWord());
	    props.put("mail.debug", "false");
	    
	    Session session = Session.getInstance(props, null);
	    
	    try
	    {
		    MimeMessage msg = new MimeMessage(session);
		    
		    msg.setFrom(new InternetAddress(mailConfig.getMailFrom()));
		    msg.setRecipients(Message.RecipientType.TO, addressTo);
		    msg.setSubject(subject, "UTF-8");
		    msg.saveChanges();
		    msg.setSentDate(new Date());
		    msg.setText(this.generateMsg());
		    
		    // try-with-resources closes the transport after sending, including when connect or
		    // send throws.
		    try (Transport transport = session.getTransport("smtp"))
	      {
		    	transport.connect(mailConfig.getSmtpHost(), mailConfig.getUserName(), mailConfig.getPassWord());
		    	// getAllRecipients returns the TO list set above.
		    	transport.sendMessage(msg, msg.getAllRecipients());
		    	
	      }
	      catch (NoSuchProviderException e)
	      {
	      	this.log.error("SendEmail NoSuchProviderException : " + e.getMessage());
	      	e.printStackTrace();
	      }
	    }
	    catch (AddressException e)
	    {
	    	this.log.error("SendEmail AddressException : " + e.getMessage());
	    	e.printStackTrace();
	    }
	    catch (MessagingException e)
	    {
	    	this.log.error("SendEmail MessagingException : " + e.getMessage());
	    	e.printStackTrace();
	    }
  	}
  	else if (mailConfig.getMailType().equals("1"))
  	{
	    final Properties props = new Properties();
	    props.put("mail.smtp.host", mailConfig.getSmtpHost());
	    props.put("mail.smtp.port", mailConfig.getPort());
	    
	    Session session = Session.getInstance(props, null);
	    
	    try
	    {
		    MimeMessage msg = new MimeMessage(session);
		    
		    msg.setFrom(new InternetAddress(mailConfig.getMailFrom()));
		    msg.setRecipients(Message.RecipientType.TO, addressTo);
		    msg.setSubject(subject, "UTF-8");
		    msg.saveChanges();
		    msg.setSentDate(new Date());
		    msg.setText(this.generateMsg());
		    
		    // The static send opens a connection from the session's mail.smtp.host and port,
		    // sends, and closes it.
		    Transport.send(msg);
	    }
	    catch (AddressException e)
	    {
	    	this.log.error("SendEmail AddressException : " + e.getMessage());
	    	e.printStackTrace();
	    }
	    catch (MessagingException e)
	    {
	    	this.log.error("SendEmail MessagingException : " + e.getMessage());
	    	e.printStackTrace();
	    }
	    
  	}
  	else
  	{
  		this.log.error("SendEmail Exception : Wrong type mail");
  		System.out.println("####################");
  		System.out.println("Send msg not success");
  	}
	}

	/**
	 * Builds the plain-text body. Name and section stay empty when no employee is found for the
	 * trimmed card ID. Date and time are formatted by StringUtil, and the door number is followed
	 * by IN or OUT from genInOut.
	 */
	private String generateMsg()
	{
		String idName = "";
		String section = "";
		
		EmployeeInfo empInfo = this.db.getEmployeeInfo(this.trans.getIdcard().trim());
		
		if (empInfo != null)
		{
			idName = empInfo.getfName() + "   " + empInfo.getsName();
			section = empInfo.getSection();
		}
		
		String result = "----- This warning event action -----\n";
		result += "ID Card : " + this.trans.getIdcard() + "\n";
		result += "Name : " + idName + "\n";
		result += "Section : " + section + "\n";
		result += "Date : " + StringUtil.subStrToDateShow(this.trans.getDate()) + "\n";
		result += "Time : " + StringUtil.subStrToTime(this.trans.getTime()) + "\n";
		result += "TAFF ID : " + this.trans.getTaffno() + " / " + this.genInOut(this.trans.getTaffid()) + "\n";
		result += "Duty : " + this.trans.getDuty() + "\n";
		result += "Event Code : " + this.trans.getEventcode() + "\t\t" + this.eventInfo.getEn_des() + "\n";
		result += "Sequence : " + this.trans.getSequence() + "\n";
		
		return result;
	}
	
	/**
	 * Joins the non-empty values among email1 to email5 with commas, drops the trailing comma and
	 * splits on commas again. For example, email1 A and email3 B give [A, B], and empty slots
	 * leave no gaps.
	 */
	private String[] getReciveMail(EventActionInfo eventInfo)
	{
		String[] result = null;
		
		if (eventInfo != null)
		{
			String tmp = "";
			if (eventInfo.getEmail1() != null && eventInfo.getEmail1().length() > 0)
			{
				tmp += eventInfo.getEmail1() + ",";
			}
			if (eventInfo.getEmail2() != null && eventInfo.getEmail2().length() > 0)
			{
				tmp += eventInfo.getEmail2() + ",";
			}
			if (eventInfo.getEmail3() != null && eventInfo.getEmail3().length() > 0)
			{
				tmp += eventInfo.getEmail3() + ",";
			}
			if (eventInfo.getEmail4() != null && eventInfo.getEmail4().length() > 0)
			{
				tmp += eventInfo.getEmail4() + ",";
			}
			if (eventInfo.getEmail5() != null && eventInfo.getEmail5().length() > 0)
			{
				tmp += eventInfo.getEmail5() + ",";
			}
			
			if (tmp.endsWith(","))
			{
				tmp = tmp.substring(0, tmp.length() - 1);
			}
			
			result = tmp.split(",");
		}
		
		return result;
	}
	
	/**
	 * Reads only the last character: "1" gives IN, any other character gives OUT, and null or
	 * empty gives "-". For example, "0031" gives IN and "0032" gives OUT.
	 */
	private String genInOut(String data)
  {
  	String result = "-";
  	
  	try
  	{
	  	if (data != null && data.length() > 0)
	  	{
				String tmp = data.substring(data.length()-1, data.length());
				
				if (tmp.equals("1"))
				{
					result = "IN";
				}
				else
				{
					result = "OUT";
				}
	  	}
  	}
  	catch (Exception e)
  	{
  		result = null;
  	}
  	
  	return result;
  }
	
	
}
