/*
 * Builds the fixed-width byte records for one ID entry. Each getter turns its stored string into a
 * padded field, often writing the normalised value back into the field, so getters have side
 * effects. GetDetails_ID joins the ID fields into a 56-character string when no input exceeds its
 * width; GetDataAddIDTable and GetDataAddIDTableFile put a prefix in front of it, GetDetails_CARD
 * lays out a 49-byte card block, and GetDataIDTableToByte joins detail, template and card block
 * for a command code.
 */
package server.obj;

import java.io.UnsupportedEncodingException;

import server.util.LabelUtil;
import server.util.StringUtil;

public class FormatFileID
{
	private String updateMU = "";
	private String updateCRU1 = "";
	private String updateCRU2 = "";

	private String idCard = "";
	private String issue = "";
	private String pinCode = "";
	private String startDate = "";
	private String expireDate = "";
	private String timeCode1 = "";
	private String timeCode2 = "";
	private String dateData = "";
	private String useFinger = "";
	private String idName = "";
	private String useSNCard = "";
	private String SNCard = "";
	private String startTime = "";
	private String expireTime = "";
	private String blank1 = "";
	private String blank2 = "";
	private String typeBIO = "";
	private String customer = "";

	private byte[] template = null;

	/**
	 * Widths: idCard 16, issue 2, pinCode 4, startDate 8, expireDate 8, two time codes of 2 each
	 * and dateData 14, giving 16+2+4+8+8+2+2+14 = 56.
	 */
	public synchronized String GetDetails_ID()
	{
		String data = getIdCard() + getIssue() + getPinCode() + getStartDate()
				+ getExpireDate() + getTimeCode1() + getTimeCode2()
				+ getDateData();
		return data;
	}

	public synchronized byte[] GetDataAddIDTable()
	{
		// One typeBIO character in front gives 57 characters for in-width fields; getBytes uses
		// the platform default charset.
		String data = getTypeBIO() + GetDetails_ID();

		return data.getBytes();
	}

	public synchronized byte[] GetDataAddIDTableFile()
	{
		// Three one-character update flags in front give 59 characters.
		String data = getUpdateMU() + getUpdateCRU1() + getUpdateCRU2()
				+ GetDetails_ID();

		return data.getBytes();
	}

	public byte[] GetDetails_CARD()// [49]
	{
		// Layout by offset: useFinger 0, blank1 1, name 2 to 33, useSNCard 34, SNCard 35 to 38,
		// startTime 39 to 42, expireTime 43 to 46, blank2 47 to 48. Each part must have exactly
		// that length, or later copies overlap it or run past 49 and throw.
		byte[] result = new byte[49];
		System.arraycopy(getUseFinger().getBytes(), 0, result, 0,
				getUseFinger().length());
		System.arraycopy(getBlank1(), 0, result, 1, getBlank1().length);

		byte[] b_name = null;
		try
		{
			// The name is passed with 32 to StringUtil.generateString and encoded with
			// LabelUtil.fontThaiByte; only an encoding of exactly 32 bytes leaves useSNCard at
			// offset 34 in place.
			b_name = StringUtil.generateString(getIdName(), 32).getBytes(
					LabelUtil.fontThaiByte);
		} catch( UnsupportedEncodingException e1 )
		{
			// If the encoding is unsupported, b_name stays null and the copy below throws
			// NullPointerException.
			e1.printStackTrace();
		}// [32]
		System.arraycopy(b_name, 0, result, 2, b_name.length);
		System.arraycopy(getUseSNCard().getBytes(), 0, result, 34, getUseSNCard().length());
		System.arraycopy(getSNCard(), 0, result, 35, getSNCard().length);
		System.arraycopy(getStartTime().getBytes(), 0, result, 39, getStartTime().length());
		System.arraycopy(getExpireTime().getBytes(), 0, result, 43, getExpireTime().length());
		System.arraycopy(getBlank2(), 0, result, 47, getBlank2().length);

		return result;
	}

	/**
	 * cmd selects the detail part. "80"/"44" give typeBIO plus details, "82"/"46" give details
	 * only, and "A0"/"47" give the update flags plus details. A detail part is built only for a
	 * non-blank idCard and a listed cmd, else the output has none, and template must have been
	 * set. The output is detail, then template, then the 49-byte card block.
	 */
	public synchronized byte[] GetDataIDTableToByte( String cmd )
	{

		byte result[] = null;
		byte byte_detailID[] = new byte[0];

		if( getIdCard().trim().length() != 0 )
		{
			if( cmd.equals("80") || cmd.equals("44") )
			{
				byte_detailID = GetDataAddIDTable();
			} else if( cmd.equals("82") || cmd.equals("46") )
			{
				byte_detailID = GetDetails_ID().getBytes();
			} else if( cmd.equals("A0") || cmd.equals("47") )
			{
				byte_detailID = GetDataAddIDTableFile();
			}
		}

		byte byte_template[] = getTemplate();
		byte byte_detailCard[] = GetDetails_CARD();

		// Sized exactly from the three parts, for example 57 detail bytes for cmd "80", a 512-byte
		// template and 49 card bytes make 618.
		result = new byte[byte_detailID.length + byte_template.length
				+ byte_detailCard.length];
		int index = 0;

		// The & 0xff and cast back to byte leave each value unchanged, so these loops are plain
		// copies in the order detail, template, card.
		for( int i = 0; i < byte_detailID.length; i++ )
		{
			result[index] = (byte) (byte_detailID[i] & 0xff);
			index++;
		}

		for( int i = 0; i < byte_template.length; i++ )
		{
			result[index] = (byte) (byte_template[i] & 0xff);
			index++;
		}

		for( int i = 0; i < byte_detailCard.length; i++ )
		{
			result[index] = (byte) (byte_detailCard[i] & 0xff);
			index++;
		}

		return result;
	}

	/**
	 * A null or empty update flag becomes one '*' character.
	 */
	public String getUpdateMU()
	{
		if( updateMU == null ) updateMU = "";
		return StringUtil.padStr(updateMU, 1, '*', true);
	}

	public void setUpdateMU( String updateMU )
	{
		this.updateMU = updateMU;
	}

	public String getUpdateCRU1()
	{
		if( updateCRU1 == null ) updateCRU1 = "";
		return StringUtil.padStr(updateCRU1, 1, '*', true);
	}

	public void setUpdateCRU1( String updateCRU1 )
	{
		this.updateCRU1 = updateCRU1;
	}

	public String getUpdateCRU2()
	{
		if( updateCRU2 == null ) updateCRU2 = "";
		return StringUtil.padStr(updateCRU2, 1, '*', true);
	}

	public void setUpdateCRU2( String updateCRU2 )
	{
		this.updateCRU2 = updateCRU2;
	}

	public String getIdCard()
	{
		if( idCard == null ) idCard = "";
		return StringUtil.padStr(idCard, 16, ' ', false);
	}

	public void setIdCard( String idCard )
	{
		this.idCard = idCard;
	}

	public String getIssue()
	{
		// Null gives "" and so "00" after padding. Non-numeric text, including the default "", and
		// values of 0 or less are stored back as "1"; for example "-2" becomes "1", while "3" is
		// kept and padded to two characters.
		if( issue == null ) issue = "";
		else
		{
			int tmp = 1;
			try
			{
				tmp = Integer.parseInt(issue);
				if( tmp <= 0 ) issue = "1";
			} catch( Exception e )
			{
				issue = "1";
			}
		}
		return StringUtil.padStr(issue, 2, '0', true);
	}

	public void setIssue( String issue )
	{
		this.issue = issue;
	}

	public String getPinCode()
	{
		// A blank PIN becomes "****".
		if( pinCode == null || pinCode.trim().length() == 0 ) pinCode = "";
		return StringUtil.padStr(pinCode, 4, '*', true);
	}

	public void setPinCode( String pinCode )
	{
		this.pinCode = pinCode;
	}

	public String getStartDate()
	{
		if( startDate == null ) startDate = "";
		else
		{
			// A "d/m/y" value is rewritten as year, month, day and stored back, for example
			// "05/03/2024" becomes "20240305"; any other value not eight characters long is
			// cleared, giving "********".
			String[] dateArray = startDate.split("/");
			if( dateArray.length == 3 )
				startDate = StringUtil.padStr(dateArray[2], 4, '0', true)
						+ StringUtil.padStr(dateArray[1], 2, '0', true)
						+ StringUtil.padStr(dateArray[0], 2, '0', true);
			else
			{
				if( startDate.length() != 8 ) startDate = "";
			}
		}
		return StringUtil.padStr(startDate, 8, '*', false);
	}

	public void setStartDate( String startDate )
	{
		// A ten-character input is passed through StringUtil.subStringDate first; a null input
		// throws here.
		if( startDate.length() == 10 )
			this.startDate = StringUtil.subStringDate(startDate);
		else
			this.startDate = startDate;
	}

	/**
	 * Same rules as getStartDate, applied to expireDate.
	 */
	public String getExpireDate()
	{
		if( expireDate == null ) expireDate = "";
		else
		{
			String[] dateArray = expireDate.split("/");
			if( dateArray.length == 3 )
				expireDate = StringUtil.padStr(dateArray[2], 4, '0', true)
						+ StringUtil.padStr(dateArray[1], 2, '0', true)
						+ StringUtil.padStr(dateArray[0], 2, '0', true);
			else
			{
				if( expireDate.length() != 8 ) expireDate = "";
			}
		}

		return StringUtil.padStr(expireDate, 8, '*', false);
	}

	public void setExpireDate( String expireDate )
	{
		if( expireDate.length() == 10 )
			this.expireDate = StringUtil.subStringDate(expireDate);
		else
			this.expireDate = expireDate;
	}

	public String getTimeCode1()
	{
		if( timeCode1 == null ) timeCode1 = "";
		return StringUtil.padStr(timeCode1, 2, '*', false);
	}

	public void setTimeCode1( String timeCode1 )
	{
		this.timeCode1 = timeCode1;
	}

	public String getTimeCode2()
	{
		if( timeCode2 == null ) timeCode2 = "";
		return StringUtil.padStr(timeCode2, 2, '*', false);
	}

	public void setTimeCode2( String timeCode2 )
	{
		this.timeCode2 = timeCode2;
	}

	public String getDateData()
	{
		String temp1 = "";
		String temp2 = "";
		if( dateData == null ) dateData = "";
		try
		{
			// Expects a date in the first ten characters and a time in characters 11 to 18, passed
			// with ":" to StringUtil.subStringReplace; input shorter than 19 characters throws
			// inside the try, and the raw value is padded to 14 instead.
			temp1 = StringUtil.subStringDate(dateData.substring(0, 10));
			temp2 = StringUtil.subStringReplace(dateData.substring(11, 19), ":");
			return StringUtil.padStr(temp1 + temp2, 14, '*', false);
		} catch( Exception e )
		{
			return StringUtil.padStr(dateData, 14, '*', false);
		}
	}

	public void setDateData( String dateData )
	{
		this.dateData = dateData;
	}

	public String getUseFinger()
	{
		if( useFinger == null ) useFinger = "";
		// Empty becomes "1".
		return StringUtil.padStr(useFinger, 1, '1', false);
	}

	public void setUseFinger( String useFinger )
	{
		this.useFinger = useFinger;
	}

	public String getIdName()
	{
		int lengthName = 32;
		if( idName == null ) idName = "";
		else
		{
			try
			{
				// Names over 32 characters are cut to 32 and stored that way; shorter ones are
				// padded with spaces.
				if( idName.length() > lengthName )
					idName = idName.substring(0, lengthName);
			} catch( Exception e )
			{
			}
		}
		return StringUtil.padStr(idName, lengthName, ' ', false);
	}

	public void setIdName( String idName )
	{
		this.idName = idName;
	}

	public String getUseSNCard()
	{
		if( useSNCard == null || useSNCard.trim().length() == 0 )
			useSNCard = "";
		// A blank flag becomes "0".
		return StringUtil.padStr(useSNCard, 1, '0', false);
	}

	public void setUseSNCard( String useSNCard )
	{
		this.useSNCard = useSNCard;
	}

	public byte[] getSNCard()
	{
		// Only a trimmed value of eight characters is converted, by StringUtil.hexToByte, for the
		// four bytes at offsets 35 to 38; anything else is replaced by "****", whose four ASCII
		// bytes fill the same slot.
		if( SNCard == null || SNCard.trim().length() != 8 )
		{
			SNCard = StringUtil.padStr("", 4, '*', true);
			return SNCard.getBytes();
		} else
		{
			SNCard = SNCard.trim();
			return StringUtil.hexToByte(SNCard);
		}
	}

	public void setSNCard( String SNCard )
	{
		this.SNCard = SNCard;
	}

	/**
	 * "h:m" becomes hhmm, for example "08:30" becomes "0830", which a later call keeps. Other
	 * shapes become "****".
	 */
	public String getStartTime()
	{
		if( startTime == null ) startTime = "";
		else
		{
			String[] timeArray = startTime.split(":");
			if( timeArray.length == 2 )
				startTime = StringUtil.padStr(timeArray[0].trim(), 2, '0', true)
						+ StringUtil.padStr(timeArray[1].trim(), 2, '0', true);
			else if( startTime.length() != 4 )
				startTime = "";
		}
		return StringUtil.padStr(startTime, 4, '*', true);
	}

	public void setStartTime( String startTime )
	{
		this.startTime = startTime;
	}

	/**
	 * Same rules as getStartTime, applied to expireTime.
	 */
	public String getExpireTime()
	{
		if( expireTime == null ) expireTime = "";
		else
		{
			String[] timeArray = expireTime.split(":");
			if( timeArray.length == 2 )
				expireTime = StringUtil.padStr(timeArray[0].trim(), 2, '0', true)
						+ StringUtil.padStr(timeArray[1].trim(), 2, '0', true);
			else if( expireTime.length() != 4 )
				expireTime = "";
		}
		return StringUtil.padStr(expireTime, 4, '*', true);
	}

	public void setExpireTime( String expireTime )
	{
		this.expireTime = expireTime;
	}

	public byte[] getBlank1()
	{
		// Two hex characters give the one byte at offset 1; otherwise "*" is used.
		if( blank1 == null || blank1.trim().length() != 2 )
		{
			blank1 = StringUtil.padStr("", 1, '*', true);
			return blank1.getBytes();
		} else
		{
			blank1 = blank1.trim();
			return StringUtil.hexToByte(blank1);
		}
	}

	public void setBlank1( String blank1 )
	{
		this.blank1 = blank1;
	}

	public byte[] getBlank2()
	{
		// Four hex characters give the two bytes at offsets 47 and 48; otherwise "**" is used.
		if( blank2 == null || blank2.trim().length() != 4 )
		{
			blank2 = StringUtil.padStr("", 2, '*', true);
			return blank2.getBytes();
		} else
		{
			blank2 = blank2.trim();
			return StringUtil.hexToByte(blank2);
		}
	}

	public void setBlank2( String blank2 )
	{
		this.blank2 = blank2;
	}

	public String getTypeBIO()
	{
		if( typeBIO == null ) typeBIO = "";
		// An empty type becomes "A".
		return StringUtil.padStr(typeBIO, 1, 'A', false);
	}

	public void setTypeBIO( String typeBIO )
	{
		this.typeBIO = typeBIO;
	}

	public void setCustomer( String customer )
	{
		this.customer = customer;

	}

	public String getCustomer()
	{
		if( customer == null ) customer = "";
		return StringUtil.padStr(customer, 3, ' ', false);
	}

	public byte[] getTemplate()
	{
		return template;
	}

	public void setTemplate( byte[] template )
	{
		this.template = template;
	}
}
