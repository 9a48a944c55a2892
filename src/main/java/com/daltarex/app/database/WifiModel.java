/*
 * Holds the table and column names that WifiDbHelper uses both to build the schema and to read and
 * write rows.
 */
package com.daltarex.app.database;

public class WifiModel {
	public static final String TB_WIFI_MODEL = "tb_wifi" ;
	// id
	public static final String WIFI_ID = "wifi_id" ;
	// 名字
	public static final String WIFI_NAME = "wifi_name" ;
	// mac
	public static final String WIFI_MAC = "wifi_mac" ;
	// 类型
	public static final String WIFI_TYPE = "wifi_type" ;
	// 密码
	public static final String WIFI_KEY = "wifi_key" ;
}
