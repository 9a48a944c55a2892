/*
 * Maps a query for usable deduction coupons: an int code, a message, and a ResponseData holding
 * rows of coupons plus a separate total. Each Rows entry keeps its times as text and its price,
 * consumption and ids as ints. Every level prints its public fields reflectively, nesting the
 * inner objects' text.
 */
package com.daltarex.app.bean;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

/**
 * 查询可使用的抵扣券
 */
public class QuanBean implements Serializable {

	public int code;
	public String message;
	public ResponseData responseData;

	public class ResponseData implements Serializable {
		public List<Rows> rows;
		/**
		 * Read independently of rows; nothing here ties it to rows.size(), so it may count more
		 * entries than one page holds.
		 */
		public int total;

		public class Rows implements Serializable {
			public String content;
			public String name;
			/**
			 * opentime and closetime are plain Strings, so any date comparison needs parsing
			 * first.
			 */
			public String opentime;
			public String closetime;
			public int merchant_id;
			public int consumption;
			public String createtime;
			public int id;
			public int price;

			@Override
			public String toString() {
				// Prints every coupon field; price and consumption show 0 when unset, because they
				// are ints.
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
			// Output nests each Rows block inside the list text, for example
			// "ResponseData[rows=[Rows[...]]\n,total=2\n]", depending on getFields order.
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
