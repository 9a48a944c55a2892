/*
 * Hosts a two-page pager of FoundItemFragment pages, one for nearby shops and one for nearby
 * goods, each told its kind through a "type" argument. initView finds the views and sizes the tab
 * indicator; bindAction builds the pages and adapter and relies on those views, so it must run
 * after initView. A pager listener and a radio-group listener keep the selected page and the
 * checked tab in step. The pager listener also slides a half-width indicator line as the pages
 * scroll.
 */
package com.daltarex.app.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltarex.app.R;

import java.util.ArrayList;
import java.util.List;

public class FoundFragment_adxing extends FirstBaseFragment implements FoundItemFragment.openUrlListenner{

	private ViewPager mViewPager ;

	/**
	 * Passed to the shop page under the "type" key; NEAR_GOODS is passed to the goods page the
	 * same way.
	 */
	public static final int NEAR_SHOP = 1 ;

	public static final int NEAR_GOODS = 2 ;

	private static final String[] TITLES = {"周边商家","周边商品"} ;

	private TextView mProgressTv ;

	private RadioGroup mRadioGroup;
	
	private RadioButton mRadio01 ;
	
	private RadioButton mRadio02 ;
	
	private LinearLayout mTabLine ;
	
	private ImageView mTabImage ;
	
	/**
	 * Width of the display in pixels, set in initView and used by the scroll listener to place the
	 * indicator.
	 */
	private int screenWidth ;


	private List<Fragment> tabs = new ArrayList<Fragment>() ;

	private LinearLayout mProgressLly;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		resId = R.layout.found ;
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void initView() {

		mProgressLly = (LinearLayout) mRootView.findViewById(R.id.progress_parent_lly) ;
		mProgressTv = (TextView) mRootView.findViewById(R.id.progress_tv) ;
		mViewPager = (ViewPager) findViewById(R.id.found_viewpager) ;
		mRadioGroup = (RadioGroup) findViewById(R.id.id_radioGroup) ;
		mRadio01 = (RadioButton) findViewById(R.id.id_tab1) ;
		mRadio02 = (RadioButton) findViewById(R.id.id_tab2) ;
		mTabLine = (LinearLayout) findViewById(R.id.id_tab_line) ;
		mTabImage =(ImageView) findViewById(R.id.tab_img);
		
		DisplayMetrics outMetrics = new DisplayMetrics() ;

		getActivity().getWindow().getWindowManager().getDefaultDisplay().getMetrics(outMetrics) ;

		screenWidth = outMetrics.widthPixels ;

		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mTabLine.getLayoutParams() ;
		// One tab per half of the screen: on a 1080-pixel-wide display the line is 540 pixels
		// wide.
		lp.width = screenWidth / 2 ;
		mTabLine.setLayoutParams(lp);
		
		
		android.widget.LinearLayout.LayoutParams tablp = (android.widget.LinearLayout.LayoutParams) mTabImage.getLayoutParams() ;
		// On a 1080-pixel-wide display the tab image gets 216 pixels.
		tablp.width = screenWidth /5 ;
		mTabImage.setLayoutParams(tablp);

	}

	@Override
	public void bindAction() {
		FoundItemFragment f1 = new FoundItemFragment() ;
		Bundle b1 = new Bundle() ;
		b1.putInt("type", NEAR_SHOP) ;
		f1.setArguments(b1) ;
		f1.setOpenUrlListenner(this) ;

		FoundItemFragment f2 = new FoundItemFragment() ;
		Bundle b2 = new Bundle() ;
		b2.putInt("type", NEAR_GOODS) ;
		f2.setOpenUrlListenner(this) ;
		f2.setArguments(b2) ;

		// The order of the list sets page order: index 0 must stay the shop tab and 1 the goods
		// tab to match the radio and page switches. A new view of this tab starts the list again.
		tabs.clear() ;
		tabs.add(f1) ;
		tabs.add(f2) ;

		// Uses the child fragment manager because the pages are nested inside this fragment.
		mAdapter = new FoundAdapter(getChildFragmentManager());
		mViewPager.setAdapter(mAdapter);
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int pos) {
				switch (pos) {
				case 0:
					// Checking the radio fires the group listener below, which sets the pager to
					// the page already being shown.
					mRadio01.setChecked(true) ;
					break;
				case 1:
					mRadio02.setChecked(true) ;
					break ;

				default:
					break;
				}
			}
			
			@Override
			public void onPageScrolled(int pos, float offset, int arg2) {
				RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mTabLine.getLayoutParams() ;
				// The margin follows the swipe: at page 0 with offset 0.5 on a 1080-pixel display
				// it is (0 + 0.5) * 1080 / 2 = 270, halfway between the two tabs.
				lp.leftMargin = (int) ((pos + offset) * screenWidth / 2) ;
				mTabLine.setLayoutParams(lp);
			}
			
			@Override
			public void onPageScrollStateChanged(int arg0) {
				
			}
		});
		mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Maps each radio id to its page index; unknown ids leave the pager where it is.
				switch (checkedId) {
				case R.id.id_tab1:
					mViewPager.setCurrentItem(0) ;
					break;
				case R.id.id_tab2:
					mViewPager.setCurrentItem(1) ;
					break;

				default:
					break;
				}
			}
		});

	}

	private FoundAdapter mAdapter ;

	/**
	 * Reads pages from tabs whenever asked, so the list must be filled before the adapter is set
	 * on the pager.
	 */
	private class FoundAdapter extends FragmentPagerAdapter{

		public FoundAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int pos) {
			return tabs.get(pos);
		}

		@Override
		public int getCount() {
			return tabs.size();
		}

	}
	

	private final String COMM_INTERFACE_NAME = "commInterface";

	@Override
	public void openShop(final String url){
	}

	@Override
	public void openGoods(final String url){
	}
}
