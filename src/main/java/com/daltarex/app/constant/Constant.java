/*
 * Holds shared integer codes and string keys. Several groups reuse the same small numbers, so a
 * value only has meaning together with the key or field it travels with.
 */
package com.daltarex.app.constant;

public class Constant {
	/**
	 * These are integer result codes, while the string codes are REQ_SUCCESS and REQ_FAIL, so
	 * compare against the type the value actually has.
	 */
	public static final int SUCCESS = 1;// 表示成功
	public static final int FAIL = 0; // 表示失败
	public static final String KEY_PHONENUM = "phonenum";
	public static final String KEY_BIND_PHONE = "bind_phone";
	public static final String KEY_RESET_PWD_FLAG = "RESET_PWD_FLAG";// 重置密码是登录密码还是支付密码
	/**
	 * The values 1 to 3 are distinct, so one value stored under KEY_RESET_PWD_FLAG can tell the
	 * two reset flows and the forgot flow apart.
	 */
	public final static int RESET_LOGINPWD = 1;// 重置登录密码
	public final static int RESET_PAYPWD = 2;// 重置支付密码
	public static final int FORGOT_LOGINPWD = 3; // 忘记密码
	
	public static final String KEY_SHOWTIME = "show_time"; // 广告的展示时间
	public static final String KEY_ADVERT_URL = "advert_url"; // 广告的URL
	public static final String KEY_VERIFY_URL = "verify_url"; // 校验页面的URL
	public static final String KEY_VERIFY_PAGE = "page_data"; // 校验页面的数据
	public static final String KEY_TYPE = "type";
	public static final String KEY_URL = "url";
	public static final String KEY_SCANRESULT = "scanresult";
	public static final String REQ_URL = "URL";
	public static final String KEY_WIFI_FLAG = "wifi_flag";
	public static final int SHARE_WIFI_CONNECTED = 17; // 分享wifi已连接
	public static final int WIFI_VALIDATE = 18; // wifi需要验证
	public static final String KEY_MODIFY_FIELD = "modify_field";
	public static final String REQ_SUCCESS = "1001";
	public static final String REQ_FAIL = "1002";
	
	/**
	 * Wifi kinds take the values 0 to 2. These overlap numerically with SUCCESS, FAIL and
	 * NETTYPE_WIFI, so check which field a number came from.
	 */
	public static final int ALLIANCE_WIFI = 2;//联盟wifi
	public static final int SHARE_WIFI = 1;// 分享wifi
	public static final int ORDINARY_WIFI = 0;// 普通wifi
	/** wifi */
	public static final int NETTYPE_WIFI = 0x01;
	public static final int NETTYPE_CMWAP = 0x02;
	public static final int NETTYPE_CMNET = 0x03;
	public static final String PREFER_USERNAME = "PREFER_USERNAME";
	public static final String PREFER_PASSWORD = "PREFER_PASSWORD";
	public static final String PREFER_ISREMEMBERPWD = "PREFER_ISREMEMBERPWD";
	public static final String PREFER_ISAUTOLOGIN = "PREFER_ISAUTOLOGIN";
	public static final String PREFER_ISNOTIFICATION = "PREFER_ISNOTIFICATION";
	public static final String PREFER_ISPAYNOPWD = "PREFER_ISPAYNOPWD";
	public static final String PREFER_ISDOWNLOADED = "PREFER_ISDOWNLOADED";
}
