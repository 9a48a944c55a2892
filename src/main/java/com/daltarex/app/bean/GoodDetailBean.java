/*
 * Models a detailed goods response: a code and message around a ResponseData that carries a Goods
 * record plus the dxcount, mcollent and msell strings. Goods nests a Deafultgoodmarqu, a list of
 * Images and a Merchant, and Merchant nests a Location and a Logoimg. Every type is a non-static
 * inner class, so creating one with new needs its enclosing instance. All types except Logoimg
 * print themselves with the same reflective name=value toString, so printing the root walks the
 * whole tree.
 */
package com.daltarex.app.bean;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

public class GoodDetailBean implements Serializable {

	public String code;
	public String message;
	public ResponseData responseData;

	public class ResponseData implements Serializable {
		/**
		 * May be null; concatenation then prints "goods=null" instead of recursing.
		 */
		public Goods goods;
		public String dxcount;
		public String mcollent;
		public String msell;

		public class Goods implements Serializable {
			public String id;
			public String merchant_id;
			public String logistics;
			public String isdistribution;
			public String commodity_model;
			public String sort_id;
			public String goodsno;
			public String state;
			public String collection;
			public String sort;
			public String name;
			public String goodname;
			public String summary;
			public String sales;
			public String description;
			public String detailimages;
			public String ispromotion;
			public String purchaseobjlist;
			public String isrecommend;
			public String ispurchase;
			public String purchasems;
			public String createtime;
			public String location_id;
			public String location;
			public String issell;
			public String margues;
			/**
			 * Nested object rendered through its own toString when Goods is printed.
			 */
			public Deafultgoodmarqu deafultgoodmarqu;
			public String serviceid;
			public String rebate;
			public Merchant merchant;
			/**
			 * Boxed Double, so an unset price stays null rather than 0.0, and code reading it must
			 * check for null before unboxing.
			 */
			public Double default_price;

			public class Deafultgoodmarqu implements Serializable {
				public String id;
				public String goods_id;
				public Double price;
				public String marque;
				public String sellcount;
				public String stock;
				public Double promotion;
				public String promotiontime;
				public String marquename;
				public String parent_id;
				@Override
				public String toString() {
					String result = "";
					Field[] fields = getClass().getFields();
					for (Field field : getClass().getFields()) {
						try {
							String name = field.getName();
							Object obj = field.get(this);
							result = result + name + "=" + obj + "" + "\n" + ",";

						} catch (Exception e) {
						}
					}
					result = getClass().getSimpleName() + "["
							+ (fields.length == 0 ? result : result.substring(0, result.length() - 1)) + "]";
					return result;
				}
			}

			/**
			 * Declared between nested classes; its position in the source has no bearing on where
			 * it appears in toString output, since getFields order is unspecified.
			 */
			public List<Images> images;

			public class Images implements Serializable {
				public String id;
				public String filepath;
				public String description;
				public String imageurl;
				public String createtime;
				public String imagetype;
				public String imagetype_id;
				public String user_id;

				@Override
				public String toString() {
					String result = "";
					Field[] fields = getClass().getFields();
					for (Field field : getClass().getFields()) {
						try {
							String name = field.getName();
							Object obj = field.get(this);
							result = result + name + "=" + obj + "" + "\n" + ",";

						} catch (Exception e) {
						}
					}
					result = getClass().getSimpleName() + "["
							+ (fields.length == 0 ? result : result.substring(0, result.length() - 1)) + "]";
					return result;
				}
			}

			/**
			 * Nearly all of Merchant's fields are strings, including ids and flags, so numeric
			 * values are held and printed as text; location and logoimg are nested beans.
			 */
			public class Merchant implements Serializable {
				public String Stringroduce;
				public String address;
				public String ydchat;
				public String business_hours;
				public String visitspage;
				public String summary;
				public String shop_announcement;
				public String user;
				public String user_id;
				public String authentication;
				public String location_id;
				public String service_phone;
				public String id;
				public String name;
				public String state;
				public String images;
				public String pro_id;
				public String sort;
				public String focus;
				public String phone;
				public String logoimg_id;
				public String iswifi;
				public String isGuarantee;
				public String yxl;
				public String dzfmimg;
				public String area;
				public String areaname;
				public String city_area;
				public String bartender;
				public String isonline;
				public String promotion;
				public String promotion_content;
				public String promotionlist;
				public String city_id;
				public String province_id;
				public String circle_id;
				public String sort_id;
				public String weixin;
				public String circle;

				/**
				 * Declared inside Merchant, so a Location built with new needs a Merchant
				 * instance, and Java serialization writes that Merchant along with it through the
				 * hidden reference.
				 */
				public class Location implements Serializable {
					public String id;
					public String longitude;
					public String latitude;
					public String locationdetail;
					public String wifiname;
					public String type;
					public String createtime;

					@Override
					public String toString() {
						String result = "";
						Field[] fields = getClass().getFields();
						for (Field field : getClass().getFields()) {
							try {
								String name = field.getName();
								Object obj = field.get(this);
								result = result + name + "=" + obj + "" + "\n" + ",";

							} catch (Exception e) {
							}
						}
						result = getClass().getSimpleName() + "["
								+ (fields.length == 0 ? result : result.substring(0, result.length() - 1)) + "]";
						return result;
					}
				}

				/**
				 * Public, so it appears in Merchant.toString as location=Location[...] through
				 * Location's own toString.
				 */
				public Location location;

				public String district_id;
				public String city;
				/**
				 * Logoimg is the one type here whose toString does not list fields: super.toString
				 * gives Object's class-name@hash form, so imageurl never appears in the printed
				 * text.
				 */
				public class Logoimg implements Serializable{
					public String imageurl;

					@Override
					public String toString() {
						return super.toString();
					}
				}
				/**
				 * Within Merchant.toString this shows as the binary class name ending in
				 * "$Merchant$Logoimg@" plus a hex hash code, not the image URL.
				 */
				public Logoimg logoimg;
				@Override
				public String toString() {
					String result = "";
					Field[] fields = getClass().getFields();
					for (Field field : getClass().getFields()) {
						try {
							String name = field.getName();
							Object obj = field.get(this);
							result = result + name + "=" + obj + "" + "\n" + ",";

						} catch (Exception e) {
						}
					}
					// Merchant has many fields, so its text runs to many newline-separated lines;
					// the guard still trims only the single trailing comma.
					result = getClass().getSimpleName() + "["
							+ (fields.length == 0 ? result : result.substring(0, result.length() - 1)) + "]";
					return result;
				}
			}

			@Override
			public String toString() {
				String result = "";
				Field[] fields = getClass().getFields();
				// Goods' nested beans and the images list each recurse into their own toString, so
				// this call renders the whole goods subtree.
				for (Field field : getClass().getFields()) {
					try {
						String name = field.getName();
						Object obj = field.get(this);
						result = result + name + "=" + obj + "" + "\n" + ",";

					} catch (Exception e) {
					}
				}
				// Trace: if only id "5" and name "Tea" were listed, the builder would hold
				// "id=5\n,name=Tea\n," and trimming one character gives
				// "Goods[id=5\n,name=Tea\n]".
				result = getClass().getSimpleName() + "["
						+ (fields.length == 0 ? result : result.substring(0, result.length() - 1)) + "]";
				return result;
			}
		}

		@Override
		public String toString() {
			String result = "";
			Field[] fields = getClass().getFields();
			for (Field field : getClass().getFields()) {
				try {
					String name = field.getName();
					Object obj = field.get(this);
					result = result + name + "=" + obj + "" + "\n" + ",";

				} catch (Exception e) {
				}
			}
			// Empty-field guard: with no public fields result stays empty and substring(0, -1)
			// would throw, so the empty string is wrapped directly.
			result = getClass().getSimpleName() + "["
					+ (fields.length == 0 ? result : result.substring(0, result.length() - 1)) + "]";
			return result;
		}
	}

	@Override
	public String toString() {
		String result = "";
		Field[] fields = getClass().getFields();
		for (Field field : getClass().getFields()) {
			try {
				String name = field.getName();
				Object obj = field.get(this);
				result = result + name + "=" + obj + "" + "\n" + ",";
			} catch (Exception e) {
			}
		}
		result = getClass().getSimpleName() + "["
				+ (fields.length == 0 ? result : result.substring(0, result.length() - 1)) + "]";
		return result;
	}
}
