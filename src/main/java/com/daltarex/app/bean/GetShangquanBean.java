/*
 * Models a response envelope of a code, a message and a ResponseData with a total string and a
 * list of Rows, each holding id, address, summary, imageurl, name and location text. All fields
 * are public strings or nested beans, and each level renders itself with a reflective name=value
 * toString.
 */
package com.daltarex.app.bean;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

public class GetShangquanBean implements Serializable {

	public String code;
	public String message;
	public ResponseData responseData;

	public class ResponseData implements Serializable {
		public String total;
		public List<Rows> rows;

		public class Rows implements Serializable {
			public String id;
			public String address;
			public String summary;
			public String imageurl;
			public String name;
			public String location;

			@Override
			public String toString() {
				String result = "";
				Field[] fields = getClass().getFields();
				// Any exception from Field.get is swallowed, so that field is left out of the
				// output and the whole call does not fail.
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
			// The rows list prints through List.toString, which calls each Rows.toString in turn,
			// so this level's text contains the nested row blocks.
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
