package com.daltarex.app.view;

/**
 * ExpandTabView下拉出的选择视图：弹出和收起时被调用
 */
public interface ViewBaseAction {

	/** 弹出时 */
	public void show();

	/** 收起时 */
	public void hide();
}
