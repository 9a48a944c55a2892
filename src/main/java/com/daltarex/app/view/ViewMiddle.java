package com.daltarex.app.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.daltarex.app.R;
import com.daltarex.app.adapter.TextAdapter;

import java.util.Arrays;

/**
 * 商圈：按距离筛选，选中后回调距离（米，0为不限）和显示文字。ViewRight 是同样的一列选项。
 */
public class ViewMiddle extends LinearLayout implements ViewBaseAction {
	private static final String[] DISTANCES = new String[] { "全部商圈", "500米", "1000米", "2000米", "5000米" };
	private static final String[] DISTANCE_VALUES = new String[] { "0", "500", "1000", "2000", "5000" };
	private final String[] items;
	private final String[] itemsVaule;
	private ListView mListView;
	private OnSelectListener mOnSelectListener;
	private String showText;

	public ViewMiddle(Context context) {
		this(context, DISTANCES, DISTANCE_VALUES);
	}

	/** 一列选项：items 为显示文字，itemsVaule 为回调的值 */
	protected ViewMiddle(Context context, String[] items, String[] itemsVaule) {
		super(context);
		this.items = items;
		this.itemsVaule = itemsVaule;
		showText = items[0];
		init(context);
	}

	private void init(Context context) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_distance, this, true);
		setBackgroundResource(R.drawable.choosearea_bg_left);
		mListView = (ListView) findViewById(R.id.listView);
		TextAdapter adapter = new TextAdapter(context, Arrays.asList(items),
				R.drawable.choose_item_right, R.drawable.choose_plate_item_selector);
		adapter.setTextSize(17);
		adapter.setSelectedPositionNoNotify(0);
		mListView.setAdapter(adapter);
		adapter.setOnItemClickListener(new TextAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				showText = items[position];
				if (mOnSelectListener != null) {
					mOnSelectListener.getValue(itemsVaule[position], items[position]);
				}
			}
		});
	}

	public void setOnSelectListener(OnSelectListener onSelectListener) {
		mOnSelectListener = onSelectListener;
	}

	public interface OnSelectListener {
		public void getValue(String distance, String showText);
	}

	@Override
	public void show() {
		// 弹出时滚到选中的条目
		mListView.setSelection(Arrays.asList(items).indexOf(showText));
	}

	@Override
	public void hide() {
	}
}
