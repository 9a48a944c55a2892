/*
 * Shows a screen with an ExpandTabView holding four selection panels: one ViewLeft, one ViewMiddle
 * and two separate ViewRight instances, titled "美食", "商圈", "排序" and "筛选". onCreate must call
 * initView, initValue and initListener in that order, because the panels are created, then
 * registered with their titles, then given listeners. A selection in any panel goes through
 * onRefresh, which calls expandTabView.onPressBack() and shows the chosen text in a toast.
 */
package com.daltarex.app;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daltarex.app.view.ExpandTabView;
import com.daltarex.app.view.ViewLeft;
import com.daltarex.app.view.ViewMiddle;
import com.daltarex.app.view.ViewRight;

import java.util.ArrayList;

public class EightChooseActivity extends Activity {
	private static final String TAG = "MainActivity";
	private ExpandTabView expandTabView;
	private ViewRight viewRight;
	private ViewLeft viewLeft;
	private ViewMiddle viewMiddle;
	private ViewRight viewRightTwo;
	/**
	 * Index i here pairs with title i in initValue, and getPosition searches this same list.
	 */
	private ArrayList<View> mViewArray = new ArrayList<View>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_eight_choose);
		initView();
		initValue();
		initListener();
	}

	private void initView() {

		((TextView) findViewById(R.id.txt_title)).setText("美食");
		ImageButton left = (ImageButton) findViewById(R.id.imgbtn_left);
		RelativeLayout rlBack = (RelativeLayout) findViewById(R.id.rl_back);
		left.setBackgroundResource(R.drawable.fanhui);
		rlBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EightChooseActivity.this.finish();
			}
		});
		Log.d(TAG, "initView");
		expandTabView = (ExpandTabView) findViewById(R.id.expandtab_view);
		// A tab tap recolors the title at the tapped position.
		expandTabView.setOnButtonClickListener(new ExpandTabView.OnButtonClickListener() {

			@Override
			public void onClick(int selectPosition) {
				expandTabView.setTilteColor(selectPosition);
			}
		});
		viewLeft = new ViewLeft(this);
		viewMiddle = new ViewMiddle(this);
		viewRight = new ViewRight(this);
		// A second ViewRight instance, distinct from viewRight, so getPosition can tell the two
		// apart by identity.
		viewRightTwo = new ViewRight(this);
	}

	private void initValue() {
		Log.d(TAG, "initValue");
		mViewArray.add(viewLeft);
		mViewArray.add(viewMiddle);
		mViewArray.add(viewRight);
		mViewArray.add(viewRightTwo);
		ArrayList<String> mTextArray = new ArrayList<String>();
		mTextArray.add("美食");
		mTextArray.add("商圈");
		mTextArray.add("排序");
		mTextArray.add("筛选");
		// Both lists are built in the same order, so viewLeft gets "美食", viewMiddle "商圈",
		// viewRight "排序" and viewRightTwo "筛选".
		expandTabView.setValue(mTextArray, mViewArray);
	}

	private void initListener() {
		Log.d(TAG, "initListener");

		viewLeft.setOnSelectListener(new ViewLeft.OnSelectListener() {
			@Override
			public void getValue(String showText) {
				Log.d("ViewLeft", "OnSelectListener, getValue");
				onRefresh(viewLeft, showText);
			}
		});
		viewMiddle.setOnSelectListener(new ViewMiddle.OnSelectListener() {
			@Override
			public void getValue(String distance, String showText) {
				Log.d("ViewMiddle", "OnSelectListener, getValue");
				onRefresh(viewMiddle, showText);
			}
		});
		viewRight.setOnSelectListener(new ViewRight.OnSelectListener() {
			@Override
			public void getValue(String distance, String showText) {
				Log.d("ViewRight", "OnSelectListener, getValue");
				onRefresh(viewRight, showText);
			}
		});
		viewRightTwo.setOnSelectListener(new ViewRight.OnSelectListener() {
			@Override
			public void getValue(String distance, String showText) {
				Log.d("ViewRight", "OnSelectListener, getValue");
				onRefresh(viewRightTwo, showText);
			}
		});
	}

	private void onRefresh(View view, String showText) {
		Log.d(TAG, "onRefresh,view:" + view + ",showText:" + showText);
		// The boolean result is ignored here; it matters only in onBackPressed.
		expandTabView.onPressBack();
		int position = getPosition(view);
		// getTitle is called only when position is not negative, because getPosition returns -1 for
		// a view not in mViewArray.
		if (position >= 0 && !expandTabView.getTitle(position).equals(showText)) {
		}
		Toast.makeText(this, showText, Toast.LENGTH_SHORT).show();
	}

	private int getPosition(View tView) {

		Log.d(TAG, "getPosition");
		// Matches by reference with ==, not equals; for example, viewRightTwo returns 3 even
		// though viewRight is the same class, and any view not in the list gives -1.
		for (int i = 0; i < mViewArray.size(); i++) {
			if (mViewArray.get(i) == tView) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public void onBackPressed() {
		// The activity finishes only when onPressBack() returns false; a true result keeps the
		// screen open.
		if (!expandTabView.onPressBack()) {
			finish();
		}

	}

}
