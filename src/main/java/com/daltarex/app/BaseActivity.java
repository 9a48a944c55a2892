package com.daltarex.app;

import android.app.Activity;

/**
 * 界面基类：子类在setContentView之后自己调用initView()和initData()
 */
public class BaseActivity extends Activity {

	/**
	 * 查找控件，子类覆盖
	 */
	protected void initView() {
	}

	/**
	 * 加载数据，子类覆盖
	 */
	protected void initData() {
	}
}
