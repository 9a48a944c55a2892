/*
 * Models a response envelope of an int code, a message and a ResponseData that wraps one Image
 * record with id, file path, description, URL, creation time and imagetype_id. The levels are
 * non-static inner classes, and each renders itself through a reflective name=value toString that
 * nests into its parent's text.
 */
package com.daltarex.app.bean;

import java.io.Serializable;
import java.lang.reflect.Field;

public class HeadImageBean implements Serializable {
	public int code;
	public String message;
	public ResponseData responseData;

	public class ResponseData implements Serializable {
		public Image image;

		public class Image implements Serializable {
			/**
			 * id and imagetype_id are primitive ints, so an unset value prints as 0 and looks the
			 * same as a real 0.
			 */
			public int id;
			public String filepath;
			public String description;
			public String imageurl;
			public String createtime;
			public int imagetype_id;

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
		// The guard keeps an empty field list from reaching substring(0, -1); otherwise the
		// trailing comma is cut and the last entry's newline stays before "]".
		result = getClass().getSimpleName() + "["
				+ (fields.length == 0 ? result : result.substring(0, result.length() - 1)) + "]";
		return result;
	}
}
