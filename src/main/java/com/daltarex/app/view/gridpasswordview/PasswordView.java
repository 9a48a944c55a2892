package com.daltarex.app.view.gridpasswordview;

interface PasswordView {
	/**
	 * 获取已输入的密码。
	 */
	public String getPassWord();

	/**
	 * 设置密码改变的监听器。
	 * 
	 * @see GridPasswordView.OnPasswordChangedListener
	 */
	void setOnPasswordChangedListener(GridPasswordView.OnPasswordChangedListener listener);

	/**
	 * 清楚已输入的密码，为初始状态。
	 */
	void clearPassword();

	/**
	 * 打开/关闭密码可见模式。
	 */
	void togglePasswordVisibility();

	/**
	 * 设置密码为可见或不可见模式。
	 */
	void setPasswordVisibility(boolean visible);

	/**
	 * 设置密码类型
	 * 
	 * @param passwordType
	 *            密码的类型
	 * @see PasswordType
	 */
	void setPasswordType(PasswordType passwordType);


	/**
	 * 设置密码
	 */
	void setPassword(String etPassword);
}
