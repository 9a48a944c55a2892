/*
 * Models a response whose code is an int and whose payload holds a single int count, both printed
 * by the shared reflective toString.
 */
package com.daltarex.app.bean;

import java.io.Serializable;
import java.lang.reflect.Field;

public class IsMobileCanRegister implements Serializable {
	public int code;
	public String message;
	public ResponseData responseData;

	@Override
	public String toString() {
		String s = "";
		for (Field field : getClass().getFields()) {
			try {
				s += field.getName() + "=" + field.get(this) + "\n,";
			} catch (Exception e) {
			}
		}
		return getClass().getSimpleName() + "["
				+ (getClass().getFields().length == 0 ? s : s.substring(0, s.length() - 1)) + "]";
	}

	public class ResponseData implements Serializable {
		/**
		 * As a primitive int, count reads 0 whenever it was never set, so an absent value and a
		 * real zero look the same.
		 */
		public int count;

		@Override
		public String toString() {
			String s = "";
			for (Field field : getClass().getFields()) {
				try {
					s += field.getName() + "=" + field.get(this) + "\n,";
				} catch (Exception e) {
				}
			}
			return getClass().getSimpleName() + "["
					+ (getClass().getFields().length == 0 ? s : s.substring(0, s.length() - 1)) + "]";
		}

	}
}
