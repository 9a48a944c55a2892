package com.daltarex.app.bean;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

public class GoodDetailImage implements Serializable {

	public String code;
	public String message;
	public ResponseData responseData;

	public class ResponseData implements Serializable{
		/**
		 * A String, not a number; compare it as text or parse it before arithmetic.
		 */
		public String total;
		public List<Rows> rows;

		/**
		 * Fields mirror GoodDetailBean Images; both keep every value as a String.
		 */
		public class Rows implements Serializable {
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
				String y = "";
				Field[] fields = getClass().getFields();
				for (Field field : getClass().getFields()) {
					try {
						String name = field.getName();
						Object obj = field.get(this);
						y = y + name + "=" + obj + "" + "\n" + ",";

					} catch (Exception e) {
					}
				}
				// Removes only the trailing comma, e.g. "Rows[id=1\n,imageurl=u\n]".
				y = getClass().getSimpleName() + "["
						+ (fields.length == 0 ? y : y.substring(0, y.length() - 1)) + "]";
				return y;
			}
		}

		/**
		 * The rows list prints via List.toString, calling each Rows toString in turn.
		 */
		@Override
		public String toString() {
			String y = "";
			Field[] fields = getClass().getFields();
			for (Field field : getClass().getFields()) {
				try {
					String name = field.getName();
					Object obj = field.get(this);
					y = y + name + "=" + obj + "" + "\n" + ",";

				} catch (Exception e) {
				}
			}
			y = getClass().getSimpleName() + "["
					+ (fields.length == 0 ? y : y.substring(0, y.length() - 1)) + "]";
			return y;
		}
	}

	/**
	 * Unreadable fields are dropped without any message by the empty catch.
	 */
	@Override
	public String toString() {
		String y = "";
		Field[] fields = getClass().getFields();
		for (Field field : getClass().getFields()) {
			try {
				String name = field.getName();
				Object obj = field.get(this);
				y = y + name + "=" + obj + "" + "\n" + ",";
			} catch (Exception e) {
			}
		}
		y = getClass().getSimpleName() + "["
				+ (fields.length == 0 ? y : y.substring(0, y.length() - 1)) + "]";
		return y;
	}
}
