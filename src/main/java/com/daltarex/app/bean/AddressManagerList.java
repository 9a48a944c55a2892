/*
 * One delivery address as parsed from the list response, with a getter and setter per field. Every
 * value, including id and the default flag, is kept as a string.
 */
package com.daltarex.app.bean;

import java.io.Serializable;

/**
 * 一条收货地址，isdefault 为 "1" 时是默认地址
 */
public class AddressManagerList implements Serializable {
	private String id;
	private String consignee;// 收货人
	private String telephone;// 手机号码
	private String shipaddr;// 收货地址
	/**
	 * Holds "1" or "0", matching what AddAddressActivity sends for the checkbox.
	 */
	private String isdefault;// 是否默认

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getConsignee() {
		return consignee;
	}

	public void setConsignee(String consignee) {
		this.consignee = consignee;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public String getShipaddr() {
		return shipaddr;
	}

	public void setShipaddr(String shipaddr) {
		this.shipaddr = shipaddr;
	}

	public String getIsdefault() {
		return isdefault;
	}

	public void setIsdefault(String isdefault) {
		this.isdefault = isdefault;
	}
}
