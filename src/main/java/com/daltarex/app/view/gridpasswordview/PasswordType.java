/*
 * Enumerates the four password input kinds that PasswordView.setPasswordType accepts.
 */
package com.daltarex.app.view.gridpasswordview;

public enum PasswordType {
	
    /**
     * 数字型
     */
	NUMBER,
	
    /**
     * 文本型
     */
	TEXT,
	
    /**
     * 可视的文本
     */
	TEXTVISIBLE,
	
    /**
     * 网络类型
     */
	TEXTWEB;
}
