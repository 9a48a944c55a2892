/*
 * Maps a registration response: an int code, a message, and a ResponseData wrapping a single User.
 * Fields are public and also have getter and setter pairs, so direct access and the accessors read
 * and write the same storage. User and ResponseData are non-static inner classes, and every level
 * prints its public fields reflectively, so the root's text includes the User's text.
 */
package com.daltarex.app.bean;

import java.io.Serializable;
import java.lang.reflect.Field;

/**
 * 注册用户
 */
public class RegisterUserBean implements Serializable {

	/**
	 * Reads 0 until assigned.
	 */
	public int code;
	public String message;
	public ResponseData responseData;

	/**
	 * Returns the public field as it is; assigning code directly and calling setCode have the same
	 * effect.
	 */
	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public ResponseData getResponseData() {
		return responseData;
	}

	public void setResponseData(ResponseData responseData) {
		this.responseData = responseData;
	}

	public class ResponseData implements Serializable {
		/**
		 * Stays null until set, so callers reach user only after a null check.
		 */
		public User user;

		public User getUser() {
			return user;
		}

		public void setUser(User user) {
			this.user = user;
		}

		public class User implements Serializable {
			/**
			 * Only id is an int; every other User value, counts and type markers included, is a
			 * String.
			 */
			public int id;
			public String username;
			public String createtime;
			/**
			 * Because this is a public field, the reflective toString below includes its value in
			 * the output.
			 */
			public String userpass;
			/**
			 * user_types and usertypes are separate fields with separate accessor pairs; setting
			 * one leaves the other unchanged.
			 */
			public String user_types;
			public String concern;
			public String collec;
			public String istoken;
			public String userinfo;
			public String usertypes;

			public String getCreatetime() {
				return createtime;
			}

			public void setCreatetime(String createtime) {
				this.createtime = createtime;
			}

			public String getCollec() {
				return collec;
			}

			public void setCollec(String collec) {
				this.collec = collec;
			}

			public String getUserpass() {
				return userpass;
			}

			public void setUserpass(String userpass) {
				this.userpass = userpass;
			}

			public String getUser_types() {
				return user_types;
			}

			public void setUser_types(String user_types) {
				this.user_types = user_types;
			}

			public String getUsertypes() {
				return usertypes;
			}

			public void setUsertypes(String usertypes) {
				this.usertypes = usertypes;
			}

			public int getId() {
				return id;
			}

			public void setId(int id) {
				this.id = id;
			}

			public String getIstoken() {
				return istoken;
			}

			public void setIstoken(String istoken) {
				this.istoken = istoken;
			}

			public String getUserinfo() {
				return userinfo;
			}

			public void setUserinfo(String userinfo) {
				this.userinfo = userinfo;
			}

			public String getUsername() {
				return username;
			}

			public void setUsername(String username) {
				this.username = username;
			}

			public String getConcern() {
				return concern;
			}

			public void setConcern(String concern) {
				this.concern = concern;
			}

			@Override
			public String toString() {
				// With only id=5 set, this prints "User[id=5\n,username=null\n,...]" with null for
				// every String, in getFields order.
				String ret = "";
				Field[] fields = this.getClass().getFields();
				for (Field field : this.getClass().getFields()) {
					try {
						ret += field.getName() + "=" + field.get(this) + "\n,";
					} catch (Exception e) {
					}
				}
				ret = this.getClass().getSimpleName() + "[" + ret;
				// Cutting one character removes the trailing comma; with no fields, the check
				// leaves "User[" intact.
				if (fields.length != 0)
					ret = ret.substring(0, ret.length() - 1);
				ret += "]";
				return ret;
			}
		}

		@Override
		public String toString() {
			// Prints only user, so the output is "ResponseData[user=" followed by the User text
			// and a closing bracket.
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

	@Override
	public String toString() {
		// The result nests ResponseData and User inside the root's brackets, so one call prints
		// the whole response.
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
