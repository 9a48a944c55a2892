/*
 * Binds a grid of picked bitmaps. Each cell shows its bitmap, and a null entry shows the
 * add-picture icon with its label. update() replaces the backing list and redraws. Cells reuse a
 * ViewHolder kept in the view tag.
 */
package com.daltarex.app.ablum;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltarex.app.R;
import com.daltarex.app.adapter.BasicAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加商品时已选图片的九宫格,列表中为null的一项显示"添加图片"
 */
public class PicAdapter extends BasicAdapter<Bitmap> {
	private LayoutInflater inflater;

	public PicAdapter(Context context) {
		// The grid starts empty until update supplies a list.
		super(context, new ArrayList<Bitmap>());
		inflater = LayoutInflater.from(context);
	}

	/**
	 * 刷新显示的图片
	 */
	public void update(List<Bitmap> list) {
		// The given list is kept as is, not copied, so later changes by the caller show on the
		// next refresh.
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_pic_grid, parent, false);
			holder = new ViewHolder();
			holder.image = (ImageView) convertView.findViewById(R.id.iv_pic_grid);
			holder.add = (TextView) convertView.findViewById(R.id.tv_pic_grid_add);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Bitmap bitmap = list.get(position);
		// Both branches set the image and the label visibility, because a recycled cell may still
		// show the other kind.
		if (bitmap == null) {// 添加图片按钮
			holder.image.setImageResource(R.drawable.icon_addpic);
			holder.add.setVisibility(View.VISIBLE);
		} else {
			holder.image.setImageBitmap(bitmap);
			holder.add.setVisibility(View.GONE);
		}
		return convertView;
	}

	private class ViewHolder {
		ImageView image;
		TextView add;
	}
}
