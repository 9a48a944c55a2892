/*
 * Models a response envelope with an int code, a message and a ResponseData that wraps a single
 * Sugggesttion record of id, committer, time and content. The nested levels are non-static inner
 * classes, and each prints its public fields reflectively, so the outer toString nests the inner
 * ones through string concatenation.
 */
package com.daltarex.app.bean;

import java.io.Serializable;
import java.lang.reflect.Field;

public class FeedBackBean implements Serializable {
	public int code;
	public String message;
	public ResponseData responseData;

	public class ResponseData implements Serializable{
		public Sugggesttion sugggesttion;

		public class Sugggesttion implements Serializable{
			public String id;
			/**
			 * Boxed Long, so an unset value stays null and prints as "null" rather than 0.
			 */
			public Long committer_id;
			public String commit_time;
			public String content;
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
				// The ternary guard keeps substring from getting a negative end when the class has
				// no public fields; otherwise it drops only the final comma, so the last entry's
				// newline stays before the closing bracket.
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
