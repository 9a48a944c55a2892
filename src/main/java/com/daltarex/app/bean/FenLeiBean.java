/*
 * Models a response envelope of an int code, a message and a ResponseData holding a notsrgoods
 * count and a list of Rows records, each with id, parent_id, merchant_id, name and goodsct. Every
 * level overrides toString with the same reflection loop, so printing the root walks down through
 * the list to each row.
 */
package com.daltarex.app.bean;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

public class FenLeiBean implements Serializable {
	public int code;
	public String message;
	public ResponseData responseData;

	public class ResponseData implements Serializable {
		public int notsrgoods;
		public List<Rows> rows;

		public class Rows implements Serializable {
			/**
			 * Primitive ints default to 0 when unset and are boxed by Field.get before printing.
			 */
			public int id;
			public int parent_id;
			public int merchant_id;
			public String name;
			public int goodsct;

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
				// Trace: a row with id 3, parent_id 0, merchant_id 9, name "Tea" and goodsct 5, in
				// whatever order getFields yields, ends as
				// "Rows[id=3\n,parent_id=0\n,merchant_id=9\n,name=Tea\n,goodsct=5\n]".
				result = getClass().getSimpleName() + "[" + (fields.length == 0 ? result : result.substring(0, result.length() - 1)) + "]";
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
