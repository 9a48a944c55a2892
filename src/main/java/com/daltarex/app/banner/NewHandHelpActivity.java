/*
 * Shows a beginner's guide as four swipeable fragment pages under a tab indicator. onCreate
 * removes the window title, inflates the layout, injects the annotated views, fills fragmentList
 * with the four guide fragments, binds a FragmentPagerAdapter to the ViewPager and the indicator
 * to the pager, and then sets up the title bar in initView. The adapter reads page content from
 * the shared fragmentList and tab labels and page count from the static TITLE array, so the two
 * must keep the same length and the same order.
 */
package com.daltarex.app.banner;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.daltarex.app.R;
import com.daltarex.app.fragment.NewHandFragment;
import com.daltarex.app.fragment.RiChangFragment;
import com.daltarex.app.fragment.YiDianFragment;
import com.daltarex.app.fragment.YinLiuFragment;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

public class NewHandHelpActivity extends FragmentActivity {
	
	/**
	 * Tab labels, indexed in step with fragmentList; the array length is also the page count.
	 */
	private static final String[] TITLE = new String[]{"新手开店","日常运营", "引流利器", "一点生活规则"};
	private List<Fragment> fragmentList;

	@ViewInject(R.id.imgbtn_left)
	ImageButton imgbtn_left;// 返回按钮
	@ViewInject(R.id.txt_title)
	TextView txt_title;// 标题栏标题名称
	@ViewInject(R.id.iv_qr_scan)
	ImageView iv_qr_scan;// 二维码扫描
	@ViewInject(R.id.iv_zhankai)
	ImageView iv_zhankai;// 右端图标
	@ViewInject(R.id.rl_back)
	View rl_back;// 返回键布局
	@ViewInject(R.id.et_nickname)
	EditText et_nickname;

	@ViewInject(R.id.news_tpi)
	TabPageIndicator tpi;// 控件

	@ViewInject(R.id.news_view_pager)
	ViewPager viewPager;// 显示碎片的viewpager容器

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView; Android rejects the request
		// once content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_newhandhelp);

		ViewUtils.inject(this);
		// 初始化集合
		fragmentList = new ArrayList<Fragment>(); // 需要保证fragmentList先初始化，否则在TabPageIndicatorAdapter适配器中会抛出空指针异常

		// 向集合添加碎片
		NewHandFragment newHandFragment = new NewHandFragment();
		// Insertion order sets page position: index 0 is the first tab and is labelled TITLE[0].
		fragmentList.add(newHandFragment);
		RiChangFragment riChangFragment = new RiChangFragment();
		fragmentList.add(riChangFragment);
		YinLiuFragment yinLiuFragment = new YinLiuFragment();
		fragmentList.add(yinLiuFragment);
		YiDianFragment yiDianFragment = new YiDianFragment();
		fragmentList.add(yiDianFragment);

		// 顺序不可颠倒，要先设置viewPager的适配器才能执行tpi.setViewPager
		TabPageIndicatorAdapter adapter = new TabPageIndicatorAdapter(
				getSupportFragmentManager());
		viewPager.setAdapter(adapter);
		tpi.setViewPager(viewPager);
		// The listener is registered on the indicator, which was bound to the pager just above;
		// its callbacks are empty, so page changes trigger no extra work.
		tpi.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int arg0) {
								
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});

		// initView runs last because it uses the injected title-bar views.
		initView();
	}

	protected void initView() {

		imgbtn_left.setImageResource(R.drawable.fanhui);// 返回按钮图片
		txt_title.setText("新手指南");// 设置标题栏标题
		iv_qr_scan.setVisibility(View.INVISIBLE);// 设置二维码不可见
		// Unlike the other screens, the right-hand icon stays visible here and gets the share
		// drawable as its background.
		iv_zhankai.setBackgroundResource(R.drawable.btn_shear);

		rl_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// The share toast belongs to the visible share icon on the right.
		iv_zhankai.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Toast.makeText(getApplicationContext(), "分享", Toast.LENGTH_SHORT)
						.show();
			}
		});
	}

	private class TabPageIndicatorAdapter extends FragmentPagerAdapter {
		public TabPageIndicatorAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// Looks up the page by position in fragmentList; a position past its end, e.g. if
			// TITLE gained a fifth entry without a fifth fragment, would throw
			// IndexOutOfBoundsException.
			return fragmentList.get(position);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// The modulo keeps the index in range: with four titles, positions 0 to 3 map to
			// themselves and position 5 would map to index 1.
			return TITLE[position % TITLE.length];
		}

		@Override
		public int getCount() {
			// The pager asks for this many pages, which with four titles means indices 0 to 3 of
			// fragmentList.
			return TITLE.length;
		}
	}
}
