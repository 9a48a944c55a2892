/*
 * Carries one recommended shop as private fields, all Strings except a Location, exposed through
 * plain getters and setters. Unlike the reflective beans in this package, it does not implement
 * Serializable, and its toString is written out by hand.
 */
package com.daltarex.app.bean;

/**
 * 推荐店铺
 */
public class RecommendShopInfo {
	/**
	 * credit 几星
	 */
	private String credit;

	/**
	 * dzimageurl 店招临时文件ID
	 */
	private String dzimageurl;

	/**
	 * id 商家编号
	 */
	private String id;
	/**
	 * iswifi 是否提供WIFI 1是0否
	 */
	private String iswifi;
	/**
	 * location 商家位置
	 */
	private Location location;

	/**
	 * logoimageurl Logo临时文件ID
	 */
	private String logoimageurl;
	/**
	 * name 商家名称
	 */
	private String name;
	/**
	 * state 审核状态
	 */
	private String state;
	/**
	 * user_id 用户ID
	 */
	private String user_id;
	/**
	 * yxl 月销量
	 */

	private String yxl;

	/**
	 * Leaves every field null, so each getter returns null until its setter runs.
	 */
	public RecommendShopInfo() {
		super();
	}

	/**
	 * Stores the arguments in the order given; since nine of the ten are Strings, swapping two of
	 * them still compiles and goes unnoticed.
	 */
	public RecommendShopInfo(String credit, String dzimageurl, String id,
			String iswifi, Location location, String logoimageurl,
			String name, String state, String user_id, String yxl) {
		super();
		this.credit = credit;
		this.dzimageurl = dzimageurl;
		this.id = id;
		this.iswifi = iswifi;
		this.location = location;
		this.logoimageurl = logoimageurl;
		this.name = name;
		this.state = state;
		this.user_id = user_id;
		this.yxl = yxl;
	}

	public String getCredit() {
		return credit;
	}

	public void setCredit(String credit) {
		this.credit = credit;
	}

	public String getDzimageurl() {
		return dzimageurl;
	}

	public void setDzimageurl(String dzimageurl) {
		this.dzimageurl = dzimageurl;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getIswifi() {
		return iswifi;
	}

	public void setIswifi(String iswifi) {
		this.iswifi = iswifi;
	}

	public Location getLocation() {
		return location;
	}

	/**
	 * Keeps the reference passed in, so later changes to that Location are visible through this
	 * object.
	 */
	public void setLocation(Location location) {
		this.location = location;
	}

	public String getLogoimageurl() {
		return logoimageurl;
	}

	public void setLogoimageurl(String logoimageurl) {
		this.logoimageurl = logoimageurl;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	/**
	 * yxl is held as text, so any numeric use of it needs parsing.
	 */
	public String getYxl() {
		return yxl;
	}

	public void setYxl(String yxl) {
		this.yxl = yxl;
	}

	@Override
	public String toString() {
		// Prints the fields in a fixed order, with location rendered through its own toString or
		// as null, for example "RecommendShopInfo [credit=null, dzimageurl=null, ...]" after the
		// no-arg constructor.
		return "RecommendShopInfo [credit=" + credit + ", dzimageurl="
				+ dzimageurl + ", id=" + id + ", iswifi=" + iswifi
				+ ", location=" + location + ", logoimageurl=" + logoimageurl
				+ ", name=" + name + ", state=" + state + ", user_id="
				+ user_id + ", yxl=" + yxl + "]";
	}

}
