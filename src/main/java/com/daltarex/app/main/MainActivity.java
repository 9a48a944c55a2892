/*
 * Hosts the four bottom tabs (WiFi, mall, found and mine) in one container. It switches tabs by
 * hiding every tab fragment created so far and showing the chosen one. Each tab fragment is
 * created on its first selection and added under a fixed tag, so onCreate can recover the same
 * instances after re-creation instead of adding duplicates. The activity registers itself with the
 * EWifi application on create, restart and resume. Three public methods let other code replace the
 * container content directly.
 */
package com.daltarex.app.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.pelrito.youtui_template.YtTemplate;

import com.daltarex.app.EWifi;
import com.daltarex.app.R;
import com.daltarex.app.fragment.FoundFragment_adxing;
import com.daltarex.app.fragment.MallFragment;
import com.daltarex.app.fragment.MineFragment;
import com.daltarex.app.fragment.WifiFragment;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.pgyersdk.update.PgyUpdateManager;

public class MainActivity extends FragmentActivity implements View.OnClickListener{
	protected static final String TAG = "MainActivity";
	@ViewInject(R.id.tab_wifi)
	private  RadioButton tab_wifi;
	@ViewInject(R.id.tab_mall)
	private RadioButton tab_mall;
	@ViewInject(R.id.tab_found)
	private RadioButton tab_found;
	@ViewInject(R.id.tab_mine)
	private RadioButton tab_mine;
	@ViewInject(R.id.main_tab_group)
	private RadioGroup main_tab_group;
	Fragment wifiFragment = null;
	Fragment mallFragment = null;
	Fragment foundFragment = null;
	Fragment mineFragment = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 重建（如旋转屏幕）时系统已恢复各页签，取回它们，不再叠加新的
		FragmentManager fm = getSupportFragmentManager();
		wifiFragment = fm.findFragmentByTag("wifi");
		mallFragment = fm.findFragmentByTag("mall");
		foundFragment = fm.findFragmentByTag("found");
		mineFragment = fm.findFragmentByTag("mine");
		// Registration repeats in onRestart and onResume, so the application points to this
		// instance again each time it returns to the foreground.
		EWifi.getApp().setMainActivity(this);
		setContentView(R.layout.activity_main);
		PgyUpdateManager.register(this);
		// Must follow setContentView, since the annotated views are looked up in the inflated
		// layout, and must precede init, which uses them.
		ViewUtils.inject(this);
		YtTemplate.init(this);
		init();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		EWifi.getApp().setMainActivity(this);
	}
	

	@Override
	protected void onResume() {
		super.onResume();
		EWifi.getApp().setMainActivity(this);
	}
	private void init() {
		tab_wifi.setOnClickListener(this);
		tab_mall.setOnClickListener(this);
		tab_found.setOnClickListener(this);
		tab_mine.setOnClickListener(this);
		// Fires onClick for the WiFi tab, so that tab is shown and checked at startup.
		tab_wifi.performClick();
	}

	private void setCheckedButton(View view){
		main_tab_group.check(view.getId());
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.tab_wifi:
			setSelect(0);
			setCheckedButton(v);
			break;
		case R.id.tab_mall:
			setSelect(1);
			setCheckedButton(v);
			break;
		case R.id.tab_found:
			setSelect(2);
			setCheckedButton(v);
			break;
		case R.id.tab_mine:
			setSelect(3);
			setCheckedButton(v);
			break;
		}
	}

	/**
	 * Index 0 to 3 selects wifi, mall, found or mine; every change goes into one transaction that
	 * is committed at the end.
	 */
	private void setSelect(int i){
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		hide(ft);
		switch(i){
		case 0:
			if (wifiFragment == null) {
				wifiFragment = new WifiFragment();
				// This tag must match the one used by findFragmentByTag in onCreate, or
				// restoration will not find the fragment.
				ft.add(R.id.fl_content, wifiFragment, "wifi");
			}
			ft.show(wifiFragment);
			break;
			
		case 1:
			if (mallFragment == null) {
				mallFragment = new MallFragment();
				ft.add(R.id.fl_content, mallFragment, "mall");
			}			
			ft.show(mallFragment);
			
			break;
		case 2:
			if (foundFragment == null) {
				foundFragment = new FoundFragment_adxing();
				ft.add(R.id.fl_content, foundFragment, "found");
			}	
			ft.show(foundFragment);
			break;
		case 3:
			if (mineFragment == null) {
				mineFragment = new MineFragment();
				ft.add(R.id.fl_content, mineFragment, "mine");
			}
			ft.show(mineFragment);
			break;
		}
		ft.commit();
	}
	
	/**
	 * The null checks skip tabs that were never opened, since only added fragments can be hidden.
	 */
	private void hide(FragmentTransaction ft){
		if (wifiFragment != null) {
			ft.hide(wifiFragment);
		}
		if (mallFragment != null) {
			ft.hide(mallFragment);
		}
		if (foundFragment != null) {
			ft.hide(foundFragment);
		}
		if (mineFragment != null) {
			ft.hide(mineFragment);
		}
	}
	
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		YtTemplate.release(this);
	}
	
	/**
	 * Replaces the container content with the given fragment outside the hide/show bookkeeping;
	 * the tab fields keep their references.
	 */
	public void SwitchFragment(Fragment fragment){
		getSupportFragmentManager().beginTransaction().replace(R.id.fl_content,fragment).commit();
	}
	
	/**
	 * Requires mallFragment to exist, meaning the mall tab was selected once or restored by tag;
	 * mineFragment has the same requirement below.
	 */
	public void SwitchMallFragment(){
		getSupportFragmentManager().beginTransaction().replace(R.id.fl_content,mallFragment).commit();
	}
	
	public void SwitchMineFragment(){
		getSupportFragmentManager().beginTransaction().replace(R.id.fl_content,mineFragment).commit();
	}
}
