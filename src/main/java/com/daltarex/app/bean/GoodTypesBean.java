/*
 * Models a two-level type tree: a response envelope with an int code and message wraps a
 * ResponseData list of Midmarquetypelist entries, and each of those holds its own list of
 * Marquetypelist children. Both levels share the id, parent_id, mar_name and merchant_id fields.
 * Each class prints itself reflectively, so printing the root nests the children through
 * List.toString.
 */
package com.daltarex.app.bean;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

public class GoodTypesBean implements Serializable {
	public int code;
	public String message;
	public ResponseData responseData;

	public class ResponseData implements Serializable {
		public List<Midmarquetypelist> midmarquetypelist;

		public class Midmarquetypelist implements Serializable {
			public int id;
			public int parent_id;
			public String mar_name;
			public int merchant_id;
			/**
			 * Nested list whose items have the same four fields as their owner; a null list prints
			 * as marquetypelist=null and an empty one as [].
			 */
			public List<Marquetypelist> marquetypelist;

			/**
			 * Inner class of an inner class, so creating one with new needs a Midmarquetypelist,
			 * which in turn needs a ResponseData and a GoodTypesBean.
			 */
			public class Marquetypelist implements Serializable {
				public int id;
				public int parent_id;
				public String mar_name;
				public int merchant_id;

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
						// Trace: for an entry with id 2 and one child, this level's text includes
						// "marquetypelist=[Marquetypelist[...\n]]", the child's own bracketed
						// block inside the list brackets.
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
		result = getClass().getSimpleName() + "["
				+ (fields.length == 0 ? result : result.substring(0, result.length() - 1)) + "]";
		return result;
	}
}
