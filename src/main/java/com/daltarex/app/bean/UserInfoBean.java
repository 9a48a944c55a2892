/*
 * Holds the parsed reply for a user's profile: the root holds code, message and responseData,
 * ResponseData holds a User, and User holds a Userinfo, a list of Orderstatelist, a username and
 * some counts. The classes are non-static inner classes, so each nested instance needs the one
 * around it. Each has the same reflective toString, which prints the tree from the root down.
 */
package com.daltarex.app.bean;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

/**
 * Root object; its toString prints responseData through ResponseData and User.
 */
public class UserInfoBean implements Serializable {
	public int code;
	public String message;
	public ResponseData responseData;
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
	 * A single user per reply.
	 */
	public class ResponseData implements Serializable{
		public User user;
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
		 * Its nested classes come before its fields in the source, but that changes neither
		 * getFields nor toString, since nested types are not fields.
		 */
		public class User implements Serializable{
			public class Userinfo implements Serializable{
			
				/**
				 * Kept as text, like telephone; sex is an int that defaults to 0 when unset.
				 */
				public String invitation_code;
				public String telephone;
				public int sex;
				public int id;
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
				
			}
			/**
			 * Declares no fields, so its toString always yields "Orderstatelist[]".
			 */
			public class Orderstatelist implements Serializable{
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
					// Here fields is empty, so the empty-string branch runs and substring
					// is never called.
					return this.getClass().getSimpleName() + "[" + (fields.length == 0 ? toString : toString
							.substring(0, toString.length() - 1)) + "]";
				}
			
			}
			public Userinfo userinfo;
			/**
			 * Printed through List.toString, so two entries give "[Orderstatelist[],
			 * Orderstatelist[]]".
			 */
			public List<Orderstatelist> orderstatelist;
			public String username;
			public int id;
			/**
			 * concern and collec are int counts that read 0 when absent.
			 */
			public int concern;
			public int collec;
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
				// The newline before "]" stays, because the trim removes only the trailing comma.
				return this.getClass().getSimpleName() + "[" + (fields.length == 0 ? toString : toString
						.substring(0, toString.length() - 1)) + "]";
			}
			
		}
	}
}
