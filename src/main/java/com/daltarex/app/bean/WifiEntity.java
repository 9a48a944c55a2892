/*
 * Wifi record with a numeric id, name, MAC, key and type code, each with a getter and setter.
 * wifiType is a plain int, and nothing here keeps it within 0 to 2.
 */
package com.daltarex.app.bean;

/**
 * 本地数据库中的一个wifi
 */
public class WifiEntity {
	private int id;
	private String wifiName;
	private String mac;
	private String key;
	/** 0 普通wifi，1 分享的wifi，2 联盟wifi */
	private int wifiType;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getWifiName() {
		return wifiName;
	}

	public void setWifiName(String wifiName) {
		this.wifiName = wifiName;
	}

	public String getMac() {
		return mac;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public int getWifiType() {
		return wifiType;
	}

	public void setWifiType(int wifiType) {
		this.wifiType = wifiType;
	}
}
