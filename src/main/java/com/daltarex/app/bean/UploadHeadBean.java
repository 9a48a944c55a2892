/*
 * Holds the parsed reply for an image upload: the root holds code, message and responseData, which
 * holds one Image describing the stored file. Each class is a non-static inner class with the same
 * reflective toString, so printing the root prints the nested image as well.
 */
package com.daltarex.app.bean;

import java.io.Serializable;
import java.lang.reflect.Field;

/**
 * Only public fields are printed, so any field added later must be public to show up in toString.
 */
public class UploadHeadBean implements Serializable {
	public int code;
	public String message;
	public ResponseData responseData;
	@Override
	public String toString() {
		String toString = "";
		Field[] fields = this.getClass().getFields();
		for (Field field : this.getClass().getFields()) {
			try {
				// Each value is printed followed by a newline and a comma; exceptions drop the
				// entry without notice.
				toString += field.getName() + "=" + field.get(this) + "\n" + ",";
			} catch (Exception e) {
			}
		}
		return this.getClass().getSimpleName() + "[" + (fields.length == 0 ? toString : toString
				.substring(0, toString.length() - 1)) + "]";
	}
	
	/**
	 * One Image per reply, with no list.
	 */
	public class ResponseData implements Serializable{
		public Image image;
		@Override
		public String toString() {
			String toString = "";
			Field[] fields = this.getClass().getFields();
			for (Field field : this.getClass().getFields()) {
				try {
					toString += field.getName() + "=" + field.get(this) + "\n" + ",";
				} catch (Exception e) {
				}
			}
			return this.getClass().getSimpleName() + "[" + (fields.length == 0 ? toString : toString
					.substring(0, toString.length() - 1)) + "]";
		}
		
		/**
		 * Its fields match ShopInfoBean's Images, but it is a separate type.
		 */
		public class Image implements Serializable{
			public String imageurl;
			public String filepath;
			public int user_id;
			public String createtime;
			public int id;
			public String description;
			public int imagetype_id;
			@Override
			public String toString() {
				String toString = "";
				Field[] fields = this.getClass().getFields();
				for (Field field : this.getClass().getFields()) {
					try {
						toString += field.getName() + "=" + field.get(this) + "\n" + ",";
					} catch (Exception e) {
					}
				}
				// Cuts the final comma so the last entry ends in a newline before "]".
				return this.getClass().getSimpleName() + "[" + (fields.length == 0 ? toString : toString
						.substring(0, toString.length() - 1)) + "]";
			}
			
		}
	}
}
