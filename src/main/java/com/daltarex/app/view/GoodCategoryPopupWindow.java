/*
 * A popup window that lists goods categories with a check box per row. The first row is "未分类", and
 * the rest come from the server list, which is fetched on a background thread and posted back to
 * the main thread. An add dialog appends a typed name to a comma-joined string in preferences,
 * sends it to the server and merges it into the list, after which the list is fetched again.
 * Checking a row saves its position, name and server id in preferences. The adapter draws from the
 * shared list, responseData and flag.
 */
package com.daltarex.app.view;

import com.daltarex.app.utils.ConfigUtils;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.daltarex.app.EWifi;
import com.daltarex.app.R;
import com.daltarex.app.bean.AddGoodTypeWithGoodBean;
import com.daltarex.app.bean.FenLeiBean;
import com.daltarex.app.constant.SPConstrant;
import com.daltarex.app.netcontrol.NetControlCenter;
import com.daltarex.app.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

public class GoodCategoryPopupWindow extends PopupWindow {
	/**
	 * Comma-joined names built by the latest add. It keeps its value between adds, and the merge
	 * step runs only while it is not empty.
	 */
	private String typesText = "";
	private View mMenuView;
	
			/**
			 * add type
			 */
			//按钮
			private TextView tv_button_add_good;
			
			//页面
			private ListView lv_add_good_new_type;
			private Dialog dialog;
			
			private String selectedSortId;
			
			/**
			 * Row names drawn by the adapter. Index 0 holds "未分类"; index i above 0 lines up with
			 * responseData.rows[i-1] only for names that came from the server.
			 */
			private List<String> list = new ArrayList<String>();
			private AddTypeAdapter adapter;
			/**
			 * Position of the checked row, read from preferences under TYPEFLAG and written back
			 * on each check change. getView checks only the row at this position.
			 */
			private int flag;
			/**
			 * Latest server list, used for goods counts and ids. It is null until a fetch returns
			 * a response with at least one row.
			 */
			private FenLeiBean.ResponseData responseData;
			
				@SuppressWarnings("deprecation")
				public GoodCategoryPopupWindow(Activity context, View.OnClickListener itemsOnClick) {
					super(context);
					flag = SPUtil.getInt(EWifi.getApp().getMainActivity(), SPConstrant.TYPEFLAG);
					selectedSortId = "";
					list.clear();
					// "未分类" is added at once; the fetch runs on its own thread and puts the server
					// names after it on the main thread, again after each add.
					initPopFromServer();
					list.add("未分类");
					
					SPUtil.getString(EWifi.getApp().getMainActivity(), SPConstrant.TYPE);
					
					LayoutInflater inflater = (LayoutInflater) context
							.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					mMenuView = inflater.inflate(R.layout.pop, null);
					
					
					tv_button_add_good = (TextView) mMenuView.findViewById(R.id.tv_button_add_good);
					
					View rl_button_add_good = mMenuView.findViewById(R.id.rl_button_add_good);
					lv_add_good_new_type = (ListView) mMenuView.findViewById(R.id.lv_add_good_new_type);
					TextView tv_add_type = (TextView) mMenuView.findViewById(R.id.tv_add_type);
					ImageView iv_close_pop = (ImageView) mMenuView.findViewById(R.id.iv_close_pop);
					iv_close_pop.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							dismiss();
						}
					});
					
					tv_add_type.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							LinearLayout layout = (LinearLayout) LayoutInflater.from(v.getContext()).inflate(R.layout.add_type_of_add_good_dialog, null);
							dialog = new AlertDialog.Builder(v.getContext()).create();
							dialog.setCancelable(false);
							dialog.show();
							// These flags are cleared after show(), once the window exists, so the
							// EditText in the custom layout can take focus and raise the keyboard.
							dialog.getWindow().clearFlags(
									WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
											| WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
							dialog.getWindow().setSoftInputMode(
									WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
							dialog.getWindow().setContentView(layout);
							
							dialog.setCanceledOnTouchOutside(true);
							WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
							// A fixed size in pixels, applied through the window attributes after
							// the dialog is shown.
							params.width = 500;
							params.height = 300;
							dialog.getWindow().setAttributes(params);
							
							ImageView iv_close_add_type = (ImageView) layout.findViewById(R.id.iv_close_add_type);
							iv_close_add_type.setOnClickListener(new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {
									dialog.dismiss();
								}
							});
							
							EditText et_add_good_type_name = (EditText) layout.findViewById(R.id.et_add_good_type_name);
							Button bt_add_good_type = (Button) layout.findViewById(R.id.bt_add_good_type);

							bt_add_good_type.setOnClickListener(new View.OnClickListener() {
									
										@Override
										public void onClick(View v) {
											// The stored TYPE value is a comma-joined list of
											// names; an empty or missing value starts a new list,
											// otherwise the new name is appended after a comma.
											// Either way the name is added on the server too.
											String str = SPUtil.getString(EWifi.getApp().getMainActivity(), SPConstrant.TYPE);
											if ("".equals(str) || str == null) {
												String etStr = et_add_good_type_name.getText().toString().trim();
												if (!etStr.isEmpty()) {
													typesText = etStr;
													SPUtil.put(EWifi.getApp().getMainActivity(), SPConstrant.TYPE, typesText);
													Log.i("test", "str2中间:"+typesText);
													addSortOnServer(etStr);
													dialog.dismiss();
												} else {
													Toast.makeText(EWifi.getApp().getMainActivity(), "分类名称为空", Toast.LENGTH_SHORT).show();
												} 
											} else {
												String etStr = et_add_good_type_name.getText().toString().trim();
												if (!etStr.isEmpty()) {

													typesText= str+ "," + etStr;
													SPUtil.put(EWifi.getApp().getMainActivity(), SPConstrant.TYPE, typesText);
													Log.i("test", "str2开始:"+typesText);

													//向服务器添加记录
													addSortOnServer(etStr);

													dialog.dismiss();
												} else {
													Toast.makeText(EWifi.getApp().getMainActivity(), "分类名称为空", Toast.LENGTH_SHORT).show();
												}
											}
												
											// With typesText "a,b" this builds "未分类,a,b", and the
											// split gives ["未分类","a","b"]. Names already in list,
											// "未分类" included, are skipped.
											if(!"".equals(typesText)){
												typesText = "未分类,"+ typesText;
												Log.i("test", "str2:"+typesText);
												String[] types = typesText.split(",");
												// Adds the names not shown yet after the rows already
												// there, so the server's rows keep their counts and ids.
												for (int i = 0; i < types.length; i++) {
													if (!list.contains(types[i])) {
														list.add(types[i]);
													}
												}

											}
															
													// This runs even when the name was empty and nothing
													// changed.
													adapter.notifyDataSetChanged();
										}
										
							});
						}
					});
					
					adapter = new AddTypeAdapter();
					lv_add_good_new_type.setAdapter(adapter);
					
					rl_button_add_good.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							dismiss();
						}
					});

					// 设置弹出窗体的View
					this.setContentView(mMenuView);
					// 设置弹出窗体的宽
					this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
					// 设置弹出窗体的高
					this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
					// 设置弹出窗体可点击

					this.setFocusable(true);
					// 设置弹出窗体动画效果
					this.setAnimationStyle(R.style.popupAnimation);
					// 实例化一个ColorDrawable颜色为半透明
					ColorDrawable dw = new ColorDrawable(0xb0000000);
					// 设置弹出窗体的背景
					this.setBackgroundDrawable(dw);

					// 拦截弹出窗体上的所有触摸事件
					mMenuView.setOnTouchListener(new View.OnTouchListener() {

						@Override
						public boolean onTouch(View v, MotionEvent event) {

							mMenuView.findViewById(R.id.pop_layout).getTop();
							event.getY();
							event.getAction();
							// Returning true reports each touch on the content view as handled.
							return true;
						}
					});

				}
				// 向服务器添加分类，再重新取分类列表
				private void addSortOnServer(final String name){
					// The request runs off the main thread and its response is only logged. Once
					// the refetch that follows returns a response, rows after index 0 are replaced
					// by the server's list, so names merged locally stay only until then.
					new Thread(new Runnable() {
						
						@Override
						public void run() {
							AddGoodTypeWithGoodBean addGoodTypeWithGoodBean = NetControlCenter
									.getInstance()
									.doGetWithServer(
											ConfigUtils.getHost() + "EwifiSystem_web/app/goods/sort/add.do?mid=" + SPUtil.getInt(EWifi.getApp(), "mid") + "&pid=0&name=" + Uri.encode(name),
											null,
											AddGoodTypeWithGoodBean.class);
							if(addGoodTypeWithGoodBean != null){
								System.out.println(addGoodTypeWithGoodBean.message);
							}
							initPopFromServer();
						}
					}).start();
				}
				/**
				 * Called from the constructor and after each add, always for the stored mid with
				 * pid=0.
				 */
				private void initPopFromServer(){
					new Thread(new Runnable() {
						
						@Override
						public void run() {
							// Puts each row's name after "未分类" in place of the rows shown so far and keeps
							// the whole response for the goods counts and ids; a null response changes nothing.
							int mid = SPUtil.getInt(EWifi.getApp(), "mid");
							final FenLeiBean fenLeiBean = NetControlCenter
									.getInstance().doGetWithServer(
											ConfigUtils.getHost() + "EwifiSystem_web/app/goods/sort/getlist.do?mid=" + mid + "&pid=0",
											null, FenLeiBean.class);
							if (fenLeiBean != null) {
								// 在主线程里加到"未分类"之后并刷新列表
								new Handler(Looper.getMainLooper()).post(new Runnable() {
									@Override
									public void run() {
										// This needs list to hold at least one entry, since
										// subList(1, 0) throws. With ["未分类","a","b"] it leaves
										// ["未分类"], so repeated fetches do not duplicate names.
										list.subList(1, list.size()).clear();
										for (int i = 0; i < fenLeiBean.responseData.rows.size(); i++) {
											// Assigned inside the loop, so a response with no rows
											// leaves the earlier responseData in place.
											responseData = fenLeiBean.responseData;
											list.add(fenLeiBean.responseData.rows.get(i).name);
										}
										adapter.notifyDataSetChanged();
									}
								});
							} 
						}
					}).start();
				}
				
				/**
				 * Inflates a fresh row view on every call instead of reusing convertView, and
				 * marks only the row at flag as checked.
				 */
				private class AddTypeAdapter extends BaseAdapter{
					@Override
					public int getCount() {
						return list.size();
					}

					@Override
					public Object getItem(int position) {
						return null;
					}

					@Override
					public long getItemId(int position) {
						return position;
					}

					@Override
					public View getView(final int position, View convertView,
							ViewGroup parent) {
						
						View view = LayoutInflater.from(EWifi.getApp().getMainActivity()).inflate(R.layout.item_add_good_new_type, null);
						TextView tv_add_type_typename = (TextView) view.findViewById(R.id.tv_add_type_typename);
						TextView tvTotoalGoodsCount = (TextView) view.findViewById(R.id.tv_totoal_goods_count);
						
						CheckBox cb_add_type = (CheckBox) view.findViewById(R.id.cb_add_type);
						
						tv_add_type_typename.setText(list.get(position));
						
						// Row 0 shows notsrgoods, and row i shows rows[i-1].goodsct. With 3 server
						// rows, position 2 reads rows[1]. Locally added rows past the server's
						// count keep the layout's own text.
						if(position == 0){
							if (responseData!=null) {
								tvTotoalGoodsCount.setText(responseData.notsrgoods+"件商品");
							}
						}else{
							if (responseData!=null && responseData.rows!=null && position-1 < responseData.rows.size()) {
								tvTotoalGoodsCount.setText(responseData.rows.get(position-1).goodsct+"件商品");
							}
						}
						
						
						// The listener is attached before setChecked below, so drawing the row at
						// flag also runs it once, storing the same position and name again.
						cb_add_type.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
							
							@Override
							public void onCheckedChanged(CompoundButton buttonView,
									boolean isChecked) {
								// isChecked is not read, so both checking and unchecking make this
								// row the selection.
								flag = position;
								SPUtil.put(EWifi.getApp().getMainActivity(), SPConstrant.TYPEFLAG, flag);
								String typeName = list.get(flag);
								SPUtil.put(EWifi.getApp().getMainActivity(), SPConstrant.TYPENAME, typeName);
								// If several server rows share the name, the last match sets
								// typeId. A name not yet in responseData leaves typeId at its
								// previous value.
								if (typeName.equals("未分类")) {
									SPUtil.put(EWifi.getApp().getMainActivity(), "typeId", 0);
								} else if (responseData != null) {
									for (int i = 0; i < responseData.rows.size(); i++) {
										if (responseData.rows.get(i).name.equals(typeName)) {
											SPUtil.put(EWifi.getApp().getMainActivity(), "typeId", responseData.rows.get(i).id);
										}
									}
								}

								// Redraws so that only the box at the new flag shows as checked.
								adapter.notifyDataSetChanged();
							}
						});
						
						if(position == flag){
							cb_add_type.setChecked(true);
						}else{
							cb_add_type.setChecked(false);
						}
						return view;
					}
				}
		}
