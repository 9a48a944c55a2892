/*
 * Models a response envelope of a code, a message and a ResponseData with a total string and a
 * list of Rows, each describing one image by id, file path, description, URL, creation time, type
 * and owner id. All values are strings, and each of the three levels prints itself with the same
 * reflective name=value toString.
 */
package com.daltarex.app.bean;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

public class GoodDetailImage implements Serializable {

	public String code;
	public String message;
	public ResponseData responseData;

	public class ResponseData implements Serializable{
		public String total;
		public List<Rows> rows;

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
				String result = "";
				// Only public fields are returned, so the synthetic reference an inner class keeps
				// to its ResponseData is never printed.
				Field[] fields = getClass().getFields();
				for (Field field : getClass().getFields()) {
					try {
						String name = field.getName();
						Object obj = field.get(this);
						result = result + name + "=" + obj + "" + "\n" + ",";

					} catch (Exception e) {
					}
				}
				// Removes just the last comma: "id=1\n,imageurl=u\n," becomes
				// "Rows[id=1\n,imageurl=u\n]".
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
					// Concatenating a null rows list yields "rows=null" instead of throwing.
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
