/*
 * Models the response describing one merchant: an int status code, a message, and a payload whose
 * Merchant holds Area, City, Logoimg, Ydchat, Location, Images and Promotionlist values as nested
 * objects. Unlike the goods beans, most ids and flags are typed int and the collections are real
 * Lists. Every class down to the innermost implements Serializable and prints through the same
 * reflective toString, so printing the root dumps the whole merchant tree, including each list
 * element.
 */
package com.daltarex.app.bean;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

public class MerchantAuthenticationInterface implements Serializable {
	/**
	 * An int code reads 0 when the response omits it, so the absence of a code cannot be told
	 * apart from a code of 0.
	 */
	public int code;
	public String message;
	public ResponseData responseData;

	@Override
	public String toString() {
		String s = "";
		for (Field field : getClass().getFields()) {
			try {
				s += field.getName() + "=" + field.get(this) + "\n,";
			} catch (Exception e) {
			}
		}
		return getClass().getSimpleName() + "["
				+ (getClass().getFields().length == 0 ? s : s.substring(0, s.length() - 1)) + "]";
	}

	public class ResponseData implements Serializable {
		public Merchant merchant;

		@Override
		public String toString() {
			String s = "";
			for (Field field : getClass().getFields()) {
				try {
					s += field.getName() + "=" + field.get(this) + "\n,";
				} catch (Exception e) {
				}
			}
			return getClass().getSimpleName() + "["
					+ (getClass().getFields().length == 0 ? s : s.substring(0, s.length() - 1)) + "]";
		}

		public class Merchant implements Serializable {
			public Area area;
			public int id;
			public City city;
			public Logoimg logoimg;
			public String introduce;
			/**
			 * As a primitive int, authentication defaults to 0 when the value is missing, which
			 * places an unset merchant in the failed case.
			 */
			public int authentication;// 该值为1时表示认证通过，为其它值或不设置值时表示认证失败。
			public String dzfmimg;
			public String service_phone;
			public String visitspage;
			public String weixin;
			public String shop_announcement;
			public int user_id;
			public int pro_id;
			public int bartender;
			public String address;
			public String promotion_content;
			/**
			 * The int fields here, such as id, user_id, state and focus, likewise default to 0
			 * when absent, which matches an explicit 0.
			 */
			public int state;
			public int location_id;
			public Ydchat ydchat;
			public int logoimg_id;
			public int district_id;
			public String promotion;
			/**
			 * images and promotionlist are typed Lists of the inner classes below, and a missing
			 * list stays null, so callers must check before iterating.
			 */
			public List<Images> images;
			public int sort_id;
			public String sort;
			public int focus;
			public String business_hours;
			public String yxl;
			public Location location;
			public String phone;
			public int isGuarantee;
			public List<Promotionlist> promotionlist;
			/**
			 * isonline is a String here, while iswifi beside it and Ydchat.isonline are ints, so
			 * the same kind of flag must be compared differently in each place.
			 */
			public String isonline;
			public int iswifi;
			public String user;
			public int city_id;
			public String areaname;
			public String summary;
			public String circle;
			public String name;
			public int circle_id;

			/**
			 * Printing the merchant recurses into Area, City, Logoimg, Ydchat and Location through
			 * their own toString methods and into every list element, so the text spans many
			 * lines.
			 */
			@Override
			public String toString() {
				String s = "";
				for (Field field : getClass().getFields()) {
					try {
						s += field.getName() + "=" + field.get(this) + "\n,";
					} catch (Exception e) {
					}
				}
				return getClass().getSimpleName() + "["
						+ (getClass().getFields().length == 0 ? s : s.substring(0, s.length() - 1)) + "]";
			}

			public class Area implements Serializable {
				public int id;
				public String name;

				@Override
				public String toString() {
					String s = "";
					for (Field field : getClass().getFields()) {
						try {
							s += field.getName() + "=" + field.get(this) + "\n,";
						} catch (Exception e) {
						}
					}
					return getClass().getSimpleName() + "["
							+ (getClass().getFields().length == 0 ? s : s.substring(0, s.length() - 1)) + "]";
				}
			}

			public class City implements Serializable {
				public int id;
				public String code;
				public String name;
				public String province;
				public String alphabet;
				public int province_id;

				@Override
				public String toString() {
					String s = "";
					for (Field field : getClass().getFields()) {
						try {
							s += field.getName() + "=" + field.get(this) + "\n,";
						} catch (Exception e) {
						}
					}
					return getClass().getSimpleName() + "["
							+ (getClass().getFields().length == 0 ? s : s.substring(0, s.length() - 1)) + "]";
				}
			}

			/**
			 * user_id and imagetype_id are ints here, whereas the Images classes in the goods
			 * beans store them as strings.
			 */
			public class Images implements Serializable {
				public String imageurl;
				public int id;
				public int imagetype_id;
				public String filepath;
				public String createtime;
				public int user_id;
				public String description;
				public String imagetype;

				@Override
				public String toString() {
					String s = "";
					for (Field field : getClass().getFields()) {
						try {
							s += field.getName() + "=" + field.get(this) + "\n,";
						} catch (Exception e) {
						}
					}
					return getClass().getSimpleName() + "["
							+ (getClass().getFields().length == 0 ? s : s.substring(0, s.length() - 1)) + "]";
				}
			}

			public class Location implements Serializable {
				public String type;
				public int id;
				public String longitude;
				public String locationdetail;
				public String latitude;
				public String wifiname;
				public String createtime;

				@Override
				public String toString() {
					String s = "";
					for (Field field : getClass().getFields()) {
						try {
							s += field.getName() + "=" + field.get(this) + "\n,";
						} catch (Exception e) {
						}
					}
					return getClass().getSimpleName() + "["
							+ (getClass().getFields().length == 0 ? s : s.substring(0, s.length() - 1)) + "]";
				}
			}

			/**
			 * Logoimg declares the same fields as Images yet is a separate class, so a value of
			 * one cannot be assigned to the other.
			 */
			public class Logoimg implements Serializable {
				public String imageurl;
				public int id;
				public int imagetype_id;
				public String filepath;
				public String createtime;
				public int user_id;
				public String description;
				public String imagetype;

				@Override
				public String toString() {
					String s = "";
					for (Field field : getClass().getFields()) {
						try {
							s += field.getName() + "=" + field.get(this) + "\n,";
						} catch (Exception e) {
						}
					}
					return getClass().getSimpleName() + "["
							+ (getClass().getFields().length == 0 ? s : s.substring(0, s.length() - 1)) + "]";
				}
			}

			/**
			 * starttime and endtime are strings, so ordering or range checks need parsing first,
			 * and goodslist and promotionTypelist are likewise kept as raw strings.
			 */
			public class Promotionlist implements Serializable {
				public String content;
				public String endtime;
				public String goodslist;
				public int id;
				public int mid;
				public String name;
				public String promotionTypelist;
				public int protype;
				public String starttime;
				public int statstype;

				@Override
				public String toString() {
					String s = "";
					for (Field field : getClass().getFields()) {
						try {
							s += field.getName() + "=" + field.get(this) + "\n,";
						} catch (Exception e) {
						}
					}
					return getClass().getSimpleName() + "["
							+ (getClass().getFields().length == 0 ? s : s.substring(0, s.length() - 1)) + "]";
				}
			}

			public class Ydchat implements Serializable {
				public String name;
				public int isonline;
				public int user_id;
				public int mid;
				public int id;

				/**
				 * Field.get boxes the int fields to Integer, so they print as plain digits, and a
				 * missing name prints as "null".
				 */
				@Override
				public String toString() {
					String s = "";
					for (Field field : getClass().getFields()) {
						try {
							s += field.getName() + "=" + field.get(this) + "\n,";
						} catch (Exception e) {
						}
					}
					return getClass().getSimpleName() + "["
							+ (getClass().getFields().length == 0 ? s : s.substring(0, s.length() - 1)) + "]";
				}
			}
		}

	}
}
