/*
 * Holds one event's action settings: a code, two descriptions, up to five e-mail strings and a
 * ten-character soft_act string. setSoft_act decodes that string into ten boolean flags, one per
 * character position, which callers read through the is getters. String fields start empty and
 * flags start false.
 */
package server.obj;

import server.util.StringUtil;

public class EventActionInfo
{
	/**
	 * Strings default to "" rather than null, but setters other than setSoft_act store whatever
	 * they get, null included.
	 */
	private String code = "";
	private String th_des = "";
	private String en_des = "";
	private String soft_act = "";
	private String email1 = "";
	private String email2 = "";
	private String email3 = "";
	private String email4 = "";
	private String email5 = "";

	/**
	 * Flags follow soft_act positions: showMsg 0, sound 1, print 2, mail 3, sms 4, write 5, and
	 * act_7 to act_10 at positions 6 to 9.
	 */
	private boolean act_showMsg = false;
	private boolean act_sound = false;
	private boolean act_print = false;
	private boolean act_mail = false;
	private boolean act_sms = false;
	private boolean act_write = false;
	private boolean act_7 = false;
	private boolean act_8 = false;
	private boolean act_9 = false;
	private boolean act_10 = false;

	public String getCode()
	{
		return code;
	}

	public void setCode( String code )
	{
		this.code = code;
	}

	public String getTh_des()
	{
		return th_des;
	}

	public void setTh_des( String th_des )
	{
		this.th_des = th_des;
	}

	public String getEn_des()
	{
		return en_des;
	}

	public void setEn_des( String en_des )
	{
		this.en_des = en_des;
	}

	public String getSoft_act()
	{
		return soft_act;
	}

	public void setSoft_act( String soft_act )
	{
		// Null becomes empty, so the padding below yields ten '0' characters and every flag is
		// taken from '0'.
		if( soft_act == null ) soft_act = "";
		// Padding to ten characters with '0' keeps the charAt(9) below in range for short inputs
		// such as "1".
		soft_act = StringUtil.padStr(soft_act, 10, '0', false);
		this.soft_act = soft_act;
		// Each flag is rebuilt from its character through StringUtil.checkValueActive, so one call
		// replaces all ten flags at once.
		setAct_showMsg(StringUtil.checkValueActive(soft_act.charAt(0)));
		setAct_sound(StringUtil.checkValueActive(soft_act.charAt(1)));
		setAct_print(StringUtil.checkValueActive(soft_act.charAt(2)));
		setAct_mail(StringUtil.checkValueActive(soft_act.charAt(3)));
		setAct_sms(StringUtil.checkValueActive(soft_act.charAt(4)));
		setAct_write(StringUtil.checkValueActive(soft_act.charAt(5)));
		setAct_7(StringUtil.checkValueActive(soft_act.charAt(6)));
		setAct_8(StringUtil.checkValueActive(soft_act.charAt(7)));
		setAct_9(StringUtil.checkValueActive(soft_act.charAt(8)));
		setAct_10(StringUtil.checkValueActive(soft_act.charAt(9)));
	}

	public String getEmail1()
	{
		return email1;
	}

	public void setEmail1( String email1 )
	{
		this.email1 = email1;
	}

	public String getEmail2()
	{
		return email2;
	}

	public void setEmail2( String email2 )
	{
		this.email2 = email2;
	}

	public String getEmail3()
	{
		return email3;
	}

	public void setEmail3( String email3 )
	{
		this.email3 = email3;
	}

	public String getEmail4()
	{
		return email4;
	}

	public void setEmail4( String email4 )
	{
		this.email4 = email4;
	}

	public String getEmail5()
	{
		return email5;
	}

	public void setEmail5( String email5 )
	{
		this.email5 = email5;
	}

	public boolean isAct_showMsg()
	{
		return act_showMsg;
	}

	/**
	 * The flag setters change only their own flag; soft_act is not rewritten, so after a direct
	 * call getSoft_act may no longer agree with the flags.
	 */
	public void setAct_showMsg( boolean act_showMsg )
	{
		this.act_showMsg = act_showMsg;
	}

	public boolean isAct_sound()
	{
		return act_sound;
	}

	public void setAct_sound( boolean act_sound )
	{
		this.act_sound = act_sound;
	}

	public boolean isAct_print()
	{
		return act_print;
	}

	public void setAct_print( boolean act_print )
	{
		this.act_print = act_print;
	}

	public boolean isAct_mail()
	{
		return act_mail;
	}

	public void setAct_mail( boolean act_mail )
	{
		this.act_mail = act_mail;
	}

	public boolean isAct_sms()
	{
		return act_sms;
	}

	public void setAct_sms( boolean act_sms )
	{
		this.act_sms = act_sms;
	}

	public boolean isAct_write()
	{
		return act_write;
	}

	public void setAct_write( boolean act_write )
	{
		this.act_write = act_write;
	}

	public boolean isAct_7()
	{
		return act_7;
	}

	public void setAct_7( boolean act_7 )
	{
		this.act_7 = act_7;
	}

	public boolean isAct_8()
	{
		return act_8;
	}

	public void setAct_8( boolean act_8 )
	{
		this.act_8 = act_8;
	}

	public boolean isAct_9()
	{
		return act_9;
	}

	public void setAct_9( boolean act_9 )
	{
		this.act_9 = act_9;
	}

	public boolean isAct_10()
	{
		return act_10;
	}

	public void setAct_10( boolean act_10 )
	{
		this.act_10 = act_10;
	}

}
