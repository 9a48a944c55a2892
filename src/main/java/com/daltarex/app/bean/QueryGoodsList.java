/*
 * Maps the response for brand, channel and topic hall queries with the same shape as the
 * newly-listed-goods bean: code, message and a ResponseData of goods, each with Images and one
 * Deafultgoodmarqu. The one type difference is logistics, which is a String here and an int there,
 * so the two classes cannot be swapped for one another. Nested types are non-static inner classes,
 * each printing its public fields reflectively, so the root's text contains every level.
 */
package com.daltarex.app.bean;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

/**
 * 查询品牌馆、频道馆、专题馆
 */
public class QueryGoodsList implements Serializable {
	/**
	 * An int code reads 0 if it was never set.
	 */
	public int code;
	public String message;
	public ResponseData responseData;

	public class ResponseData implements Serializable {
		public List<Goodslist> goodslist;

		public class Goodslist implements Serializable {
			public int id;
			public String merchant;
			public String name;
			public String state;
			public int merchant_id;
			public int sort_id;
			public String serviceid;
			public String goodsno;
			public String goodname;
			public String summary;
			public String description;
			public String location_id;
			public String purchaseobjlist;
			public String ispurchase;
			public String margues;
			public String sort;
			public String commodity_model;
			public String location;
			public String purchasems;
			public String detailimages;
			/**
			 * Kept as a String, unlike default_price and the flag fields below, which are ints.
			 */
			public String logistics;
			public String createtime;
			/**
			 * An int price holds no fraction; a value such as 9.5 cannot be stored here.
			 */
			public int default_price;
			public int sales;
			public int rebate;
			public int isdistribution;
			public int ispromotion;
			public int isrecommend;
			public int issell;
			public int collection;
			public List<Images> images;
			public Deafultgoodmarqu deafultgoodmarqu;

			public class Images implements Serializable {
				public int id;
				public int imagetype_id;
				public String description;
				public String imageurl;
				public String createtime;
				public int user_id;
				public String imagetype;
				public String filepath;

				@Override
			public String toString() {
				// Each field adds "name=value\n,", and a field whose read throws is dropped
				// without notice.
				String ret = "";
				Field[] fields = this.getClass().getFields();
				for (Field field : this.getClass().getFields()) {
					try {
						ret += field.getName() + "=" + field.get(this)
								+ "\n,";
					} catch (Exception e) {
					}
				}
				ret = this.getClass().getSimpleName() + "[" + ret;
				// The length check keeps an empty field list from cutting the opening bracket;
				// with fields present, only the trailing comma goes.
				if (fields.length != 0)
					ret = ret.substring(0, ret.length() - 1);
				ret += "]";
				return ret;
			}
			}

			public class Deafultgoodmarqu implements Serializable {
				public int id;
				public String marque;
				public int goods_id;
				public int promotion;
				public String marquename;
				public String promotiontime;
				public int stock;
				public int price;
				public int sellcount;
				public String parent_id;

				@Override
			public String toString() {
				// Prints the ten public fields of this type; marque, marquename, promotiontime and
				// parent_id print null when they were not set.
				String ret = "";
				Field[] fields = this.getClass().getFields();
				for (Field field : this.getClass().getFields()) {
					try {
						ret += field.getName() + "=" + field.get(this)
								+ "\n,";
					} catch (Exception e) {
					}
				}
				ret = this.getClass().getSimpleName() + "[" + ret;
				if (fields.length != 0)
					ret = ret.substring(0, ret.length() - 1);
				ret += "]";
				return ret;
			}
			}

			@Override
			public String toString() {
				String ret = "";
				Field[] fields = this.getClass().getFields();
				// Nested lists and objects print through their own toString, so a single good can
				// take many lines.
				for (Field field : this.getClass().getFields()) {
					try {
						ret += field.getName() + "=" + field.get(this) + "\n,";
					} catch (Exception e) {
					}
				}
				ret = this.getClass().getSimpleName() + "[" + ret;
				if (fields.length != 0)
					ret = ret.substring(0, ret.length() - 1);
				ret += "]";
				return ret;
			}
		}

		@Override
		public String toString() {
			String ret = "";
			Field[] fields = this.getClass().getFields();
			for (Field field : this.getClass().getFields()) {
				try {
					ret += field.getName() + "=" + field.get(this) + "\n,";
				} catch (Exception e) {
				}
			}
			ret = this.getClass().getSimpleName() + "[" + ret;
			if (fields.length != 0)
				ret = ret.substring(0, ret.length() - 1);
			ret += "]";
			return ret;
		}
	}

	@Override
	public String toString() {
		// The top level prints code, message and responseData; responseData contributes the whole
		// goods tree.
		String ret = "";
		Field[] fields = this.getClass().getFields();
		for (Field field : this.getClass().getFields()) {
			try {
				ret += field.getName() + "=" + field.get(this) + "\n,";
			} catch (Exception e) {
			}
		}
		ret = this.getClass().getSimpleName() + "[" + ret;
		if (fields.length != 0)
			ret = ret.substring(0, ret.length() - 1);
		ret += "]";
		return ret;
	}

}
