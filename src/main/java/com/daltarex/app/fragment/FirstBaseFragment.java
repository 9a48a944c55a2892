/*
 * Subclasses override the two empty hooks. findViewById searches mRootView, so it works only after
 * BaseFragment's onCreateView has set that field.
 */
package com.daltarex.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daltarex.app.BaseFragment;

/**
 * 加载布局后先调用initView()查找控件，再调用bindAction()绑定事件和加载数据
 */
public class FirstBaseFragment extends BaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		initView();
		bindAction();
		return mRootView;
	}

	public void initView() {
	}

	public void bindAction() {
	}

	protected View findViewById(int id) {
		return mRootView.findViewById(id);
	}
}
