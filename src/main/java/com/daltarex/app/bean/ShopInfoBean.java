/*
 * Holds the parsed reply for a shop's info page: the root holds code, message and responseData,
 * ResponseData holds just a Merchant, and Merchant holds location, city, area, images, logo,
 * promotions and chat. Its nested classes have the same names as those in ShopIndexBean but are
 * separate types with fewer fields, so neither set can be used in place of the other. Every class
 * is a non-static inner class and prints itself with the same reflective toString, which prints
 * the whole tree when called on the root.
 */
package com.daltarex.app.bean;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

/**
 * Root of the reply; an absent responseData stays null and prints as "null".
 */
public class ShopInfoBean implements Serializable {
	public int code;
	public String message;
	public ResponseData responseData;
	@Override
	public String toString() {
		// Entries are added as each public field is read.
		String toString = "";
		Field[] fields = this.getClass().getFields();
		for (Field field : this.getClass().getFields()) {
			try {
				// A value that is itself a bean is printed through its own toString, so nesting
				// shows up as nested brackets.
				toString += field.getName() + "=" + field.get(this) + "\n" + ",";
			} catch (Exception e) {
			}
		}
		// Example: a Merchant.Area with name "A" and id 2 prints "Area[name=A\n,id=2\n]"; only the
		// last comma is cut and the newline stays.
		return this.getClass().getSimpleName() + "[" + (fields.length == 0 ? toString : toString
				.substring(0, toString.length() - 1)) + "]";
	}
	
	/**
	 * Unlike ShopIndexBean's ResponseData, it has no follow flag.
	 */
	public class ResponseData implements Serializable{
		public Merchant merchant;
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
		 * Lacks the areaname, circle, sort, promotion and isonline-style text fields that
		 * ShopIndexBean's Merchant has; a field added in one class does not appear in the other.
		 */
		public class Merchant implements Serializable{
			public String name;
			public String phone;
			public String service_phone;
			public String weixin;
			public int isGuarantee;
			public int authentication;
			public int user_id;
			public int district_id;
			public int location_id;
			public String address;
			public Location location;
			public int city_id;
			public City city;
			public int circle_id;
			public Area area;
			public int pro_id;
			public int bartender;
			public int sort_id;
			public String summary;
			public String business_hours;
			public String introduce;
			public int id;
			/**
			 * An int, so an unset value reads 0, not null.
			 */
			public int focus;
			/**
			 * A null list prints "null"; an empty one prints "[]".
			 */
			public List<Images> images;
			public int logoimg_id;
			public Logoimg logoimg;
			/**
			 * Its elements are this file's Promotionlist, not ShopIndexBean's.
			 */
			public List<Promotionlist> promotionlist;
			public Ydchat ydchat;
			public String shop_announcement;
			public int state;
			public int iswifi;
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
			 * Ids and an online flag only, with no name field.
			 */
			public class Ydchat implements Serializable{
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
			 * No goodslist or promotionTypelist here; start and end times stay as strings.
			 */
			public class Promotionlist implements Serializable{
				public String content;
				public String starttime;
				public String endtime;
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
			 * Name and id of the area.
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
			 * Has province_id but no province text.
			 */
			public class City implements Serializable{

				public String alphabet;
				public String name;
				public String code;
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
			 * No imagetype text, only imagetype_id.
			 */
			public class Logoimg implements Serializable{
				public String imageurl;
				public String filepath;
				public int user_id;
				public String createtime;
				public int id;
				public String description;
				public int imagetype_id;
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
			 * Only coordinates, as strings, plus createtime and id.
			 */
			public class Location implements Serializable{
				public String latitude;
				public String longitude;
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
			 * Same fields as Logoimg above, but a distinct type.
			 */
			public class Images implements Serializable{

				public String imageurl;
				public String filepath;
				public int user_id;
				public String createtime;
				public int id;
				public String description;
				public int imagetype_id;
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
					// Getting to any nested instance needs the enclosing Merchant, since these are
					// inner classes.
					return this.getClass().getSimpleName() + "[" + (fields.length == 0 ? toString : toString
							.substring(0, toString.length() - 1)) + "]";
				}
				
			}
		}
	}
}
