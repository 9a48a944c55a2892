/*
 * Builds the account tab. It wires the setting, seller, wallet, feedback, collection and avatar
 * entries so that a logged-out user is sent to LoginActivity instead of the target screen.
 * onCreateView sets resId before delegating. onViewCreated then runs initView, which looks up the
 * views that onStart and the worker threads later write to. While logged in, onStart loads the
 * stored avatar URL with Picasso, starts initLoginUI's two worker threads for the server avatar
 * and the collect and concern counts, and posts a form request whose callback stores and shows the
 * nickname. Results from the worker threads reach the views only through runOnUiThread on the main
 * activity.
 */
package com.daltarex.app.fragment;

import com.daltarex.app.utils.ConfigUtils;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pelrito.youtui_template.YtTemplate;
import cn.pelrito.ytcore.data.ShareData;

import com.daltarex.app.BaseFragment;
import com.daltarex.app.EWifi;
import com.daltarex.app.LoginActivity;
import com.daltarex.app.R;
import com.daltarex.app.banner.AttentionShopActivity;
import com.daltarex.app.banner.CollectCommodityActivity;
import com.daltarex.app.banner.OrderListActivity;
import com.daltarex.app.banner.RefundActivity;
import com.daltarex.app.bean.HeadImageBean;
import com.daltarex.app.bean.UserInfoBean;
import com.daltarex.app.constant.SPConstrant;
import com.daltarex.app.main.MainActivity;
import com.daltarex.app.mine.helper.HelperAndFeedBack;
import com.daltarex.app.mine.seller.SellerCenter;
import com.daltarex.app.mine.setting.PersonalInfoActivity;
import com.daltarex.app.mine.setting.SettingActivity;
import com.daltarex.app.mywallet.MyWalletActivity;
import com.daltarex.app.netcontrol.NetControlCenter;
import com.daltarex.app.utils.SPUtil;
import com.daltarex.app.view.CircleImageView;
import com.daltarex.app.view.PullScrollView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.picasso.Picasso;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Implements the pull scroll view's turn listener so that initView can register this fragment on
 * the scroll view; the callback body is empty.
 */
public class MineFragment extends BaseFragment implements
		PullScrollView.OnTurnListener {
	private PullScrollView mScrollView;
	/**
	 * Shows the collect count, and guanZhu the concern count. Both are assigned in initView and
	 * written from initLoginUI's UI-thread runnable, so initView must run first.
	 */
	private TextView shouCang;
	private TextView guanZhu;
	/**
	 * Avatar view written from two places: by Picasso in onStart from the stored head_pic_url, and
	 * by ImageLoader after getimageurl.do answers.
	 */
	private CircleImageView imgHead;
	/**
	 * Written only by the userinfo.do POST callback in onStart.
	 */
	private TextView tv_nick;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// BaseFragment's onCreateView inflates from resId, so resId has to be set before the super
		// call.
		resId = R.layout.fragment_mine;
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	/**
	 * Starts two independent worker threads with no ordering between them. One resolves the avatar
	 * from a stored image id; the other fetches the collect and concern counts for the stored
	 * uuid. It is called from onStart only when logged in.
	 */
	private void initLoginUI() {
		System.out.println("initLoginUi");
		System.out.println("initLoginUi 2");
	    // Rebuilt on each call. The img_tx drawable is shown while loading, for an empty URL and
	    // on failure, and images are cached in memory and on disk.
	    options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.img_tx)
				.showImageForEmptyUri(R.drawable.img_tx)
				.showImageOnFail(R.drawable.img_tx).cacheInMemory(true)
				.cacheOnDisc(true).build();
		// getimageurl.do answers the image's JSON, not the image: show its imageurl
		final int logoimgId = SPUtil.getInt(EWifi.getMainActivity(), "logoimg_id");
		// Zero means no avatar image id is known, so no request is made and the view keeps what it
		// already shows.
		if (logoimgId != 0) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					final HeadImageBean headImageBean;
					HashMap<String, String> params = new HashMap<>();
					params.put("id", logoimgId+"");
					headImageBean = NetControlCenter
							.getInstance()
							.doGetWithServer(
									ConfigUtils.getHost() + "EwifiSystem_web/image/getimageurl.do",
									params,
									HeadImageBean.class);
					// Each level of the parsed bean is checked before use, so a failed request or
					// a reply without an image leaves the avatar unchanged.
					if (headImageBean != null && headImageBean.responseData != null && headImageBean.responseData.image != null) {
						// The network call runs off the main thread, so the view update has to be
						// posted back to the UI thread.
						EWifi.getMainActivity().runOnUiThread(new Runnable() {
							@Override
							public void run() {
								ImageLoader.getInstance().displayImage(headImageBean.responseData.image.imageurl, imgHead, options);
							}
						});
					}
				}
			}).start();
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Any exception thrown on this thread is swallowed, so the count views keep their
				// layout text when the request fails.
				try {
                    // The uid goes into the query string rather than the params map. With no
                    // stored uuid the default is 0, so the URL ends in ?uid=0.
                    final UserInfoBean userInfoBean=NetControlCenter.
							getInstance().
							doGetWithServer(ConfigUtils.getHost() + "EwifiSystem_web/app/user/userinfo.do"+"?uid="+EWifi.getMainActivity().getSharedPreferences("config",Context.MODE_PRIVATE).getInt("uuid",0),
									null,
									UserInfoBean.class);
					if(userInfoBean!=null){
				    EWifi.getMainActivity().runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// Counts are turned into text by string concatenation, for example a
							// collect value of 12 becomes "12".
							if(userInfoBean.responseData.user!=null){
								shouCang.setText(userInfoBean.responseData.user.collec+"");
								guanZhu.setText(userInfoBean.responseData.user.concern+"");
							}
						}
					});
					}
				} catch (Exception e) {
				}
			}
		}).start();

	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// initView reads every view through mRootView, so it runs only after the base class has
		// handled view creation.
		initView();
	}

	/**
	 * Looks up views, attaches the click handlers and the grid adapter, then links the header
	 * image to the pull scroll view. The fields assigned here must exist before onStart's requests
	 * write to them.
	 */
	public void initView() {
		imgHead=(CircleImageView)mRootView.findViewById(R.id.img_head);
		System.out.println("mine文件创建!");
		// 这里控件用的是容器的ID，故有些简写
		TextView rlSetting = (TextView) mRootView.findViewById(R.id.tv_setting);
        LinearLayout collectGoods = (LinearLayout) mRootView
				.findViewById(R.id.top_number_one);
		LinearLayout llWallet = (LinearLayout) mRootView
				.findViewById(R.id.my_wallet);
		LinearLayout collectShops = (LinearLayout) mRootView
				.findViewById(R.id.top_number_two);
		LinearLayout ll_fenxiang = (LinearLayout) mRootView
				.findViewById(R.id.ll_fenxiang);

		LinearLayout llFeedBack = (LinearLayout) mRootView
				.findViewById(R.id.ll_feedback);
		LinearLayout llSellerCenter = (LinearLayout) mRootView
				.findViewById(R.id.ll_seller_center);
        tv_nick=(TextView)mRootView.findViewById(R.id.tv_nick);
		// The setting, seller, wallet, feedback and both collection handlers follow one rule.
		// Login state is read at click time, so a user who logs in later reaches the target
		// without the view being rebuilt.
		rlSetting.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!EWifi.getIsLogin()) {
					EWifi.getMainActivity().startActivity(
							new Intent(EWifi.getMainActivity(),
									LoginActivity.class));
				} else {
					EWifi.getMainActivity().startActivity(
							new Intent(EWifi.getMainActivity(),
									SettingActivity.class));
				}

			}
		});
		llSellerCenter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!EWifi.getIsLogin()) {
					EWifi.getMainActivity().startActivity(
							new Intent(EWifi.getMainActivity(),
									LoginActivity.class));
				} else {
					EWifi.getMainActivity().startActivity(
							new Intent(EWifi.getMainActivity(),
									SellerCenter.class));
				}

			}
		});
		llWallet.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!EWifi.getIsLogin()) {
					EWifi.getMainActivity().startActivity(
							new Intent(EWifi.getMainActivity(),
									LoginActivity.class));
				} else {
					EWifi.getMainActivity().startActivity(
							new Intent(EWifi.getMainActivity(),
									MyWalletActivity.class));
				}

			}
		});

		llFeedBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!EWifi.getIsLogin()) {
					EWifi.getMainActivity().startActivity(
							new Intent(EWifi.getMainActivity(),
									LoginActivity.class));
				} else {
					EWifi.getMainActivity().startActivity(
							new Intent(EWifi.getMainActivity(),
									HelperAndFeedBack.class));
				}

			}
		});

		collectGoods.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!EWifi.getIsLogin()) {
					EWifi.getMainActivity().startActivity(
							new Intent(EWifi.getMainActivity(),
									LoginActivity.class));
				} else {
					EWifi.getMainActivity()
							.startActivity(
									new Intent(
											EWifi.getMainActivity(),
											CollectCommodityActivity.class));
				}

			}
		});

		collectShops.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!EWifi.getIsLogin()) {
					EWifi.getMainActivity().startActivity(
							new Intent(EWifi.getMainActivity(),
									LoginActivity.class));
				} else {
					EWifi.getMainActivity().startActivity(
							new Intent(EWifi.getMainActivity(),
									AttentionShopActivity.class));
				}

			}
		});
		// Returning false leaves the touch event unconsumed, so the view's own handling still
		// runs.
		imgHead.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (EWifi.getIsLogin()) {
                     EWifi.getMainActivity().startActivity(
							 new Intent(EWifi.getMainActivity(),PersonalInfoActivity.class)
            		  );
				} else {
					EWifi.getMainActivity().startActivity(
							new Intent(EWifi.getMainActivity(),
									LoginActivity.class));
				}
				return false;
			}
		});
		ll_fenxiang.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Unlike the other entries, sharing does not require login. The share image path
				// is appended to the configured host.
				String IMAGEURL=ConfigUtils.getHost() + "/EwifiSystem_web/file/images/upload/154_3_1456367228923.png";
				MainActivity activity = EWifi.getMainActivity();
				YtTemplate blackTemp = new YtTemplate(activity, 1, false);
				ShareData shareData = new ShareData();
				shareData.setAppShare(false);
				shareData.setDescription("友推积分组件");
				shareData.setTitle("友推分享");
				shareData.setText("一点生活，易点生活，最便捷的购物体验，最想不到的使用感觉，快来试试吧http://203.0.113.20/Appdownload/");
				shareData.setImage(1,IMAGEURL);
				shareData.setTargetUrl("http://203.0.113.20/Appdownload/");
				blackTemp.setShareData(shareData);
				blackTemp.setPopwindowHeight(800);//设置分享网格面板的高，单位为像素（px）
				blackTemp.setScreencapVisible(false);//设置分享截屏是否可见
				blackTemp.show();
			}
		});
		mScrollView = (PullScrollView) mRootView.findViewById(R.id.scroll_view);
		mHeadImg = (ImageView) mRootView.findViewById(R.id.background_img);
        shouCang=(TextView)mRootView.findViewById(R.id.shoucang);
        guanZhu=(TextView)mRootView.findViewById(R.id.guanzhu);
		GridView gv = (GridView) mRootView.findViewById(R.id.gv_menu);
		gv.setAdapter(new myAdapter());
		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// Positions 0 to 3 open the order list after storing the position 1-based under
				// "index" in config; the third cell (position 2) writes "3". commit writes
				// synchronously, so the value is saved before OrderListActivity starts.
				if (position < 4) {
					EWifi.getMainActivity().getSharedPreferences("config", Context.MODE_PRIVATE).edit().putString("index",String.valueOf(position+1)) .commit();
					Intent intent = new Intent(EWifi.getMainActivity(),
							OrderListActivity.class);
					startActivity(intent);
				}
				// Position 4 is the last of the five cells the adapter reports, and it opens the
				// refund screen.
				if (position == 4) {
					Intent intent = new Intent(EWifi.getMainActivity(),
							RefundActivity.class);
					startActivity(intent);

				}
			}
		});
		// 设置拉伸的图片
		mScrollView.setHeader(mHeadImg);
		// 设置监听
		mScrollView.setOnTurnListener(this);

		initData();
	}

	private void initData() {

	}

	@Override
	public void onTurn() {

	}

	/**
	 * Feeds the five order-status cells. items and imgs are parallel arrays and must keep the same
	 * length and order, because getCount uses items.length, getView indexes both by position, and
	 * the grid click handler maps positions 0 to 4 to screens.
	 */
	private class myAdapter extends BaseAdapter {
		private String[] items = new String[] { "待付款", "待发货", "待收货", "待评价",
				"退款" };
		private int[] imgs = new int[] { R.drawable.tab_dfk, R.drawable.tab_dfh,
				R.drawable.tab_dsh, R.drawable.tab_dpj, R.drawable.tab_tk };

		@Override
		public int getCount() {
			return items.length;
		}

		@Override
		public Object getItem(int position) {
			// No data object or id is provided; the grid click handler relies only on the
			// position.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = View.inflate(getActivity(), R.layout.gv_item, null);
			ImageView iv_icon = (ImageView) v.findViewById(R.id.iv_icon);
			TextView tv_content = (TextView) v.findViewById(R.id.tv_content);
			iv_icon.setImageResource(imgs[position]);
			tv_content.setText(items[position]);
			return v;
		}

	}

	/**
	 * Stretch header of the pull scroll view, assigned in initView.
	 */
	private ImageView mHeadImg;
	/**
	 * Built in initLoginUI and read later by the posted avatar runnable.
	 */
	DisplayImageOptions options;

	/**
	 * Runs each time the fragment starts, so while logged in the avatar, counts and nickname are
	 * reloaded on every return to the tab.
	 */
	@Override
	public void onStart() {
		super.onStart();
		if (EWifi.getIsLogin()) {
			// The stored URL is loaded only when it is non-empty; an empty value leaves the
			// current avatar in place.
			if (!TextUtils.isEmpty(EWifi.getMainActivity()
					.getSharedPreferences("config", Context.MODE_PRIVATE)
					.getString("head_pic_url", ""))) {
				Picasso.with(EWifi.getMainActivity())
						.load(EWifi
								.getMainActivity()
								.getSharedPreferences("config", Context.MODE_PRIVATE)
								.getString("head_pic_url", "")).into(imgHead);
			}
		}
		if(EWifi.getIsLogin()){
			// here, not in initView, so that a login made after the tab opened shows the counts and avatar
			initLoginUI();
			// Same uuid as initLoginUI's GET, sent here as a form field; it is 0 when none is
			// stored.
			int uuid=EWifi.getMainActivity().getSharedPreferences("config",Context.MODE_PRIVATE).getInt("uuid",0);
            String uuidStr=Integer.toString(uuid);
			HttpUtils utils=new HttpUtils();
			RequestParams params=new RequestParams();
			params.addBodyParameter("uid",uuidStr);
			utils.send(HttpRequest.HttpMethod.POST, ConfigUtils.getHost() + "EwifiSystem_web/app/user/userinfo.do",
					params, new RequestCallBack<String>() {
						private String json;
						@Override
						public void onSuccess(ResponseInfo<String> responseInfo) {
							json=responseInfo.result;

							try {
								JSONObject jsonObject=new JSONObject(json);
								String code=jsonObject.getString("code");
								// Only code "1001" counts as success; any other code leaves the
								// nickname view untouched.
								if("1001".equals(code)){
									String responseData=jsonObject.getString("responseData");

									// The reply is nested JSON read level by level: responseData,
									// then user, then userinfo, then nick. A missing key throws
									// and is caught below without any change to the view.
									String userJson=new JSONObject(responseData).getString("user");
									String userinfoJson=new JSONObject(userJson).getString("userinfo");
									String nick=new JSONObject(userinfoJson).getString("nick");
									// The nickname is stored twice before it is shown: under
									// SPConstrant.NICKNAME through SPUtil, and as "name" in the
									// config file.
									SPUtil.put(EWifi.getMainActivity(), SPConstrant.NICKNAME,nick);
									EWifi.getMainActivity().getSharedPreferences("config", Context.MODE_PRIVATE).edit().putString("name",nick).commit();
									// getString returns a JSON null as the text "null", so that
									// text also falls back to the default label.
									if(nick!=null&&!nick.equals("null")){
										tv_nick.setText(nick);
									}else {
										tv_nick.setText("我的一点生活");
									}
								}
							}catch (Exception e){

							}

						}

						// A failed request leaves the nickname view as it was.
						@Override
						public void onFailure(HttpException error, String msg) {

						}
					});
		}

	}
}
