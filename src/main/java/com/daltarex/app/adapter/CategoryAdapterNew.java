/*
 * Feeds a list view that mixes category headings with grids of subcategory names: each String in
 * the list becomes a heading row with an icon, and each list of names becomes a block of rows of
 * up to four cells. getView picks the row kind through getItemViewType, reuses the row's holder,
 * and for grid rows passes the names and the matching id list from smallCategoryIdList to
 * buildLayout. Grids of more than twelve names show the first eleven plus a down arrow that
 * reveals the rest when tapped. Tapping a name either returns the choice to ShopSettingActivity or
 * opens EightCategoryActivity, depending on the flag set through setIsFromShopSettingActivity.
 */
package com.daltarex.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils.TruncateAt;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltarex.app.EWifi;
import com.daltarex.app.R;
import com.daltarex.app.banner.EightCategoryActivity;
import com.daltarex.app.mall.MoreActivity;
import com.daltarex.app.mine.shopadmin.ShopSettingActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class CategoryAdapterNew extends BasicAdapter<Object> {
	/**
	 * The two view type values must stay within 0 to getViewTypeCount() - 1, because the list view
	 * uses them as indexes into its pool of recycled rows.
	 */
	private final int ITEM_TITLE = 0;
	private final int ITEM_INFO = 1;
	/**
	 * Lined up with list: at an info row's position sits the list of its subcategories' ids, which
	 * buildLayout reads at the same index as the names. The ids are cast to Integer when clicked, so
	 * both lists must stay aligned and hold Integer ids.
	 */
	private ArrayList<Object> smallCategoryIdList;
	/**
	 * Serves as the context for the intent in returnShopSettingActivity and is finished there, so
	 * it must be set before a cell is tapped while the shop-setting flag is true.
	 */
	private MoreActivity moreActivity;
	/**
	 * Read by every cell's click handler and unboxed there, so it must be set before the first tap
	 * or the unboxing throws a NullPointerException.
	 */
	private Boolean isFromShopSettingActivity;

	public MoreActivity getMoreActivity() {
		return moreActivity;
	}

	public void setMoreActivity(MoreActivity moreActivity) {
		this.moreActivity = moreActivity;
	}

	public Boolean getIsFromShopSettingActivity() {
		return isFromShopSettingActivity;
	}

	public void setIsFromShopSettingActivity(Boolean isFromShopSettingActivity) {
		this.isFromShopSettingActivity = isFromShopSettingActivity;
	}

	/**
	 * The list holds Strings for heading rows and ArrayList<String> values for grid rows.
	 * smallCategoryIdList must have an id list at every grid row's index.
	 */
	public CategoryAdapterNew(Context context, ArrayList<Object> list, ArrayList<Object> smallCategoryIdList) {
		super(context, list);
		this.smallCategoryIdList = smallCategoryIdList;
	}

	/**
	 * Rows never react to clicks themselves; only the TextViews built inside grid rows carry click
	 * listeners.
	 */
	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	/**
	 * Returning false for every position keeps heading rows and grid rows from being selected or
	 * highlighted as list items.
	 */
	@Override
	public boolean isEnabled(int position) {
		return false;
	}

	/**
	 * Two row kinds, a heading and a grid, so a recycled view is only handed back to a row of its
	 * own kind.
	 */
	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The type decides both which layout is inflated and which holder class the tag is cast
		// to. Because the list view recycles by type, the cast on a reused view matches.
		int type = getItemViewType(position);
		InfoHolder infoHolder;
		TitleHolder titleHolder;
		switch (type) {
		case ITEM_TITLE:
			if (convertView == null) {
				convertView = View.inflate(context, R.layout.adapter_category_title_new, null);
				titleHolder = new TitleHolder();
				titleHolder.icon = (ImageView) convertView.findViewById(R.id.icon);
				titleHolder.category_title = (TextView) convertView.findViewById(R.id.category_title);
				convertView.setTag(titleHolder);
			} else {
				titleHolder = (TitleHolder) convertView.getTag();
			}
			// The title text picks the icon in setTitleImage and is also shown as the label.
			setTitleImage(list.get(position).toString(), titleHolder);
			titleHolder.category_title.setText(list.get(position).toString());
			titleHolder.category_title.setTextColor(Color.parseColor("#666666"));
			break;
		case ITEM_INFO:
			if (convertView == null) {
				convertView = View.inflate(context, R.layout.adapter_category_info_new, null);
				infoHolder = new InfoHolder();
				infoHolder.infoLayout = (LinearLayout) convertView.findViewById(R.id.adapter_category_info);
				convertView.setTag(infoHolder);
			} else {
				infoHolder = (InfoHolder) convertView.getTag();
				// buildLayout always adds fresh row layouts, so a recycled grid must be emptied
				// first; otherwise the cells of the previous position would stay above the new
				// ones.
				infoHolder.infoLayout.removeAllViews();
			}
			ArrayList<String> smallCategoryList = new ArrayList<String>();
			// The new empty list on the line above is replaced at once. The element is cast to
			// ArrayList<String>, which holds because getItemViewType only reports ITEM_INFO for
			// elements that are not Strings.
			smallCategoryList = (ArrayList<String>) list.get(position);
			buildLayout(smallCategoryList, (ArrayList<Object>) smallCategoryIdList.get(position), infoHolder.infoLayout);
			break;
		default:
			break;
		}
		return convertView;
	}

	@SuppressLint("NewApi")
	private void buildLayout(final ArrayList<String> smallCategoryList, final ArrayList<Object> smallCategoryIdList, LinearLayout infoLayout) {
		// The hidden cells of this info row alone; its "more" arrow shows them.
		final ArrayList<TextView> disabledTextView = new ArrayList<TextView>();
		LinearLayout llayout;
		LinearLayout.LayoutParams params;
		TextView textView;
		int m4;
		LinearLayout.LayoutParams tvparams;
		int mWidth4;
		System.out.println("求模前尺寸:" + smallCategoryList.size());
		// Counts the multiples of four above zero that are valid indexes, giving floor((n - 1) /
		// 4) for n names. The check below adds one more row, so count ends as ceil(n / 4). For
		// example, n = 5 counts index 4 once, then 4 < 5 raises count to 2. For n = 0 the count
		// stays 0.
		int count = 0;
		for (int i = 0; i < smallCategoryList.size(); i++) {
			if (i != 0 && i % 4 == 0) {
				count++;
			}
		}

		// 如果 count*4<(smallCategoryList.size())
		if ((count * 4) < (smallCategoryList.size())) {
			System.out.println("剩余模独数:" + (smallCategoryList.size() - count * 4) + "已得生成数：" + count);
			count++;
			m4 = smallCategoryList.size();

		}

		// 大于三行就有“更多”
		// 这样只有三行是无“更多”标签的
		if (count > 3) {
			// Thirteen or more names give four or more rows. For n = 14 the rows are names 0 to 3,
			// names 4 to 7, then 8, 9, 10, a hidden 11 and the arrow, and last a row holding
			// hidden names 12 and 13. After the tap, every hidden cell turns visible.
			for (int i = 0; i < count; i++) {
				// 创建容器
				llayout = new LinearLayout(context);
				llayout.setOrientation(LinearLayout.HORIZONTAL);
				// Each row is a horizontal LinearLayout with side margins of x50, and its cells
				// are centred vertically.
				llayout.setBackground(context.getResources().getDrawable(R.drawable.setbar_bg));
				params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.MATCH_PARENT);
				params.leftMargin = EWifi.getApp().getResources().getDimensionPixelOffset(R.dimen.x50);
				params.rightMargin = EWifi.getApp().getResources().getDimensionPixelOffset(R.dimen.x50);
				llayout.setGravity(Gravity.CENTER_VERTICAL);
				llayout.setLayoutParams(params);

				// 行内循环，每行至多四个，由j越界或“更多”箭头结束
				for (int j = i * 4; j < smallCategoryList.size() && j < i * 4 + 4; j++) {
					final int m = j;
					// 第十二个（j等于11）的位置放“更多”箭头，该格的分类先隐藏
					if (j == 11) {
						final ImageView imageView = new ImageView(context);
						// 设置箭头格式
						imageView.setBackground(context.getResources().getDrawable(
								R.drawable.ic_global_more_category_arrow_down));
						LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
						mParams.setMargins(EWifi.getApp().getResources().getDimensionPixelOffset(R.dimen.x100), 0,
								EWifi.getApp().getResources().getDimensionPixelOffset(R.dimen.x50), 0);
						mParams.gravity = Gravity.CENTER_VERTICAL;
						imageView.setLayoutParams(mParams);
						// 点击后隐藏箭头，显示所有被隐藏的分类
						imageView.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// The arrow hides itself and reveals every cell collected in this
								// call's disabledTextView list, which includes the name at index
								// 11 and all names after it.
								imageView.setVisibility(View.GONE);
								System.out.println("disabledTextView" + disabledTextView.size() + "smallCategoryList"
										+ smallCategoryList.size());
								for (int k = 0; k < disabledTextView.size(); k++) {
									disabledTextView.get(k).setVisibility(View.VISIBLE);
								}

							}
						});

						// 设置文本格式
						textView = new TextView(context);
						WindowManager wm = EWifi.getMainActivity().getWindowManager();
						mWidth4 = wm.getDefaultDisplay().getWidth();
						int mHeight1 = wm.getDefaultDisplay().getHeight();
						// Cell width is a quarter of the display width minus the x26 offset. For
						// example, on a 1080px wide display with x26 at 20px, each cell is 1080 /
						// 4 - 20 = 250px wide, and the cell height comes from y150.
						mWidth4 = mWidth4 / 4 - EWifi.getApp().getResources().getDimensionPixelOffset(R.dimen.x26);
						System.out.println("mWidth4:" + mWidth4);
						tvparams = new LinearLayout.LayoutParams(mWidth4,
								EWifi.getApp().getResources().getDimensionPixelOffset(R.dimen.y150));

						textView.setLayoutParams(tvparams);
						textView.setTextColor(Color.parseColor("#535553"));
						textView.setGravity(Gravity.CENTER);
						textView.setSingleLine();
						textView.setEllipsize(TruncateAt.END);
						textView.setBackground(EWifi.getApp().getResources().getDrawable(R.drawable.setbar_bg));
						textView.setText(smallCategoryList.get(j));
						textView.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
							}
						});
						// The name at index 11 is hidden until the arrow is tapped and then
						// appears in front of the arrow's former place.
						textView.setVisibility(View.GONE);
						disabledTextView.add(textView);
						llayout.addView(textView);
						llayout.addView(imageView);
						// This ends the current row at the arrow. Rows starting at index 12 or
						// later never meet j == 11; they hold four hidden cells each.
						break;
					}

					// 获取屏幕宽度
					final TextView textView2 = new TextView(context);
					WindowManager wm = EWifi.getMainActivity().getWindowManager();
					mWidth4 = wm.getDefaultDisplay().getWidth();
					int mHeight = wm.getDefaultDisplay().getHeight();
					mWidth4 = mWidth4 / 4 - EWifi.getApp().getResources().getDimensionPixelOffset(R.dimen.x26);
					System.out.println("mWidth4:" + mWidth4);
					tvparams = new LinearLayout.LayoutParams(mWidth4,
							EWifi.getApp().getResources().getDimensionPixelOffset(R.dimen.y150));

					textView2.setLayoutParams(tvparams);
					textView2.setTextColor(Color.parseColor("#535553"));
					textView2.setGravity(Gravity.CENTER);
					textView2.setSingleLine();
					textView2.setEllipsize(TruncateAt.END);
					textView2.setBackground(EWifi.getApp().getResources().getDrawable(R.drawable.setbar_bg));
					textView2.setText(smallCategoryList.get(j));
					textView2.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Capturing the loop index in the final m lets the listener read the
							// name and id at that same index when it runs later.
							if (isFromShopSettingActivity) {
								returnShopSettingActivity(smallCategoryList.get(m), smallCategoryIdList.get(m));
							} else {
								// Outside the shop-setting flow, the intent is started from the
								// main activity and carries the flag, the Integer id and the name.
								// The id cast needs the id list to hold Integers.
								Intent intent = new Intent(EWifi.getMainActivity(), EightCategoryActivity.class);
								intent.putExtra("isFromMoreCategory", true);
								intent.putExtra("isFromMoreCategoryWhat", (Integer) smallCategoryIdList.get(m));
								intent.putExtra("CategoryName", smallCategoryList.get(m));
								EWifi.getMainActivity().startActivity(intent);
							}
						}
					});
					// 当j大于11的时候，就启用隐藏状态，加入disabledTextView
					if (j > 11) {
						textView2.setVisibility(View.GONE);
						disabledTextView.add(textView2);
					}

					llayout.addView(textView2);

				}
				infoLayout.addView(llayout);

			}

		} else {
			// Handles one to twelve names, with no arrow and no hidden cells. An empty list gives
			// count 0, which matches no case, so the grid row stays empty.
			switch (count) {
			case 3:
				// Three rows cover nine to twelve names. The j bound stops the last row at the
				// final name. For example, ten names give rows 0 to 3, 4 to 7, and 8 to 9.
				for (int i = 0; i < count; i++) {

					// 创建线性布局
					llayout = new LinearLayout(context);
					llayout.setOrientation(LinearLayout.HORIZONTAL);
					llayout.setBackground(context.getResources().getDrawable(R.drawable.setbar_bg));
					// 布局
					params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.MATCH_PARENT);
					params.leftMargin = EWifi.getApp().getResources().getDimensionPixelOffset(R.dimen.x50);
					params.rightMargin = EWifi.getApp().getResources().getDimensionPixelOffset(R.dimen.x50);
					llayout.setGravity(Gravity.CENTER_VERTICAL);
					llayout.setLayoutParams(params);

					// 每行至多四个，由j越界制止
					for (int j = i * 4; j < smallCategoryList.size() && j < i * 4 + 4; j++) {

						final int m = j;

						// 在行内加
						textView = new TextView(context);
						// 获取屏幕宽度
						WindowManager wm = EWifi.getMainActivity().getWindowManager();
						mWidth4 = wm.getDefaultDisplay().getWidth();
						int mHeight4 = wm.getDefaultDisplay().getHeight();
						mWidth4 = mWidth4 / 4 - EWifi.getApp().getResources().getDimensionPixelOffset(R.dimen.x26);
						System.out.println("mWidth4:" + mWidth4);
						tvparams = new LinearLayout.LayoutParams(mWidth4,
								EWifi.getApp().getResources().getDimensionPixelOffset(R.dimen.y150));

						textView.setLayoutParams(tvparams);
						textView.setTextColor(Color.parseColor("#535553"));
						textView.setGravity(Gravity.CENTER);
						textView.setSingleLine();
						textView.setEllipsize(TruncateAt.END);
						textView.setBackground(EWifi.getApp().getResources().getDrawable(R.drawable.setbar_bg));
						textView.setText(smallCategoryList.get(j));
						textView.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if (isFromShopSettingActivity) {
									returnShopSettingActivity(smallCategoryList.get(m), smallCategoryIdList.get(m));
								} else {
									Intent intent = new Intent(EWifi.getMainActivity(), EightCategoryActivity.class);
									intent.putExtra("isFromMoreCategory", true);
									intent.putExtra("isFromMoreCategoryWhat", (Integer) smallCategoryIdList.get(m));
									intent.putExtra("CategoryName", smallCategoryList.get(m));
									EWifi.getMainActivity().startActivity(intent);
								}
							}
						});
						llayout.addView(textView);
					}
					infoLayout.addView(llayout);

				}

				break;
			case 2:
				// Two rows cover five to eight names. The second row starts at index 4 and stops
				// at the list size.
				for (int i = 0; i < count; i++) {

					// 创建线性布局
					llayout = new LinearLayout(context);
					llayout.setOrientation(LinearLayout.HORIZONTAL);
					llayout.setBackground(context.getResources().getDrawable(R.drawable.setbar_bg));
					// 布局
					params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.MATCH_PARENT);
					params.leftMargin = EWifi.getApp().getResources().getDimensionPixelOffset(R.dimen.x50);
					params.rightMargin = EWifi.getApp().getResources().getDimensionPixelOffset(R.dimen.x50);
					llayout.setGravity(Gravity.CENTER_VERTICAL);
					llayout.setLayoutParams(params);

					// 每行至多四个，由j越界制止
					for (int j = i * 4; j < (smallCategoryList.size()) && j < i * 4 + 4; j++) {

						final int m = j;
						System.out.println("初始j:" + j);
						System.out.println("初始i:" + i);

						// 在行内加
						textView = new TextView(context);
						// 获取屏幕宽度
						WindowManager wm = EWifi.getMainActivity().getWindowManager();
						mWidth4 = wm.getDefaultDisplay().getWidth();
						int mHeight5 = wm.getDefaultDisplay().getHeight();
						mWidth4 = mWidth4 / 4 - EWifi.getApp().getResources().getDimensionPixelOffset(R.dimen.x26);
						System.out.println("mWidth4:" + mWidth4);
						tvparams = new LinearLayout.LayoutParams(mWidth4,
								EWifi.getApp().getResources().getDimensionPixelOffset(R.dimen.y150));

						textView.setLayoutParams(tvparams);
						textView.setTextColor(Color.parseColor("#535553"));
						textView.setGravity(Gravity.CENTER);
						textView.setSingleLine();
						textView.setEllipsize(TruncateAt.END);
						textView.setBackground(EWifi.getApp().getResources().getDrawable(R.drawable.setbar_bg));
						textView.setText(smallCategoryList.get(j));
						textView.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if (isFromShopSettingActivity) {
									returnShopSettingActivity(smallCategoryList.get(m), smallCategoryIdList.get(m));
								} else {
									Intent intent = new Intent(EWifi.getMainActivity(), EightCategoryActivity.class);
									intent.putExtra("isFromMoreCategory", true);
									intent.putExtra("isFromMoreCategoryWhat", (Integer) smallCategoryIdList.get(m));
									intent.putExtra("CategoryName", smallCategoryList.get(m));
									EWifi.getMainActivity().startActivity(intent);
								}
							}
						});
						llayout.addView(textView);
					}
					infoLayout.addView(llayout);

				}

				break;

			// One row covers one to four names, so the loop can run over the whole list without a
			// per-row bound.
			case 1:

				// 创建线性布局
				llayout = new LinearLayout(context);
				llayout.setOrientation(LinearLayout.HORIZONTAL);
				llayout.setBackground(context.getResources().getDrawable(R.drawable.setbar_bg));
				// 布局
				params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.MATCH_PARENT);
				params.leftMargin = EWifi.getApp().getResources().getDimensionPixelOffset(R.dimen.x50);
				params.rightMargin = EWifi.getApp().getResources().getDimensionPixelOffset(R.dimen.x50);
				llayout.setGravity(Gravity.CENTER_VERTICAL);
				llayout.setLayoutParams(params);

				for (int j = 0; j < smallCategoryList.size(); j++) {
					final int m = j;

					// 在行内加
					textView = new TextView(context);
					// 获取屏幕宽度
					WindowManager wm = EWifi.getMainActivity().getWindowManager();
					mWidth4 = wm.getDefaultDisplay().getWidth();
					int mHeight6 = wm.getDefaultDisplay().getHeight();
					mWidth4 = mWidth4 / 4 - EWifi.getApp().getResources().getDimensionPixelOffset(R.dimen.x26);
					System.out.println("mWidth4:" + mWidth4);
					tvparams = new LinearLayout.LayoutParams(mWidth4,
							EWifi.getApp().getResources().getDimensionPixelOffset(R.dimen.y150));

					textView.setLayoutParams(tvparams);
					textView.setTextColor(Color.parseColor("#535553"));
					textView.setGravity(Gravity.CENTER);
					textView.setSingleLine();
					textView.setEllipsize(TruncateAt.END);
					textView.setBackground(EWifi.getApp().getResources().getDrawable(R.drawable.setbar_bg));
					textView.setText(smallCategoryList.get(j));
					textView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (isFromShopSettingActivity) {
								returnShopSettingActivity(smallCategoryList.get(m), smallCategoryIdList.get(m));
							} else {
								Intent intent = new Intent(EWifi.getMainActivity(), EightCategoryActivity.class);
								intent.putExtra("isFromMoreCategory", true);
								intent.putExtra("isFromMoreCategoryWhat", (Integer) smallCategoryIdList.get(m));
								intent.putExtra("CategoryName", smallCategoryList.get(m));
								EWifi.getMainActivity().startActivity(intent);
							}
						}
					});
					llayout.addView(textView);

				}
				infoLayout.addView(llayout);

				break;

			}
		}
	}

	/**
	 * Any non-String element counts as a grid row, so getView's cast to ArrayList<String> depends
	 * on the list holding only those two kinds of element.
	 */
	@Override
	public int getItemViewType(int position) {
		int type = ITEM_TITLE;
		Object object = list.get(position);
		if (object instanceof String) {
			System.out.println("object instanceof String");
			type = ITEM_TITLE;
		} else {
			System.out.println("object not instanceof String");
			type = ITEM_INFO;
		}
		return type;
	}

	private void setTitleImage(String title, TitleHolder titleHolder) {
		if (title.equals("热门")) {
			ImageLoader.getInstance().displayImage("drawable://2130837771", titleHolder.icon);
		} else if (title.equals("美食")) {
			ImageLoader.getInstance().displayImage("drawable://2130837730", titleHolder.icon);
		} else if (title.equals("电影")) {
			ImageLoader.getInstance().displayImage("drawable://2130837582", titleHolder.icon);
		} else if (title.equals("房产")) {
			ImageLoader.getInstance().displayImage("drawable://2130837598", titleHolder.icon);
		} else if (title.equals("购物")) {
			ImageLoader.getInstance().displayImage("drawable://2130837607", titleHolder.icon);
		} else if (title.equals("酒店")) {
			ImageLoader.getInstance().displayImage("drawable://2130837709", titleHolder.icon);
		} else if (title.equals("丽人")) {
			ImageLoader.getInstance().displayImage("drawable://2130837718", titleHolder.icon);
		} else if (title.equals("旅游")) {
			ImageLoader.getInstance().displayImage("drawable://2130837727", titleHolder.icon);
		} else if (title.equals("汽车")) {
			ImageLoader.getInstance().displayImage("drawable://2130837760", titleHolder.icon);
		} else if (title.equals("其他")) {
			ImageLoader.getInstance().displayImage("drawable://2130837761", titleHolder.icon);
		} else if (title.equals("热门")) {
			ImageLoader.getInstance().displayImage("drawable://2130837771", titleHolder.icon);
		} else if (title.equals("音乐")) {
			ImageLoader.getInstance().displayImage("drawable://2130837979", titleHolder.icon);
		} else if (title.equals("娱乐")) {
			ImageLoader.getInstance().displayImage("drawable://2130838019", titleHolder.icon);
		} else if (title.equals("生活")) {
			ImageLoader.getInstance().displayImage("drawable://2130837761", titleHolder.icon);
		}

	}

	/*
	 * 返回
	 */
	private void returnShopSettingActivity(String category, Object category_id) {
		// Sends the picked name and its id, converted from Integer to a decimal string (for
		// example 37 becomes "37"), to ShopSettingActivity. It then finishes moreActivity so that
		// screen closes once the new one opens.
		if (isFromShopSettingActivity) {
			Intent intent = new Intent(moreActivity, ShopSettingActivity.class);
			intent.putExtra("category", category);
			intent.putExtra("category_id", String.valueOf((Integer) category_id));
			moreActivity.startActivity(intent);
			moreActivity.finish();
		}
	}

	/**
	 * 小类信息的Holder
	 */
	private static class InfoHolder {
		/**
		 * Holds the container that buildLayout fills; getView empties it on every reuse.
		 */
		LinearLayout infoLayout;
	}

	/**
	 * 大类的Holder
	 */
	private static class TitleHolder {
		/**
		 * Both views are looked up once at inflation and then rebound by text and icon on each
		 * getView call.
		 */
		ImageView icon;
		TextView category_title;
	}

}
