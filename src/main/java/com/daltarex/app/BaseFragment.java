/*
 * Gives fragments a shared way to inflate their layout: a subclass sets resId to a layout id and
 * then calls this onCreateView, which inflates it into mRootView and returns it.
 */
package com.daltarex.app;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment基类：子类在onCreateView中给resId赋布局id，再调用super.onCreateView
 */
public class BaseFragment extends Fragment {
	protected int resId;
	protected View mRootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// resId must be set before this runs. attachToRoot is false because the fragment manager
		// adds the returned view to the container itself.
		mRootView = inflater.inflate(resId, container, false);
		return mRootView;
	}
}
