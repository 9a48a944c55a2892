/*
 * Holds one goods record at the top level, with the same fields and nested merchant, image,
 * location and model-price types as the goods entries inside AddFxBean's payload. This lets a
 * single record exist without the surrounding reply. The nested types are non-static inner
 * classes, so each must be created from an AddFxListBean, and Merchant.Location must be created
 * from a Merchant. Every class implements Serializable and prints itself with the shared
 * reflective toString, so printing a record prints its merchant, its images and its nested entry
 * in full.
 */
package com.daltarex.app.bean;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

public class AddFxListBean implements Serializable {

	/**
	 * Printing the record prints this merchant and, through the merchant, its location.
	 */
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
	 * List.toString wraps the entries in brackets with a comma and a space between them, and each
	 * entry is formatted by Images.toString.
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
	 * Holds one entry, or null, printed through Deafultgoodmarqu.toString.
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
		 * A field whose read throws leaves its entry out. When at least one field exists, only the
		 * final comma is removed, so the text ends with a newline before the closing bracket.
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
		 * AddFxListTwoBean.location is also declared with this Location type, so a value can move
		 * between the two beans as is.
		 */
		public Location location;
		public String user;
		public String introduce;
		public String name;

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

	/**
	 * Only public fields appear. Merchant, Images and Deafultgoodmarqu values print through their
	 * own toString, and a null reference prints as null.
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
