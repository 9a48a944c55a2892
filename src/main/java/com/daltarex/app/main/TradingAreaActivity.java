/*
 * Shows a trading-area screen whose four radio-button tabs switch between four fragments stacked
 * in the fl_content container. onCreate sets the title from the "shangquan_name" extra, finds the
 * views and calls initView, which registers the tab clicks and simulates a click on the first tab.
 * Each click calls setSelect with the tab's index, shows only that tab's underline image and
 * checks the button in the group. setSelect creates each fragment on its first selection and
 * afterwards only hides and shows it, so a tab's fragment keeps its state while the others are
 * shown.
 */
package com.daltarex.app.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.daltarex.app.EWifi;
import com.daltarex.app.R;
import com.daltarex.app.constant.SPConstrant;
import com.daltarex.app.tradingarea.ShangQuanHotSeller;
import com.daltarex.app.tradingarea.ShangQuanHuoDong;
import com.daltarex.app.tradingarea.ShangQuanShangHu;
import com.daltarex.app.tradingarea.ShangQuanVip;
import com.daltarex.app.utils.SPUtil;

/**
 * 
 * 商圈搜索页面
 */
public class TradingAreaActivity extends FragmentActivity implements View.OnClickListener{
	private RadioGroup main_tab_group;
	private RadioButton qbsp,xpsj,dphd,dianp;
	private ImageView selcteLineOne,selcteLineTwo, selcteLineThree,selcteLineFour;
	
	/**
	 * Each fragment field stays null until its tab is first selected and is then reused; hide
	 * skips the null ones. Index 0 uses this field, 1 shangQuanShangHu, 2 shangQuanHuoDong and 3
	 * shangQuanVip.
	 */
	Fragment shangQuanHotSellerFragment=null;
	Fragment shangQuanVip=null;
	Fragment shangQuanShangHu=null;
	Fragment shangQuanHuoDong=null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The tabs' fragments are created by setSelect alone: fragments the FragmentManager would
		// restore after a recreation (rotation) are not kept, or they would overlap the new ones.
		super.onCreate(null);
		setContentView(R.layout.activity_trading_area);
		 
		String shangquanid= SPUtil.getString(EWifi.getApp().getMainActivity(), SPConstrant.MALLSHANGQUANID);
		String shangQuanName=getIntent().getStringExtra("shangquan_name");
		TextView searchTips=(TextView)findViewById(R.id.search_tips);
		searchTips.setText(shangQuanName);
		ImageButton left = (ImageButton) findViewById(R.id.ll_back);
		
		selcteLineOne=(ImageView) this.findViewById(R.id.select_line_one);
		selcteLineTwo=(ImageView) this.findViewById(R.id.select_line_two);
		selcteLineThree=(ImageView) this.findViewById(R.id.select_line_three);
		selcteLineFour=(ImageView) this.findViewById(R.id.select_line_four);
		
		main_tab_group=(RadioGroup) this.findViewById(R.id.main_tab_group);
		qbsp=(RadioButton) this.findViewById(R.id.qbsp);
		xpsj=(RadioButton) this.findViewById(R.id.xpsj);
		dphd=(RadioButton) this.findViewById(R.id.dphd);
		dianp=(RadioButton) this.findViewById(R.id.dianp);
		
		// initView must run after the tabs and underline images are found, because its simulated
		// click calls onClick, which uses all of them.
		initView();
		
		left.setBackgroundResource(R.drawable.fanhui);
		left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
	}
	
	private void initView(){
		dianp.setOnClickListener(this);
		qbsp.setOnClickListener(this);
		xpsj.setOnClickListener(this);
		dphd.setOnClickListener(this);
		
		dianp.performClick();//模拟一次单击，让第一个Fragment进入时就加载
	}
	
	private void hide(FragmentTransaction ft) {
		//隐藏每一个已创建的Fragment
		if (shangQuanHotSellerFragment != null) {
			ft.hide(shangQuanHotSellerFragment);
		}
		if (shangQuanVip != null) {
			ft.hide(shangQuanVip);
		}
		if (shangQuanShangHu != null) {
			ft.hide(shangQuanShangHu);
		}
		if (shangQuanHuoDong != null) {
			ft.hide(shangQuanHuoDong);
		}
	}
	
	//1、获取到Fragment，2、开启事务，3、执行显示的Fragment，4、提交事务
	private void setSelect(int i) {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		// Hiding every created fragment in the same transaction as the show leaves exactly one
		// visible after commit; an index outside 0 to 3 only hides them all.
		hide(ft);
		
		switch (i) {
		case 0:
			if (shangQuanHotSellerFragment == null) {
				shangQuanHotSellerFragment = new ShangQuanHotSeller();
				// Added only once, because adding a fragment that is already added throws; later
				// selections only show it.
				ft.add(R.id.fl_content, shangQuanHotSellerFragment);
			}
			ft.show(shangQuanHotSellerFragment);
			break;

		case 1:
			if (shangQuanShangHu == null) {
				shangQuanShangHu = new ShangQuanShangHu();
				ft.add(R.id.fl_content, shangQuanShangHu);
			}
			ft.show(shangQuanShangHu);
			break;

		case 2:
			if (shangQuanHuoDong == null) {
				shangQuanHuoDong = new ShangQuanHuoDong();
				ft.add(R.id.fl_content, shangQuanHuoDong);
			}
			ft.show(shangQuanHuoDong);
			break;

		case 3:
			if (shangQuanVip == null) {
				shangQuanVip = new ShangQuanVip();
				ft.add(R.id.fl_content, shangQuanVip);
			}
			ft.show(shangQuanVip);
			break;
			
		default:
			break;
		}
		// commit() schedules the transaction on the main thread rather than running it at once.
		ft.commit();
		
	}
	@Override
	public void onClick(View view) {
		// The buttons map to indices dianp 0, xpsj 1, dphd 2 and qbsp 3; the underline made
		// visible is the one in that same order, and the other three are hidden.
		switch (view.getId()) {
		case R.id.dianp:
			setSelect(0);
			selcteLineOne.setVisibility(View.VISIBLE);
			selcteLineTwo.setVisibility(View.INVISIBLE);
			selcteLineThree.setVisibility(View.INVISIBLE);
			selcteLineFour.setVisibility(View.INVISIBLE);
			setCheckedButton(view);
			break;
		case R.id.xpsj:
			setSelect(1);
			selcteLineOne.setVisibility(View.INVISIBLE);
			selcteLineTwo.setVisibility(View.VISIBLE);
			selcteLineThree.setVisibility(View.INVISIBLE);
			selcteLineFour.setVisibility(View.INVISIBLE);
			setCheckedButton(view);
			break;
		case R.id.dphd:
			setSelect(2);
			selcteLineOne.setVisibility(View.INVISIBLE);
			selcteLineTwo.setVisibility(View.INVISIBLE);
			selcteLineThree.setVisibility(View.VISIBLE);
			selcteLineFour.setVisibility(View.INVISIBLE);
			setCheckedButton(view);
			break;
		case R.id.qbsp:
			setSelect(3);
			selcteLineOne.setVisibility(View.INVISIBLE);
			selcteLineTwo.setVisibility(View.INVISIBLE);
			selcteLineThree.setVisibility(View.INVISIBLE);
			selcteLineFour.setVisibility(View.VISIBLE);
			setCheckedButton(view);
			break;
		default:
			break;
		}
	}
		
	/**
	 * Marks the clicked button as the group's checked one, so the group's selection also follows
	 * the simulated first click.
	 */
	private void setCheckedButton(View view){
		main_tab_group.check(view.getId());
	}
}
