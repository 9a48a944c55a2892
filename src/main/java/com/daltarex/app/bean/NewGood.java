/*
 * Maps a latest-goods response into public fields: a text code and message, then a ResponseData
 * holding a list of Goodslist entries, each with one Deafultgoodmarqu and a list of Images. Every
 * level is a non-static inner class, so an object of a nested type can only be created through an
 * object of the type that encloses it. Each level has the same reflective toString, and string
 * concatenation calls the nested objects' toString, so printing the root prints the whole tree.
 */
package com.daltarex.app.bean;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

/**
 * 最新商品
 */
public class NewGood implements Serializable {

	/**
	 * Kept as a String here, unlike the int code of the sibling response beans, so checking a
	 * status needs equals rather than an int comparison.
	 */
	public String code;
	public String message;
	public ResponseData responseData;

	public class ResponseData implements Serializable {
		public List<Goodslist> goodslist;

		public class Goodslist implements Serializable {
			public String id, merchant_id, goodname, sort_id, logistics,
					createtime, sales, isdistribution,
					ispromotion, isrecommend, issell, commodity_model,
					collection, rebate;
			/**
			 * Only the prices are Double; counts and flags such as sales or issell stay String and
			 * must be parsed before numeric use.
			 */
			public Double default_price;
			public Deafultgoodmarqu deafultgoodmarqu;
			public List<Images> images;

			public class Deafultgoodmarqu implements Serializable {
				public String id, goods_id, stock,marque;
				public Double price, promotion;
				public String sellcount;

				@Override
				public String toString() {
					// Appends "name=value\n," for each public field; for example, two fields a=1
					// and b=null end up as "Deafultgoodmarqu[a=1\n,b=null\n]" once the last comma
					// is cut off.
					String ret = "";
					Field[] fields = this.getClass().getFields();
					// Order follows getFields, which does not promise declaration order; a field
					// whose read throws is skipped silently, and a null value prints as the text
					// null.
					for (Field field : this.getClass().getFields()) {
						try {
							ret += field.getName() + "=" + field.get(this)
									+ "\n,";
						} catch (Exception e) {
						}
					}
					ret = this.getClass().getSimpleName() + "[" + ret;
					// The guard matters when there are no public fields: ret would then be
					// "Deafultgoodmarqu[", and cutting one character would remove the bracket
					// instead of a comma.
					if (fields.length != 0)
						ret = ret.substring(0, ret.length() - 1);
					ret += "]";
					return ret;
				}
			}

			public class Images implements Serializable {
				public String id, imagetype_id, description, imageurl,
						createtime, user_id, filepath;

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
