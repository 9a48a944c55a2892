/*
 * Holds a response made of a String status code, a message and a payload listing goods, where each
 * good carries a nested Deafultgoodmarqu object and a list of Images, all as non-static inner
 * classes down three levels. Every class implements Serializable and prints itself with the same
 * reflective toString. Printing the root therefore walks the whole tree, because concatenating a
 * field's value calls that nested object's own toString and a List prints each element the same
 * way.
 */
package com.daltarex.app.bean;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

public class HotGoods implements Serializable{
	public String code;
	public String message;
	public ResponseData responseData;

	/**
	 * Builds "Name[field=value\n,...]" from the public fields by reflection. With only code "0"
	 * and message "ok", the loop yields "code=0\n,message=ok\n,", and dropping the last character
	 * gives "HotGoods[code=0\n,message=ok\n]". A field whose read throws is skipped silently, and
	 * a class with no public fields prints "Name[]".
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
	 * Non-static inner class, so each instance keeps a reference to its enclosing HotGoods, and
	 * serializing it also serializes that outer object.
	 */
	public class ResponseData implements Serializable{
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

		public class Goodslist implements Serializable{
			public String logistics;// 是（1）否（0）
			public String collection;
			public String commodity_model;
			public String rebate;
			public String createtime;
			public String sort_id;
			public String sales;// 销量
			public String id;
			public String isdistribution;
			public String issell;
			public String merchant_id;
			public String ispromotion;
			public String isrecommend;
			public String goodname;
			/**
			 * Double rather than String, so an absent price stays null and toString shows it as
			 * "null" instead of failing.
			 */
			public Double default_price;// 价格（现价）
			public Deafultgoodmarqu deafultgoodmarqu;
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

			public class Deafultgoodmarqu implements Serializable{
				public String marque;
				public String id;
				public String goods_id;
				public Double promotion;// 优惠价
				public Double price;// 价格
				public String stock;// 库存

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

			public class Images implements Serializable{
				public String imageurl;
				public String id;
				public String imagetype_id;
				public String filepath;
				public String createtime;
				public String user_id;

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
