/*
 * Models a reply with an int code, a message and a payload holding one Sort record. Both nested
 * levels are Serializable non-static inner classes, and each prints itself with the shared
 * reflective toString.
 */
package com.daltarex.app.bean;

import java.io.Serializable;
import java.lang.reflect.Field;

public class AddGoodTypeWithGoodBean implements Serializable {

	public int code;
	public String message;
	public ResponseData responseData;

	public class ResponseData implements Serializable {
		public Sort sort;

		/**
		 * Every field here is an int except name, so an unset number reads as 0 and an unset name
		 * reads as null.
		 */
		public class Sort implements Serializable {
			public int merchant_id;
			public int goodsct;
			public int parent_id;
			public String name;
			public int id;

			@Override
			public String toString() {
				String b = "";
				Field[] fields = this.getClass().getFields();
				for (Field field : this.getClass().getFields()) {
					try {
						b += "" + field.getName() + "=" + field.get(this) + "\n" + ",";
					} catch (Exception e) {
					}
				}
				return "" + this.getClass().getSimpleName() + "[" + (fields.length != 0 ? (b.substring(0, b.length() - 1)) : b) + "]";
			}
		}

		@Override
		public String toString() {
			String b = "";
			Field[] fields = this.getClass().getFields();
			for (Field field : this.getClass().getFields()) {
				try {
					b += "" + field.getName() + "=" + field.get(this) + "\n" + ",";
				} catch (Exception e) {
				}
			}
			return "" + this.getClass().getSimpleName() + "[" + (fields.length != 0 ? (b.substring(0, b.length() - 1)) : b) + "]";
		}
	}

	/**
	 * A reply with code 0, a null message and a null payload prints AddGoodTypeWithGoodBean[...]
	 * containing code=0, message=null and responseData=null. Each entry ends in a newline, the
	 * entries are separated by commas, and they appear in getFields order.
	 */
	@Override
	public String toString() {
		String b = "";
		Field[] fields = this.getClass().getFields();
		for (Field field : this.getClass().getFields()) {
			try {
				b += "" + field.getName() + "=" + field.get(this) + "\n" + ",";
			} catch (Exception e) {
			}
		}
		return "" + this.getClass().getSimpleName() + "[" + (fields.length != 0 ? (b.substring(0, b.length() - 1)) : b) + "]";
	}
}
