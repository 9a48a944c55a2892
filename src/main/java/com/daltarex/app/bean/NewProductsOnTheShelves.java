/*
 * Maps a newly-listed-goods response: an int code and message, then a ResponseData with a
 * goodslist, where each good carries a list of Images and one Deafultgoodmarqu. Unlike NewGood,
 * ids, prices, counts and flags are ints, while values such as margues, purchaseobjlist,
 * detailimages and location arrive as plain strings. Each nested type is a non-static inner class
 * with the same reflective toString, so printing the root descends through responseData into every
 * good, image and Deafultgoodmarqu.
 */
package com.daltarex.app.bean;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

/**
 * 最新上架商品
 */
public class NewProductsOnTheShelves implements Serializable {

	
	/**
	 * As an int this reads 0 when nothing set it, so an absent code and a code of 0 look the same.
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
			public String serviceid;
			public int merchant_id;
			public int sort_id;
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
			public int logistics;
			public String createtime;
			/**
			 * Prices are ints here, so they hold no fractional part, unlike the Double
			 * default_price in NewGood.
			 */
			public int default_price;
			public int sales;
			public int rebate;
			public int isdistribution;
			public int ispromotion;
			public int isrecommend;
			public int issell;
			public int collection;
			/**
			 * Stays null until assigned; toString then prints images=null rather than an empty
			 * list.
			 */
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
					// For an Images with only id=3 set, the result looks like
					// "Images[id=3\n,imagetype_id=0\n,description=null\n,...,filepath=null\n]":
					// int fields show 0 and String fields show null, in getFields order.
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
					// Dropping the last character removes the comma after the final "\n", so the
					// text ends in "\n]".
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
				// The images list prints through List.toString, which calls each Images.toString,
				// so one good prints as nested bracketed blocks.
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
			// The only public field is goodslist, so this prints just that list wrapped in
			// "ResponseData[...]".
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
