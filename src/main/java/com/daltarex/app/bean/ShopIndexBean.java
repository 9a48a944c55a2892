/*
 * Holds the parsed reply for a shop's index page as a tree of public-field objects: the root holds
 * code, message and responseData, ResponseData holds a Merchant and a follow flag, and Merchant
 * holds location, city, area, images, logo, promotions and chat details. Every class is a
 * non-static inner class, so each nested object needs an instance of the class around it. Each
 * class has the same reflective toString, and because it calls toString on every field value,
 * printing the root prints the whole tree. No class here has logic beyond that.
 */
package com.daltarex.app.bean;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

/**
 * Root of the reply; it and every nested class implement Serializable, which inner classes need
 * because serializing one also serializes the outer instance it holds.
 */
public class ShopIndexBean implements Serializable {
	public int code;
	public String message;
	public ResponseData responseData;
	@Override
	public String toString() {
		// The string is built up across the loop, one entry per public field.
		String toString = "";
		// Used only to choose between the empty and trimmed branch below; the loop asks getFields
		// again.
		Field[] fields = this.getClass().getFields();
		for (Field field : this.getClass().getFields()) {
			try {
				// Each entry is "name=value" plus a newline and a comma; string concatenation
				// prints a null value as "null" and a nested bean through its own toString. A
				// field whose read throws is silently left out.
				toString += field.getName() + "=" + field.get(this) + "\n" + ",";
			} catch (Exception e) {
			}
		}
		// Drops only the last comma, so the final newline stays before "]"; with code=0 and null
		// message and responseData this gives
		// "ShopIndexBean[code=0\n,message=null\n,responseData=null\n]" in whatever order getFields
		// returns.
		return this.getClass().getSimpleName() + "[" + (fields.length == 0 ? toString : toString
				.substring(0, toString.length() - 1)) + "]";
	}
	
	/**
	 * Inner class: the hidden reference to its ShopIndexBean is not public, so getFields does not
	 * list it and toString never prints back up the tree.
	 */
	public class ResponseData implements Serializable{
		public Merchant merchant;
		/**
		 * Boxed, so it stays null and prints "null" when never set, unlike the int fields that
		 * default to 0.
		 */
		public Boolean isFocus;
		@Override
		public String toString() {
			String toString = "";
			Field[] fields = this.getClass().getFields();
			for (Field field : this.getClass().getFields()) {
				try {
					toString += field.getName() + "=" + field.get(this) + "\n" + ",";
				} catch (Exception e) {
				}
			}
			return this.getClass().getSimpleName() + "[" + (fields.length == 0 ? toString : toString
					.substring(0, toString.length() - 1)) + "]";
		}
		
		/**
		 * Holds both raw ids and the objects they go with (location_id and location, city_id and
		 * city, logoimg_id and logoimg); nothing here checks that they agree.
		 */
		public class Merchant implements Serializable{
			public String name;
			public String phone;
			public String service_phone;
			public String weixin;
			public int isGuarantee;
			public int authentication;
			public int user_id;
			public String areaname;
			public int district_id;
			public String user;
			public int location_id;
			public String address;
			public Location location;
			public int city_id;
			public City city;
			public String circle;
			public int circle_id;
			public Area area;
			public int pro_id;
			public int bartender;
			public String promotion_content;
			public String promotion;//优惠
			public int sort_id;
			public String sort;
			public String summary;
			public String business_hours;
			public String introduce;
			public int id;
			public String isonline;
			public String dzfmimg;
			public String visitspage;
			public String yxl;
			public String shop_announcement;
			public int state;
			public int iswifi;
			public int focus;
			/**
			 * Printed through List.toString, so the entries appear in square brackets, each in its
			 * own Images format.
			 */
			public List<Images> images;
			public int logoimg_id;
			public Logoimg logoimg;
			public List<Promotionlist> promotionlist;
			public Ydchat ydchat;
			@Override
			public String toString() {
				String toString = "";
				Field[] fields = this.getClass().getFields();
				for (Field field : this.getClass().getFields()) {
					try {
						toString += field.getName() + "=" + field.get(this) + "\n" + ",";
					} catch (Exception e) {
					}
				}
				return this.getClass().getSimpleName() + "[" + (fields.length == 0 ? toString : toString
						.substring(0, toString.length() - 1)) + "]";
			}
			
			/**
			 * Separate from the ShopInfoBean class of the same name; this one also carries name.
			 */
			public class Ydchat implements Serializable{
				public String name;
				public int id;
				public int mid;
				public int isonline;
				public int user_id;
				@Override
				public String toString() {
					String toString = "";
					Field[] fields = this.getClass().getFields();
					for (Field field : this.getClass().getFields()) {
						try {
							toString += field.getName() + "=" + field.get(this) + "\n" + ",";
						} catch (Exception e) {
						}
					}
					return this.getClass().getSimpleName() + "[" + (fields.length == 0 ? toString : toString
							.substring(0, toString.length() - 1)) + "]";
				}
				
			}
			/**
			 * starttime and endtime are kept as text; any parsing or comparison of dates is left
			 * to the caller.
			 */
			public class Promotionlist implements Serializable{
				public String content;
				public String starttime;
				public String endtime;
				public String goodslist;
				public String promotionTypelist;
				public int protype;
				public String name;
				public int mid;
				public int id;
				public int statstype;
				@Override
				public String toString() {
					String toString = "";
					Field[] fields = this.getClass().getFields();
					for (Field field : this.getClass().getFields()) {
						try {
							toString += field.getName() + "=" + field.get(this) + "\n" + ",";
						} catch (Exception e) {
						}
					}
					return this.getClass().getSimpleName() + "[" + (fields.length == 0 ? toString : toString
							.substring(0, toString.length() - 1)) + "]";
				}
				
			}
			/**
			 * Only a name and an id.
			 */
			public class Area implements Serializable{

				public String name;
				public int id;
				@Override
				public String toString() {
					String toString = "";
					Field[] fields = this.getClass().getFields();
					for (Field field : this.getClass().getFields()) {
						try {
							toString += field.getName() + "=" + field.get(this) + "\n" + ",";
						} catch (Exception e) {
						}
					}
					return this.getClass().getSimpleName() + "[" + (fields.length == 0 ? toString : toString
							.substring(0, toString.length() - 1)) + "]";
				}
				
			}
			/**
			 * Adds province as text next to province_id.
			 */
			public class City implements Serializable{

				public String alphabet;
				public String name;
				public String code;
				public String province;
				public int province_id;
				public int id;
				@Override
				public String toString() {
					String toString = "";
					Field[] fields = this.getClass().getFields();
					for (Field field : this.getClass().getFields()) {
						try {
							toString += field.getName() + "=" + field.get(this) + "\n" + ",";
						} catch (Exception e) {
						}
					}
					return this.getClass().getSimpleName() + "[" + (fields.length == 0 ? toString : toString
							.substring(0, toString.length() - 1)) + "]";
				}
				
			}
			/**
			 * Same fields as Images below, but a separate type, so one cannot be assigned to the
			 * other.
			 */
			public class Logoimg implements Serializable{
				public String imageurl;
				public String filepath;
				public int user_id;
				public String createtime;
				public int id;
				public String description;
				public int imagetype_id;
				public String imagetype;
				@Override
				public String toString() {
					String toString = "";
					Field[] fields = this.getClass().getFields();
					for (Field field : this.getClass().getFields()) {
						try {
							toString += field.getName() + "=" + field.get(this) + "\n" + ",";
						} catch (Exception e) {
						}
					}
					return this.getClass().getSimpleName() + "[" + (fields.length == 0 ? toString : toString
							.substring(0, toString.length() - 1)) + "]";
				}
				
			}
			public class Location implements Serializable{
				/**
				 * Coordinates are strings; no parsing or range check happens here.
				 */
				public String latitude;
				public String wifiname;
				public String longitude;
				public String locationdetail;
				public String type;
				public String createtime;
				public int id;
				@Override
				public String toString() {
					String toString = "";
					Field[] fields = this.getClass().getFields();
					for (Field field : this.getClass().getFields()) {
						try {
							toString += field.getName() + "=" + field.get(this) + "\n" + ",";
						} catch (Exception e) {
						}
					}
					return this.getClass().getSimpleName() + "[" + (fields.length == 0 ? toString : toString
							.substring(0, toString.length() - 1)) + "]";
				}
				
			}
			/**
			 * One entry of the merchant's images list.
			 */
			public class Images implements Serializable{
		
				public String imageurl;
				public String filepath;
				public int user_id;
				public String createtime;
				public int id;
				public String description;
				public int imagetype_id;
				public String imagetype;
				@Override
				public String toString() {
					String toString = "";
					Field[] fields = this.getClass().getFields();
					for (Field field : this.getClass().getFields()) {
						try {
							toString += field.getName() + "=" + field.get(this) + "\n" + ",";
						} catch (Exception e) {
						}
					}
					// Same reflective output as the other classes; a missing list element prints
					// "null".
					return this.getClass().getSimpleName() + "[" + (fields.length == 0 ? toString : toString
							.substring(0, toString.length() - 1)) + "]";
				}
				
			}
		}
	}
}
