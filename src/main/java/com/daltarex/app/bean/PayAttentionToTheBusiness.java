/*
 * Holds the reply to a follow-merchant request as a code, a message and a responseData kept as raw
 * text, and prints them through a reflective toString.
 */
package com.daltarex.app.bean;

import java.io.Serializable;
import java.lang.reflect.Field;

/**
 * 关注商家
 */
public class PayAttentionToTheBusiness implements Serializable {

	public int code;
	public String message;
	public String responseData;

	@Override
	public String toString() {
		// With nothing set, this prints
		// "PayAttentionToTheBusiness[code=0\n,message=null\n,responseData=null\n]", with field
		// order taken from getFields.
		String ret = "";
		Field[] fields = this.getClass().getFields();
		for (Field field : this.getClass().getFields()) {
			try {
				ret += field.getName() + "=" + field.get(this) + "\n,";
			} catch (Exception e) {
			}
		}
		ret = this.getClass().getSimpleName() + "[" + ret;
		if (fields.length != 0)
			ret = ret.substring(0, ret.length() - 1);
		ret += "]";
		return ret;
	}

}
