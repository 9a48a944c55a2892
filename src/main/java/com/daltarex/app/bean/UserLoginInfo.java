/*
 * Models the nested login reply: a top-level code and message, plus a ResponseData that holds a
 * User, which in turn carries a Userinfo profile and two lists of type records. Every level is a
 * Serializable inner class with public fields and the same reflective toString. Printing the outer
 * object therefore walks the whole tree, with each nested value rendered through its own toString.
 * The top-level field names match the RESPONSE_CODE, RESPONSE_MESSAGE and RESPONSE_DATA keys in
 * WebConstant.
 */
package com.daltarex.app.bean;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

public class UserLoginInfo implements Serializable {
	public int code;
	public String message;
	public ResponseData responseData;
	
	@Override
	public String toString() {
		// Appends "name=value\n," for each public field and then drops only the final comma. A
		// reply with code 1, message "ok" and no data prints
		// "UserLoginInfo[code=1\n,message=ok\n,responseData=null\n]".
		String str = "";
		// getFields returns only public fields, so the hidden reference each inner class keeps to
		// its enclosing object is not printed. The reflection API does not promise any field
		// order.
		Field[] fields = this.getClass().getFields();
		for (Field field : this.getClass().getFields()) {
			try {
				// A field whose read throws is left out silently instead of aborting the whole
				// string.
				str += field.getName() + "=" + field.get(this) + "\n" + ",";
			} catch(Exception e) {
			}
		}
		str = this.getClass().getSimpleName() + "[" + (fields.length == 0 ? str : str.substring(0, str.length() - 1)) + "]";
		return str;
	}
	
	/**
	 * As a non-static inner class, each ResponseData needs an enclosing UserLoginInfo to be
	 * created. When serialized, it also writes that enclosing object.
	 */
	public class ResponseData implements Serializable {
		public User user;
		
		@Override
		public String toString() {
			// Same format as the outer toString, applied to this level's single user field.
			String str = "";
			Field[] fields = this.getClass().getFields();
			for (Field field : this.getClass().getFields()) {
				try {
					str += field.getName() + "=" + field.get(this) + "\n" + ",";
				} catch(Exception e) {
				}
			}
			str = this.getClass().getSimpleName() + "[" + (fields.length == 0 ? str : str.substring(0, str.length() - 1)) + "]";
			return str;
		}
		
		/**
		 * Holds the account record and follows the same enclosing-instance rule. Userinfo and the
		 * two lists print through their own toString, and a List prints its elements that way
		 * inside square brackets.
		 */
		public class User implements Serializable {
			public String collec;
			public String concern;
			public String createtime;
			public int id;
			public String istoken;
			public Userinfo userinfo;
			/** 用户名 **/
			public String username;
			public String userpass;

			public List<User_types> user_types;
			
			public List<Usertypes> usertypes;
			
			@Override
			public String toString() {
				String str = "";
				Field[] fields = this.getClass().getFields();
				for (Field field : this.getClass().getFields()) {
					try {
						str += field.getName() + "=" + field.get(this) + "\n" + ",";
					} catch(Exception e) {
					}
				}
				str = this.getClass().getSimpleName() + "[" + (fields.length == 0 ? str : str.substring(0, str.length() - 1)) + "]";
				return str;
			}
			
			public class User_types implements Serializable {
				public int user_id;
				public int usertype_id;
				@Override
				public String toString() {
					String str = "";
					Field[] fields = this.getClass().getFields();
					for (Field field : this.getClass().getFields()) {
						try {
							str += field.getName() + "=" + field.get(this) + "\n" + ",";
						} catch(Exception e) {
						}
					}
					str = this.getClass().getSimpleName() + "[" + (fields.length == 0 ? str : str.substring(0, str.length() - 1)) + "]";
					return str;
				}
				
			}
			
			public class Userinfo implements Serializable {
				/** 所在地址 **/
				public String address;
				public String collec;
				public String concern;
				/** 邮箱 **/
				public String email;
				public int id;
				/** 用户头像 **/
				public String image;
				/** 头像id **/
				public int logoimg_id;
				public String nick;
				/** 真实姓名 **/
				public String realname;
				/** 性别 **/
				public int sex;
				/** 签名 **/
				public String signature;
				/** 手机号 **/
				public String telephone;
				public String user;
				public int user_id;
				@Override
				public String toString() {
					String str = "";
					Field[] fields = this.getClass().getFields();
					for (Field field : this.getClass().getFields()) {
						try {
							str += field.getName() + "=" + field.get(this) + "\n" + ",";
						} catch(Exception e) {
						}
					}
					str = this.getClass().getSimpleName() + "[" + (fields.length == 0 ? str : str.substring(0, str.length() - 1)) + "]";
					return str;
				}
				
			}
			
			public class Usertypes implements Serializable {
				public int id;
				public String usertype;
				@Override
				public String toString() {
					String str = "";
					Field[] fields = this.getClass().getFields();
					for (Field field : this.getClass().getFields()) {
						try {
							str += field.getName() + "=" + field.get(this) + "\n" + ",";
						} catch(Exception e) {
						}
					}
					str = this.getClass().getSimpleName() + "[" + (fields.length == 0 ? str : str.substring(0, str.length() - 1)) + "]";
					return str;
				}
				
			}
			
		}
		
	}
	
}
