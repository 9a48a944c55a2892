/*
 * Serializable bean with an id, user name and password, each a string with a getter and setter.
 */
package com.daltarex.app.bean;

import java.io.Serializable;

/**
 * 当前登录的用户
 */
public class UserEntity implements Serializable {
	private String id;
	private String userName;
	private String userPass;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserPass() {
		return userPass;
	}

	public void setUserPass(String userPass) {
		this.userPass = userPass;
	}
}
