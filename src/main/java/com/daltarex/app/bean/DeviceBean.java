/*
 * Models a response envelope of a code, a message and a ResponseData whose rows list holds one
 * Rows object per device record. ResponseData and Rows are non-static inner classes, so each
 * instance carries a hidden reference to its enclosing object. Each of the three levels builds its
 * text through the same reflective toString, and the outer level nests the inner ones.
 */
package com.daltarex.app.bean;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

public class DeviceBean implements Serializable {
	public String code;
	public String message;
	public ResponseData responseData;
	

	public class ResponseData implements Serializable{
		public String total;
		public List<Rows> rows;
		public class Rows implements Serializable{
			public String id;
			public int user_id;
			public String user;
			public String device_name;
			public String device_mac;
			public String device_password;
			public int device_type;
			public int status;
			public String createtime;
			public String location;
			public String position;
			public String location_id;
			@Override
			public String toString() {
				String result = "";
				// getFields returns only public fields, so the hidden outer reference is left out;
				// the reflection API does not guarantee the order of the returned fields.
				Field[] fields = getClass().getFields();
				for (Field field : getClass().getFields()) {
					try {
						String name = field.getName();
						Object obj = field.get(this);
						// Each entry ends in a newline and a comma, so with id "7" and status 1
						// the text grows like "id=7\n,status=1\n," for as many fields as exist.
						result = result + name + "=" + obj + "" + "\n" + ",";

					} catch (Exception e) {
					}
				}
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
		result = getClass().getSimpleName() + "[" + (fields.length == 0 ? result : result.substring(0, result.length() - 1)) + "]";
		return result;
	}

}
