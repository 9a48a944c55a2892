/*
 * Holds a flattened goods summary: a location, a distance, and text fields such as the name, image
 * url, sales, promotion, price and rebate. Its location uses AddFxListBean's Merchant.Location
 * type, so a location from a full record can be assigned directly. Unlike the other beans, it has
 * getters and setters and a hand-written toString, and it does not implement Serializable.
 */
package com.daltarex.app.bean;

import java.io.Serializable;
import java.lang.reflect.Field;

public class AddFxListTwoBean {
	/**
	 * The field's type is AddFxListBean.Merchant.Location, not the Location class declared later
	 * in this bean.
	 */
	public AddFxListBean.Merchant.Location location;
	/**
	 * This is a plain double that defaults to 0.0, and nothing here computes or checks it.
	 */
	public double distance;
	/**
	 * id has no getter or setter and is absent from toString, so it is read and written only
	 * through the public field.
	 */
	public String id;
	public String goodname;
	public String imageurl;
	public String sales;
	public String collection;
	public String promotion;
	public String price;
	public String rebate;
	public AddFxListBean.Merchant.Location getLocation() {
		return location;
	}
	public void setLocation(AddFxListBean.Merchant.Location location) {
		this.location = location;
	}
	public double getDistance() {
		return distance;
	}
	public void setDistance(double distance) {
		this.distance = distance;
	}
	public String getGoodname() {
		return goodname;
	}
	public void setGoodname(String goodname) {
		this.goodname = goodname;
	}
	public String getImageurl() {
		return imageurl;
	}
	public void setImageurl(String imageurl) {
		this.imageurl = imageurl;
	}
	public String getSales() {
		return sales;
	}
	public void setSales(String sales) {
		this.sales = sales;
	}
	public String getCollection() {
		return collection;
	}
	public void setCollection(String collection) {
		this.collection = collection;
	}
	public String getPromotion() {
		return promotion;
	}
	public void setPromotion(String promotion) {
		this.promotion = promotion;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public String getRebate() {
		return rebate;
	}
	public void setRebate(String rebate) {
		this.rebate = rebate;
	}
	public class Location implements Serializable {
		public String id;
		public String locationdetail;
		public String latitude;
		public String createtime;
		public String longitude;
		public String type;
		public String wifiname;

		@Override
		public String toString() {
			String b = "";
			Field[] fields = this.getClass().getFields();
			for (Field field : this.getClass().getFields()) {
				try {
					b += "" + field.getName() + "=" + field.get(this) + "\n" + ",";
				} catch (Exception e) {
				}
			}
			return "" + this.getClass().getSimpleName() + "[" + (fields.length != 0 ? (b.substring(0, b.length() - 1)) : b) + "]";
		}
	}
	/**
	 * Lists the fields by hand in a fixed order, so a new field shows up only if it is added here.
	 * location prints through the reflective toString of AddFxListBean.Merchant.Location.
	 */
	@Override
	public String toString() {
		return "AddFxListTwoBean [location=" + location + ", distance=" + distance + ", goodname=" + goodname + ", imageurl=" + imageurl + ", sales=" + sales + ", collection=" + collection + ", promotion=" + promotion + ", price=" + price + ", rebate=" + rebate + "]";
	}
	
}
