/*
 * Models a reply whose payload is a list of goods records. Each record carries a merchant, a list
 * of images and one nested entry of model and price data, and the merchant in turn holds a
 * location. Almost every value, ids and counts included, is stored as a String, so any numeric use
 * needs a parse step. The types nest four levels deep as Serializable non-static inner classes,
 * and each has the shared reflective toString, so printing the top object prints the whole tree.
 */
package com.daltarex.app.bean;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

public class AddFxBean implements Serializable {

	
    /**
     * The code is a String here, while ActionBean, AddGoodSubmitBean and AddGoodTypeWithGoodBean
     * hold it as an int, so any check on it here must compare text.
     */
    public String code;
    public String message;
    public ResponseData responseData;

	public class ResponseData implements Serializable {
		/**
		 * If goodslist is never set it stays null, and toString then prints goodslist=null rather
		 * than throwing.
		 */
		public List<Goodslist> goodslist;
		public class Goodslist implements Serializable {
			public Merchant merchant;
			public String serviceid;
			public String goodsno;
			public String issell;
			public String id;
			public String goodname;
			public String ispurchase;
			public String state;
			public String summary;
			/**
			 * This is a list of full image records, whereas Merchant.images below is a single
			 * String.
			 */
			public List<Images> images;
			public String margues;
			public String sort;
			public String ispromotion;
			public String rebate;
			public String default_price;
			public String isrecommend;
			public String name;
			public String description;
			public String merchant_id;
			public String detailimages;
			public String commodity_model;
			public String isdistribution;
			public String collection;
			public String credit;
			public String sort_id;
			public String sales;
			public String createtime;
			public String purchasems;
			public String logistics;
			public String purchaseobjlist;
			public String location_id;
			public String location;
			/**
			 * This is a single nested object, not a list, so each goods record carries at most one
			 * such entry.
			 */
			public Deafultgoodmarqu deafultgoodmarqu;
			public class Deafultgoodmarqu implements Serializable {
				public String id;
				public String promotiontime;
				public String stock;
				public String sellcount;
				public String price;
				public String promotion;
				public String marquename;
				public String marque;
				public String parent_id;
				public String goods_id;
				/**
				 * Uses the same reflective format as every level: name=value entries separated by
				 * a newline and a comma, with the final comma removed, in getFields order.
				 */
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
			public class Images implements Serializable {
				public String imageurl;
				public String filepath;
				public String imagetype_id;
				public String imagetype;
				public String user_id;
				public String description;
				public String id;
				public String createtime;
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
			 * Every field is a String except bartender, an int that reads as 0 when never set.
			 */
			public class Merchant implements Serializable {
				public String logoimg;
				public String promotion;
				public String shop_announcement;
				public String promotion_content;
				public String phone;
				public String location_id;
				public String promotionlist;
				public String focus;
				public String iswifi;
				public String user_id;
				public String address;
				public String authentication;
				public String weixin;
				public String state;
				public String yxl;
				public String id;
				public String dzfmimg;
				public String area;
				public String logoimg_id;
				public String sort;
				public String service_phone;
				public String pro_id;
				public String sort_id;
				public String images;
				public String district_id;
				public String circle_id;
				public String visitspage;
				public String province_id;
				public String ydchat;
				public String summary;
				public int bartender;
				public String city_id;
				public String isonline;
				public String business_hours;
				public String sentiment;
				public String city;
				public String circle;
				public String city_area;
				public String isGuarantee;
				public String areaname;
				/**
				 * This is the only structured field of Merchant, and printing a merchant prints it
				 * through Location.toString.
				 */
				public Location location;
				public String user;
				public String introduce;
				public String name;
				/**
				 * Latitude and longitude are Strings here, so using them as numbers requires a
				 * parse step first.
				 */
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
	 * Prints code, message and responseData. The payload expands through each nested toString, and
	 * each list prints in brackets with its elements' own text between them.
	 */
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
