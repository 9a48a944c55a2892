/*
 * Public int code and message fields map directly onto the response JSON, and the getters return
 * them unchanged.
 */
package com.daltarex.app.bean;

import java.io.Serializable;

/**
 * 发送短信验证码和校验验证码的返回结果，code为1001表示成功
 */
public class SmsCodeVerifyBean implements Serializable {
	public int code;
	public String message;

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}
}
