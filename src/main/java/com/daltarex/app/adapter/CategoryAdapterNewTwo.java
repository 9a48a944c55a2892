/*
 * Renders a list that mixes category heading rows and grid rows of subcategory names, picking the
 * row kind by whether the list element is a String. Heading rows show the text plus an icon chosen
 * by matching the title. Grid rows are rebuilt on every bind by buildLayout, which lays names out
 * four to a horizontal strip and attaches a click listener to each cell. A click either hands the
 * name and id back through returnAddFxGoodActivity, which starts AddFxGoodActivity and finishes
 * the host MoreActivityTwo, or opens EightCategoryActivity from the main activity, depending on
 * isFromFxOrZyActivity. Both setters should be called before cells can be clicked, because the
 * click handlers read the host activity and the flag.
 */
package com.daltarex.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils.TruncateAt;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daltarex.app.EWifi;
import com.daltarex.app.R;
import com.daltarex.app.banner.AddFxGoodActivity;
import com.daltarex.app.banner.EightCategoryActivity;
import com.daltarex.app.mall.MoreActivityTwo;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class CategoryAdapterNewTwo extends BasicAdapter<Object> {
	/**
	 * Host activity: the Context for the toasts and the AddFxGoodActivity intent, and the screen
	 * finished after a choice is returned; null until setMoreActivity is called.
	 */
	private MoreActivityTwo moreActivityTwo;
	/**
	 * Parallel to list by position; for a grid row the element is itself a list of ids indexed the
	 * same way as that row's names.
	 */
	private ArrayList<Object> smallCategoryIdList;
	/**
	 * Boxed flag that each click handler unboxes to choose between returning the choice and
	 * opening EightCategoryActivity; it has no default value, so set it through
	 * setIsFromFxOrZyActivity first.
	 */
	private Boolean isFromFxOrZyActivity;

	public MoreActivityTwo getMoreActivity() {
		return moreActivityTwo;
	}

	public void setMoreActivity(MoreActivityTwo moreActivity) {
		this.moreActivityTwo = moreActivity;
	}

	/**
	 * idList is lined up with list: getView reads it by adapter position, where a grid row finds the
	 * list of its items' ids, and the click handlers read that list by index within the row's name
	 * list. The ids must be Integers because the click paths cast them.
	 */
	public CategoryAdapterNewTwo(Context context, ArrayList<Object> list, ArrayList<Object> idList) {
		super(context, list);
		this.smallCategoryIdList = idList;
	}

	/**
	 * View type codes returned by getItemViewType; they must stay within 0 to getViewTypeCount() -
	 * 1.
	 */
	private final int ITEM_TITLE = 0;
	private final int ITEM_INFO = 1;

	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	/**
	 * Rows are not selectable as whole list items; every tap is handled by the listeners
	 * buildLayout puts on individual cells.
	 */
	@Override
	public boolean isEnabled(int position) {
		return false;
	}

	@Override
	public int getViewTypeCount() {
		// Two types let the list recycle title views only for title rows and grid views only for
		// grid rows, which the TitleHolder and InfoHolder casts on getTag depend on.
		return 2;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Reads idList at the same position as list, so idList must hold at least as many elements
		// as list.
		System.out.println(smallCategoryIdList.get(position) + "");

		switch (getItemViewType(position)) {
		case ITEM_TITLE:
			TitleHolder holder = null;
			if (convertView == null) {
				convertView = View.inflate(context, R.layout.adapter_category_title_new, null);
				holder = new TitleHolder();
				holder.icon = (ImageView) convertView.findViewById(R.id.icon);
				holder.category_title = (TextView) convertView.findViewById(R.id.category_title);
				convertView.setTag(holder);
			} else {
				holder = (TitleHolder) convertView.getTag();
			}

			// The icon is chosen from the same string that becomes the heading text.
			setTitleImage(list.get(position).toString(), holder);
			holder.category_title.setText(list.get(position).toString());
			holder.category_title.setTextColor(Color.parseColor("#666666"));
			break;

		case ITEM_INFO:
			InfoHolder infoHolder = null;
			if (convertView == null) {
				convertView = View.inflate(context, R.layout.adapter_category_info_new, null);
				infoHolder = new InfoHolder();
				infoHolder.infoLayout = (LinearLayout) convertView.findViewById(R.id.adapter_category_info);
				convertView.setTag(infoHolder);
			} else {
				infoHolder = (InfoHolder) convertView.getTag();
				// A recycled grid view still holds the strips built for its previous position, so
				// they are removed before buildLayout adds new ones; without this the rows would
				// pile up.
				infoHolder.infoLayout.removeAllViews();
			}

			// Any element that is not a String reaches this branch and is cast to a list of names.
			final ArrayList<String> smallCategoryList = (ArrayList<String>) list.get(position);

			// Names and ids for this row are passed together so that cell k's listener reads name
			// k and id k.
			buildLayout(smallCategoryList, (ArrayList<Object>) smallCategoryIdList.get(position), infoHolder.infoLayout);

			break;

		default:
			break;
		}

		return convertView;
	}

	/**
	 * Turns one list of names into one or more horizontal strips of at most four cells inside the
	 * given layout, computing the strip count first and then taking one of four branches; with
	 * more than three strips, the cells after index 10 start hidden behind an expand arrow.
	 */
	@SuppressLint("NewApi")
	private void buildLayout(final ArrayList<String> smallCategoryList, final ArrayList<Object> smallCategoryIdList, LinearLayout layout) {
		// The hidden items of this grid row alone; its expand arrow makes them visible.
		final ArrayList<TextView> disabledTextView = new ArrayList<>();
		// number of rows needed for four items per row
		int rowCount = 0;
		System.out.println("求模前尺寸:" + smallCategoryList.size());
		// Counts the multiples of four after zero: 10 names increment at n = 4 and 8, giving 2; 8
		// names increment only at 4, giving 1.
		for (int n = 0; n < smallCategoryList.size(); n++) {
			if (n != 0 && n % 4 == 0) {
				rowCount++;
			}
		}
		// Adds a strip for any remainder: 10 names give 2 * 4 = 8 < 10, so 3; 8 names give 4 < 8,
		// so 2. An empty list leaves 0, no branch below matches and nothing is added.
		if (rowCount * 4 < smallCategoryList.size()) {
			System.out.println("剩余模独数:" + (smallCategoryList.size() - rowCount * 4) + "已得生成数：" + rowCount);
			rowCount++;
			smallCategoryList.size();
		}

		// With one strip there are at most four names, so a single loop over the whole list fills
		// it.
		if (rowCount == 1) {
			LinearLayout mLayout = new LinearLayout(context);
			mLayout.setOrientation(LinearLayout.HORIZONTAL);

			mLayout.setBackground(context.getResources().getDrawable(R.drawable.setbar_bg));
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			// The same side margins are applied to every strip in every branch, so the strips stay
			// aligned.
			params.leftMargin = EWifi.getApp().getResources().getDimensionPixelOffset(R.dimen.x50);
			params.rightMargin = EWifi.getApp().getResources().getDimensionPixelOffset(R.dimen.x50);
			mLayout.setGravity(Gravity.CENTER_VERTICAL);

			mLayout.setLayoutParams(params);

			for (int m = 0; m < smallCategoryList.size(); m++) {
				// Anonymous listeners can only capture final locals, so the index is copied out of
				// the loop variable.
				final int j = m;
				TextView mTextView = new TextView(context);

				int mWidth = EWifi.getMainActivity().getWindowManager().getDefaultDisplay().getWidth();
				int mHeight = EWifi.getMainActivity().getWindowManager().getDefaultDisplay().getHeight();
				// Each cell gets a quarter of the screen width minus the x26 offset; for example,
				// a 1080 px screen with a 26 px offset gives 270 - 26 = 244 px per cell.
				mWidth =
						mWidth / 4 - EWifi.getApp().getResources().getDimensionPixelOffset(R.dimen.x26);
				System.out.println("mWidth4:" + mWidth);

				LinearLayout.LayoutParams tvparams = new LinearLayout.LayoutParams(mWidth, EWifi
						.getApp().getResources().getDimensionPixelOffset(R.dimen.y150));

				mTextView.setLayoutParams(tvparams);
				mTextView.setTextColor(Color.parseColor("#535553"));
				mTextView.setGravity(Gravity.CENTER);
				mTextView.setSingleLine();
				mTextView.setEllipsize(TruncateAt.END);
				mTextView.setBackground(EWifi.getApp().getResources()
						.getDrawable(R.drawable.setbar_bg));

				mTextView.setText(smallCategoryList.get(m));

				mTextView.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// The flag is read when the cell is tapped, not when it is built, so
						// changing it later affects cells that already exist.
						if (isFromFxOrZyActivity
						) {
							returnAddFxGoodActivity(smallCategoryList.get(j),
								smallCategoryIdList.get(j));
						} else {
							Intent intent =
								new Intent(EWifi.getMainActivity(), EightCategoryActivity.class);
							intent.putExtra("isFromMoreCategory", true);
							// The id is passed as an Integer extra here but as a String in
							// returnAddFxGoodActivity.
							intent.putExtra("isFromMoreCategoryWhat", (Integer) smallCategoryIdList
								.get(j));
							// The toast uses the host activity as its context while the intent is
							// started from the main activity.
							Toast.makeText(moreActivityTwo,
									smallCategoryIdList.get(j) + "", Toast.LENGTH_SHORT).show();
							intent.putExtra("CategoryName", smallCategoryList.get(j));
							EWifi.getMainActivity().startActivity(intent);
						}

					}
				});
				mLayout.addView(mTextView);

			}
			layout.addView(mLayout);
		} else if (rowCount == 2) {
			// Strip i takes indices i*4 to i*4+3, stopping early at the end of the list; for 6
			// names, strip 0 holds 0 to 3 and strip 1 holds 4 and 5.
			for (int i = 0; i < rowCount; i++) {

				LinearLayout mLayout = new LinearLayout(context);
				mLayout.setOrientation(LinearLayout.HORIZONTAL);

				mLayout.setBackground(context.getResources().getDrawable(R.drawable.setbar_bg));
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
				params.leftMargin = EWifi.getApp().getResources().getDimensionPixelOffset(R.dimen.x50);
				params.rightMargin = EWifi.getApp().getResources().getDimensionPixelOffset(R.dimen.x50);
				mLayout.setGravity(Gravity.CENTER_VERTICAL);

				mLayout.setLayoutParams(params);

				for (int j = i * 4; j < smallCategoryList.size() && j < i * 4 + 4; j++) {
					final int m = j;
					System.out.println("初始j:" + j);
					System.out.println("初始i:" + i);
					TextView mTextView = new TextView(context);

					int mWidth = EWifi.getMainActivity().getWindowManager().getDefaultDisplay().getWidth();
					int mHeight = EWifi.getMainActivity().getWindowManager().getDefaultDisplay().getHeight();
					mWidth =
							mWidth / 4 - EWifi.getApp().getResources().getDimensionPixelOffset(R.dimen.x26);
					System.out.println("mWidth4:" + mWidth);

					LinearLayout.LayoutParams tvparams = new LinearLayout.LayoutParams(mWidth, EWifi
							.getApp().getResources().getDimensionPixelOffset(R.dimen.y150));

					mTextView.setLayoutParams(tvparams);
					mTextView.setTextColor(Color.parseColor("#535553"));
					mTextView.setGravity(Gravity.CENTER);
					mTextView.setSingleLine();
					mTextView.setEllipsize(TruncateAt.END);
					mTextView.setBackground(EWifi.getApp().getResources()
							.getDrawable(R.drawable.setbar_bg));

					mTextView.setText(smallCategoryList.get(j));

					mTextView.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							if (isFromFxOrZyActivity
							) {
								returnAddFxGoodActivity(smallCategoryList.get(m),
									smallCategoryIdList.get(m));
							} else {
								Intent intent =
										new Intent(EWifi.getMainActivity(), EightCategoryActivity.class);
								intent.putExtra("isFromMoreCategory", true);
								intent.putExtra("isFromMoreCategoryWhat",
									(Integer) smallCategoryIdList.get(m));
								intent.putExtra("CategoryName", smallCategoryList.get(m));
								Toast.makeText(moreActivityTwo,
										smallCategoryIdList.get(m) + "", Toast.LENGTH_SHORT).show();
								EWifi.getMainActivity().startActivity(intent);
							}

						}
					});
					mLayout.addView(mTextView);

				}
				layout.addView(mLayout);

			}

		} else if (rowCount == 3) {
			// Builds the same cells and listeners as the two-strip branch; only the strip count
			// differs.
			for (int i = 0; i < rowCount; i++) {
				LinearLayout mLayout = new LinearLayout(context);
				mLayout.setOrientation(LinearLayout.HORIZONTAL);

				mLayout.setBackground(context.getResources().getDrawable(R.drawable.setbar_bg));
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
				params.leftMargin = EWifi.getApp().getResources().getDimensionPixelOffset(R.dimen.x50);
				params.rightMargin = EWifi.getApp().getResources().getDimensionPixelOffset(R.dimen.x50);
				mLayout.setGravity(Gravity.CENTER_VERTICAL);

				mLayout.setLayoutParams(params);

				for (int j = i * 4; j < smallCategoryList.size() && j < i * 4 + 4; j++) {
					final int m = j;
					TextView mTextView = new TextView(context);

					int mWidth = EWifi.getMainActivity().getWindowManager().getDefaultDisplay().getWidth();
					int mHeight = EWifi.getMainActivity().getWindowManager().getDefaultDisplay().getHeight();
					mWidth =
							mWidth / 4 - EWifi.getApp().getResources().getDimensionPixelOffset(R.dimen.x26);
					System.out.println("mWidth4:" + mWidth);

					LinearLayout.LayoutParams tvparams = new LinearLayout.LayoutParams(mWidth, EWifi
							.getApp().getResources().getDimensionPixelOffset(R.dimen.y150));

					mTextView.setLayoutParams(tvparams);
					mTextView.setTextColor(Color.parseColor("#535553"));
					mTextView.setGravity(Gravity.CENTER);
					mTextView.setSingleLine();
					mTextView.setEllipsize(TruncateAt.END);
					mTextView.setBackground(EWifi.getApp().getResources()
							.getDrawable(R.drawable.setbar_bg));

					mTextView.setText(smallCategoryList.get(j));

					mTextView.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							if (isFromFxOrZyActivity
							) {
								returnAddFxGoodActivity(smallCategoryList.get(m),
									smallCategoryIdList.get(m));
							} else {
								Intent intent =
										new Intent(EWifi.getMainActivity(), EightCategoryActivity.class);
								intent.putExtra("isFromMoreCategory", true);
								intent.putExtra("isFromMoreCategoryWhat",
									(Integer) smallCategoryIdList.get(m));
								intent.putExtra("CategoryName", smallCategoryList.get(m));
								Toast.makeText(moreActivityTwo,
										smallCategoryIdList.get(m) + "", Toast.LENGTH_SHORT).show();
								EWifi.getMainActivity().startActivity(intent);
							}

						}
					});
					mLayout.addView(mTextView);

				}
				layout.addView(mLayout);

			}
		} else if (rowCount > 3) {
			// More than three strips means more than twelve names; indices 0 to 10 show at once,
			// and index 11 onward start hidden.
			for (int i = 0; i < rowCount; i++) {
				final LinearLayout mLayout = new LinearLayout(context);
				mLayout.setOrientation(LinearLayout.HORIZONTAL);

				mLayout.setBackground(context.getResources().getDrawable(R.drawable.setbar_bg));
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
				params.leftMargin = EWifi.getApp().getResources().getDimensionPixelOffset(R.dimen.x50);
				params.rightMargin = EWifi.getApp().getResources().getDimensionPixelOffset(R.dimen.x50);
				mLayout.setGravity(Gravity.CENTER_VERTICAL);

				mLayout.setLayoutParams(params);

				for (int j = i * 4; j < smallCategoryList.size() && j < i * 4 + 4; j++) {
					final int m = j;
					if (j == 11) {
						// item 11 gets an expand arrow; tapping it shows the hidden items
						final ImageView mImageView = new ImageView(context);
						mImageView.setBackground(context.getResources()
								.getDrawable(R.drawable.ic_global_more_category_arrow_down));
						LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
						mParams.setMargins(EWifi.getApp().getResources().getDimensionPixelOffset(R.dimen.x100), 0,
								EWifi.getApp().getResources().getDimensionPixelOffset(R.dimen.x50), 0);
						mParams.gravity = Gravity.CENTER_VERTICAL;
						mImageView.setLayoutParams(mParams);
						mImageView.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								// Hiding the arrow means it can be tapped only once; the cells it
								// reveals are only those collected during this buildLayout call.
								mImageView.setVisibility(View.GONE);
								System.out.println("disabledTextView" + disabledTextView.size()
										+ "smallCategoryList" + smallCategoryList.size());
								for (int k = 0; k < disabledTextView.size(); k++) {
									disabledTextView.get(k).setVisibility(View.VISIBLE);
								}
							}
						});

						TextView mTextView = new TextView(context);

						int mWidth = EWifi.getMainActivity().getWindowManager().getDefaultDisplay().getWidth();
						int mHeight = EWifi.getMainActivity().getWindowManager().getDefaultDisplay().getHeight();
						mWidth =
								mWidth / 4 - EWifi.getApp().getResources().getDimensionPixelOffset(R.dimen.x26);
						System.out.println("mWidth4:" + mWidth);

						LinearLayout.LayoutParams tvparams = new LinearLayout.LayoutParams(mWidth, EWifi
								.getApp().getResources().getDimensionPixelOffset(R.dimen.y150));

						mTextView.setLayoutParams(tvparams);
						mTextView.setTextColor(Color.parseColor("#535553"));
						mTextView.setGravity(Gravity.CENTER);
						mTextView.setSingleLine();
						mTextView.setEllipsize(TruncateAt.END);
						mTextView.setBackground(EWifi.getApp().getResources()
								.getDrawable(R.drawable.setbar_bg));

						mTextView.setText(smallCategoryList.get(j));

						mTextView.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
							}
						});
						// Item 11 is hidden and recorded before the arrow is appended, so the
						// arrow sits after it at the end of the third strip.
						mTextView.setVisibility(View.GONE);
						disabledTextView.add(mTextView);
						mLayout.addView(mTextView);
						mLayout.addView(mImageView);
						// Index 11 is already the last slot of the third strip; leaving the loop
						// here stops the general code below from adding a second cell for it.
						break;
					}

					TextView mTextView = new TextView(context);

					int mWidth = EWifi.getMainActivity().getWindowManager().getDefaultDisplay().getWidth();
					int mHeight = EWifi.getMainActivity().getWindowManager().getDefaultDisplay().getHeight();
					mWidth =
							mWidth / 4 - EWifi.getApp().getResources().getDimensionPixelOffset(R.dimen.x26);
					System.out.println("mWidth4:" + mWidth);

					LinearLayout.LayoutParams tvparams = new LinearLayout.LayoutParams(mWidth, EWifi
							.getApp().getResources().getDimensionPixelOffset(R.dimen.y150));

					mTextView.setLayoutParams(tvparams);
					mTextView.setTextColor(Color.parseColor("#535553"));
					mTextView.setGravity(Gravity.CENTER);
					mTextView.setSingleLine();
					mTextView.setEllipsize(TruncateAt.END);
					mTextView.setBackground(EWifi.getApp().getResources()
							.getDrawable(R.drawable.setbar_bg));

					mTextView.setText(smallCategoryList.get(j));

					mTextView.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							if (isFromFxOrZyActivity
							) {
								returnAddFxGoodActivity(smallCategoryList.get(m),
									smallCategoryIdList.get(m));
							} else {
								Intent intent =
										new Intent(EWifi.getMainActivity(), EightCategoryActivity.class);
								intent.putExtra("isFromMoreCategory", true);
								intent.putExtra("isFromMoreCategoryWhat",
									(Integer) smallCategoryIdList.get(m));
								intent.putExtra("CategoryName", smallCategoryList.get(m));
								EWifi.getMainActivity().startActivity(intent);
							}

						}
					});
					// items after the arrow stay hidden until it is tapped
					if (j > 11) {
						mTextView.setVisibility(View.GONE);
						disabledTextView.add(mTextView);
					}
					mLayout.addView(mTextView);

				}

				layout.addView(mLayout);

			}
		}

	}

	/**
	 * Caches the container in the view's tag so a recycled grid view skips findViewById.
	 */
	private static class InfoHolder {
		LinearLayout infoLayout;
	}

	/**
	 * Cached in a title view's tag; getView fills both fields on every bind.
	 */
	private static class TitleHolder {
		ImageView icon;
		TextView category_title;
	}

	/**
	 * Only the element's class decides the type: a String is a title, and anything else is treated
	 * as a grid row.
	 */
	@Override
	public int getItemViewType(int position) {
		Object object = this.list.get(position);
		if (object instanceof String) {
			System.out.println("object instanceof String");
			return ITEM_TITLE;
		}
		System.out.println("object not instanceof String");
		return ITEM_INFO;
	}

	private void setTitleImage(String title, TitleHolder holder) {
		if (title.equals("热门")) {
			ImageLoader.getInstance().displayImage("drawable://2130837771", holder.icon);
		} else if (title.equals("美食")) {
			ImageLoader.getInstance().displayImage("drawable://2130837730", holder.icon);
		} else if (title.equals("电影")) {
			ImageLoader.getInstance().displayImage("drawable://2130837582", holder.icon);
		} else if (title.equals("房产")) {
			ImageLoader.getInstance().displayImage("drawable://2130837598", holder.icon);
		} else if (title.equals("购物")) {
			ImageLoader.getInstance().displayImage("drawable://2130837607", holder.icon);
		} else if (title.equals("酒店")) {
			ImageLoader.getInstance().displayImage("drawable://2130837709", holder.icon);
		} else if (title.equals("丽人")) {
			ImageLoader.getInstance().displayImage("drawable://2130837718", holder.icon);
		} else if (title.equals("旅游")) {
			ImageLoader.getInstance().displayImage("drawable://2130837727", holder.icon);
		} else if (title.equals("汽车")) {
			ImageLoader.getInstance().displayImage("drawable://2130837760", holder.icon);
		} else if (title.equals("其他")) {
			ImageLoader.getInstance().displayImage("drawable://2130837761", holder.icon);
		} else if (title.equals("热门")) {
			ImageLoader.getInstance().displayImage("drawable://2130837771", holder.icon);
		} else if (title.equals("音乐")) {
			ImageLoader.getInstance().displayImage("drawable://2130837979", holder.icon);
		} else if (title.equals("娱乐")) {
			ImageLoader.getInstance().displayImage("drawable://2130838019", holder.icon);
		} else if (title.equals("生活")) {
			ImageLoader.getInstance().displayImage("drawable://2130837761", holder.icon);
		}
	}

	/**
	 * Sends the name and id to AddFxGoodActivity, shows the id in a toast, and finishes the host
	 * so that it leaves the back stack; the flag is checked again here, although the click
	 * handlers only call this when it is already true.
	 */
	private void returnAddFxGoodActivity(String category, Object category_id) {
		if (isFromFxOrZyActivity) {
			Intent startAddFxGoodIntent =
					new Intent(moreActivityTwo, AddFxGoodActivity.class);
			startAddFxGoodIntent.putExtra("category", category);
			// The id must be an Integer; it is sent as a String extra, so 42 becomes "42", while
			// the EightCategoryActivity path sends it as an Integer.
			startAddFxGoodIntent.putExtra("category_id", String.valueOf((Integer) category_id));
			Toast.makeText(moreActivityTwo, String.valueOf((Integer) category_id), Toast.LENGTH_SHORT).show();
			moreActivityTwo.startActivity(startAddFxGoodIntent);
			moreActivityTwo.finish();
		}
	}

	public Boolean getIsFromFxOrZyActivity() {
		return isFromFxOrZyActivity;
	}

	public void setIsFromFxOrZyActivity(Boolean isFromFxOrZyActivity) {
		this.isFromFxOrZyActivity = isFromFxOrZyActivity;
	}
}
