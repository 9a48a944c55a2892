/*
 * Key names for stored values, gathered in one class so that code writing a value and code reading
 * it use the same string.
 */
package com.daltarex.app.constant;

/**
 * 
 * <b>类名称</b> : SPConstrant<br/>
 * <b>类描述</b> ：SP常量定义类<br/>
 * 
 *
 */
public class SPConstrant {
	/**
	 * These keys are not final, so any code can reassign one, and every later reader then uses the
	 * new string. A writer and a reader only match if they see the same value at the time of
	 * access.
	 */
	public static String INDEX = "index";
	public static String ORDEROFSELLER="orderofseller";
	/**
	 * WebConstrant reads its stored mid with the literal "mid", which equals this key.
	 */
	public static String MID = "mid";
	public static String SHOP_MID = "shop_mid";
	public static String HEADPIC = "head_pic";
	public static String ADDGOODTYPE="addgoodtype";
	public static String NICKNAME="nickname";
	public static String INTRODUCTIONS="introductions";
	public static String NUMBER="number";
	public static String ADDRESS_ONE="address_one"; 
	public static String ADDRESS_TWO="address_two";
	public static String ADDRESS="address";
	public static String GID="gid";
	public static String TYPE="type";
	public static String TYPENAME="typename";
	public static String TYPEFLAG="typeflag";
	public static String NAME="name";
	public static String SHOPNAME="shop_name";
	public static String SHOPWEIXIN="shop_weixin";
	public static String SHOPTEL="shop_tel";
	public static String SHOPADDRESS="shop_address";
	public static String SHOPANN="shop_ann";
	public static String PROVINCE_NUM="province_num";
	public static String CITY_NUM="city_num";
	public static String CONTRY_NUM="contry_num";
	public static String SHOP_LOGIMG_ID="shop_logimg_id";
	public static String ISGUARANTEE="isguarantee";
	public static String FLAG="flag";
	public static String SHANGQUAN="shangquan";
	public static String CATEGORY="category";
	public static String SHANGQUANID="shangquanID";
	public static String MALLSHANGQUANID="mallshangquanid";
	/**other SP**/
	public static final String UID = "uid";
	public static final String UUID = "uuid";
}
