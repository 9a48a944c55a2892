/*
 * Builds plain TextView rows for dropdown lists. The row at selectedPos uses the selectedDrawable
 * background, and every other row uses selectorDrawable. A tap selects the row, refreshes the
 * list, and then passes the view and position to the optional listener. Text size can be changed
 * and applies on the next bind.
 */
package com.daltarex.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import java.util.List;

/**
 * 下拉选择列表的文字条目：选中的条目用selectedDrawable作背景，其余用selectorDrawable
 */
public class TextAdapter extends BasicAdapter<String> {
	private int selectedDrawable;
	private int selectorDrawable;
	private float textSize = 15;
	/**
	 * -1 means no row uses the selected background.
	 */
	protected int selectedPos = -1;
	private OnItemClickListener mOnItemClickListener;

	public TextAdapter(Context context, List<String> list, int selectedDrawable, int selectorDrawable) {
		super(context, list);
		this.selectedDrawable = selectedDrawable;
		this.selectorDrawable = selectorDrawable;
	}

	/**
	 * Stored as a size in sp. Rows already shown keep their old size until they are bound again.
	 */
	public void setTextSize(int textSize) {
		this.textSize = textSize;
	}

	/**
	 * 选中并刷新列表
	 */
	public void setSelectedPosition(int pos) {
		selectedPos = pos;
		notifyDataSetChanged();
	}

	/**
	 * 只记下选中的位置，不刷新列表
	 */
	public void setSelectedPositionNoNotify(int pos) {
		// For callers that will refresh the list themselves, or set the state before the list is
		// first drawn.
		selectedPos = pos;
	}

	public void setOnItemClickListener(OnItemClickListener l) {
		mOnItemClickListener = l;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		TextView view = (TextView) convertView;
		if (view == null) {
			view = new TextView(context);
			view.setGravity(Gravity.CENTER_VERTICAL);
			// Padding is in raw pixels, not dp, so it looks smaller on denser screens.
			view.setPadding(30, 25, 30, 25);
			view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
					AbsListView.LayoutParams.WRAP_CONTENT));
		}
		// Size and colour are set on every bind, since a recycled row might be reused after
		// setTextSize.
		view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
		view.setTextColor(Color.DKGRAY);
		view.setText(list.get(position));
		view.setBackgroundResource(position == selectedPos ? selectedDrawable : selectorDrawable);
		// A new listener is attached on each bind, so the captured position always matches the
		// row's current data.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The selection is updated and redrawn before the listener runs, so the listener
				// sees the new selectedPos.
				setSelectedPosition(position);
				if (mOnItemClickListener != null) {
					mOnItemClickListener.onItemClick(v, position);
				}
			}
		});
		return view;
	}

	public interface OnItemClickListener {
		public void onItemClick(View view, int position);
	}
}
