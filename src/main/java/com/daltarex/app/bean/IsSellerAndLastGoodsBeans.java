/*
 * Models a response whose payload is a list of goods, where each good holds a Deafultgoodmarqu
 * entry, images and a Merchant, and the Merchant in turn holds a Location and a Logoimg. All of
 * these are Serializable non-static inner classes. Almost every value is a String, and only the
 * prices are typed Double. Every class except Logoimg prints its public fields by reflection, so
 * printing the root descends through every level, while Logoimg contributes only Object's default
 * text.
 */
package com.daltarex.app.bean;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

public class IsSellerAndLastGoodsBeans implements Serializable {
	public String code;
	public String message;
	public ResponseData responseData;

	/**
	 * Field order in the output follows Class.getFields, which does not promise declaration order,
	 * so comparing printed strings across runs or JVMs is fragile.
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

	public class ResponseData implements Serializable {
		public List<Goodslist> goodslist;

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

		/**
		 * Printing one entry nests the Merchant's full field dump, which itself nests its
		 * Location, so a single good can produce a long multi-line string.
		 */
		public class Goodslist implements Serializable {
			public String margues;
			public String description;
			public String id;
			public Deafultgoodmarqu deafultgoodmarqu;
			public String goodsno;// 商品编号
			public String goodname;// 商品名称
			public String location_id;
			public String state;
			public String commodity_model;
			public String rebate;
			public String createtime;
			public String sort_id;
			public String merchant_id;

			public String location;

			public String collection;// 收藏人数

			public String sales;// 销量
			public String logistics;// 是（1）否（0）
			public String isdistribution;
			public String ispurchase;
			public String issell;
			public String ispromotion;
			public String isrecommend;
			public String sort;
			public String name;
			public String summary;
			public String purchaseobjlist;
			public String purchasems;
			public String serviceid;
			public String detailimages;
			/**
			 * default_price here, like promotion and price in Deafultgoodmarqu, is a Double, so an
			 * absent value stays null and string concatenation prints it as "null".
			 */
			public Double default_price;// 价格（现价）
			public Merchant merchant;
			public List<Images> images;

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

			/**
			 * Non-static, so each entry keeps a reference to its enclosing Goodslist and through
			 * it to ResponseData and the root, and serializing one entry serializes all of them.
			 */
			public class Deafultgoodmarqu implements Serializable {
				public String marque;
				public String marquename;
				public String id;
				public String goods_id;
				public String stock;// 库存
				public String sellcount;
				public Double promotion;// 优惠价
				public Double price;// 价格
				public String promotiontime;// 优惠时间段
				public String parent_id;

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

			public class Images implements Serializable {
				public String imageurl;
				public String id;
				public String imagetype_id;
				public String filepath;
				public String createtime;
				public String user_id;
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
			 * This Merchant keeps images, user and promotionlist as plain strings and ids as
			 * strings, unlike the typed lists and int ids of the Merchant in
			 * MerchantAuthenticationInterface.
			 */
			public class Merchant implements Serializable {
				public String area;
				public String id;
				public String city;
				public Logoimg logoimg;
				public String introduce;
				public String authentication;
				public String dzfmimg;
				public String service_phone;
				public String visitspage;
				public String weixin;
				public String shop_announcement;
				public String user_id;
				public String pro_id;
				public String bartender;
				public String address;
				public String promotion_content;
				public String state;
				public String location_id;
				public String ydchat;
				public String city_area;
				public String logoimg_id;
				public String district_id;
				public String promotion;
				public String images;
				public String sort_id;
				public String sort;
				public String focus;
				public String business_hours;
				public String yxl;
				public Location location;
				public String phone;
				public String isGuarantee;
				public String promotionlist;
				public String province_id;
				public String iswifi;
				public String user;
				public String isonline;
				public String city_id;
				public String areaname;
				public String summary;
				public String circle;
				public String name;
				public String circle_id;

				/**
				 * With about forty fields, this loop builds its result by repeated string
				 * concatenation, copying the growing text on each pass.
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

				/**
				 * Latitude and longitude are kept as strings, so callers must parse them before
				 * doing any arithmetic.
				 */
				public class Location implements Serializable {
					public String type;
					public String id;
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

				public class Logoimg implements Serializable {
					public String imageurl;

					/**
					 * Defers to Object.toString, so the result is the class name, '@' and a hex
					 * hash code, and imageurl never appears when a Merchant is printed.
					 */
					@Override
					public String toString() {
						return super.toString();
					}
				}
			}
		}
	}
}
