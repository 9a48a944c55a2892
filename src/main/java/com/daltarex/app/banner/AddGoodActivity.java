/*
 * Runs a merchant's add-product screen: it builds the form, loads service, promotion and coupon
 * choices from the server on background threads, and lets the user fill two picture grids (cover
 * and detail) backed by the shared Bitmp and BitmpTwo lists. Either submit button records whether
 * the product goes on sale and then calls submitGood, which validates the form and hands every
 * chosen picture file to uploadImage. uploadImage posts the files one by one through a
 * single-thread executor and collects the returned image ids. When the number of ids reaches the
 * number of files, senGetSubmit sends the product as a GET query built by getCurrentGetUrl, and
 * the returned goods id goes to updateGood, which adds a default specification and closes the
 * screen. The shared picture lists are cleared in onDestroy.
 */
package com.daltarex.app.banner;

import com.daltarex.app.utils.ConfigUtils;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.daltarex.app.BaseActivity;
import com.daltarex.app.EWifi;
import com.daltarex.app.R;
import com.daltarex.app.ablum.AlbumBitmapCacheHelper;
import com.daltarex.app.ablum.Bitmp;
import com.daltarex.app.ablum.BitmpTwo;
import com.daltarex.app.ablum.FileUtils;
import com.daltarex.app.ablum.NoScrollGridView;
import com.daltarex.app.ablum.PicAdapter;
import com.daltarex.app.ablum.PickOrTakeImageActivity;
import com.daltarex.app.ablum.PreviewImagesActivity;
import com.daltarex.app.adapter.AddGoodTypeListAdapter;
import com.daltarex.app.bean.ActionBean;
import com.daltarex.app.bean.AddGoodSubmitBean;
import com.daltarex.app.bean.GoodTypesBean;
import com.daltarex.app.bean.QuanBean;
import com.daltarex.app.bean.ServiceBean;
import com.daltarex.app.bean.UploadHeadBean;
import com.daltarex.app.constant.SPConstrant;
import com.daltarex.app.constant.WebConstrant;
import com.daltarex.app.databean.UpdateGoodTypeBean;
import com.daltarex.app.netcontrol.NetControlCenter;
import com.daltarex.app.utils.CompressImageUtils;
import com.daltarex.app.utils.DrawableUtil;
import com.daltarex.app.utils.SPUtil;
import com.daltarex.app.utils.SimpleUtils;
import com.daltarex.app.view.MyFlowLayout;
import com.daltarex.app.view.NumberProgressBar;
import com.daltarex.app.view.GoodCategoryPopupWindow;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 添加商品
 */
@SuppressLint("NewApi")
public class AddGoodActivity extends BaseActivity {

	/**
	 * Assigned in onCreate just after loadData; refreshPickImg and the upload callbacks use it for
	 * resources and toasts.
	 */
	private Context mContext;

	/**
	 * Cap on cover pictures. The picker is told how many more are allowed (MAX_PICS minus the
	 * current Bitmp count, e.g. 5 - 2 = 3), and refreshPickImg only appends the add slot while the
	 * count is below it.
	 */
	private static final int MAX_PICS = 5;
	/**
	 * Same cap for the detail grid, used with BitmpTwo and refreshPickImgTwo; with 10 pictures
	 * chosen that grid shows no add slot.
	 */
	private static final int MAX_PICS_Two = 10;// 商品图片文字描述

	/**
	 * Adapter for the cover grid; it is refreshed by passing it imgBmpList through update.
	 */
	private PicAdapter realAdapter;
	/**
	 * Adapter for the detail grid, refreshed with imgBmpListTwo.
	 */
	private PicAdapter realAdapterTwo;
	/**
	 * Filled by upLoadImageBefor with all cover files first and then all detail files. A file's
	 * index therefore tells the upload callback which id list its result belongs to.
	 */
	private ArrayList<File> files = new ArrayList<File>();
	/**
	 * Holds every image id returned by a successful upload from either grid. When its size equals
	 * files.size(), the product submission starts.
	 */
	private ArrayList<Integer> ids = new ArrayList<Integer>();
	/**
	 * Ids of uploaded cover pictures, sent as image_ids.
	 */
	private ArrayList<Integer> GoodsPicIds = new ArrayList<Integer>();// 商品图片
	/**
	 * Ids of uploaded detail pictures, sent as detail_images.
	 */
	private ArrayList<Integer> GoodsDeatilPicIds = new ArrayList<Integer>();// 商品详情图片
	/**
	 * Promotion ids ticked in initAction, sent comma-joined as hdlist.
	 */
	private ArrayList<Integer> hdListSelectedId = new ArrayList<Integer>();// 活动素材id
	/**
	 * Coupon ids ticked in initQuan, sent comma-joined as yhjlist.
	 */
	private ArrayList<Integer> yhjListSelectedId = new ArrayList<Integer>();// 优惠券素材id
	/**
	 * Service names ticked in initService, sent joined with '-' as serviceid.
	 */
	private ArrayList<String> serviceListSelectName = new ArrayList<String>();// 服务名称
	
	/**
	 * Category id read from SPUtil key "typeId" in onStart and when the category popup closes; it
	 * is sent as sid. It stays 0 if nothing was stored.
	 */
	private int typeId = 0;
	/**
	 * A single worker, so the upload runnables start one after another in the order uploadImage
	 * queued them.
	 */
	private ExecutorService singleThreadExecutor = Executors
			.newSingleThreadExecutor();
	private ImageView iv_delete;
	private MyFlowLayout flowLayout;
	private int flag_caigou = 0;
	// 所有图片上传完毕的标志位
	private Boolean UploadImageComplate = false;
	/**
	 * Request code that photo() passes when it starts the camera.
	 */
	private static final int TAKE_PICTURE = 0;
	private NoScrollGridView noScrollgridview;
	private NoScrollGridView noScrollgridviewTwo;
	/**
	 * Bitmaps shown in the cover grid. A trailing null is the add-picture slot, so a size of 1
	 * means no picture has been chosen; checkedGoodsCover tests exactly that.
	 */
	private List<Bitmap> imgBmpList = new ArrayList<Bitmap>();
	/**
	 * Same layout for the detail grid: pictures first, then an optional null add slot.
	 */
	private List<Bitmap> imgBmpListTwo = new ArrayList<Bitmap>();
	/**
	 * Five rows that the iv_caigou button reveals one at a time and the matching iv_delete buttons
	 * hide again. The section that holds them is hidden in onCreate.
	 */
	private View ll_zd_1;
	private View ll_zd_2;
	private View ll_zd_3;
	private View ll_zd_4;
	private View ll_zd_5;
	private ImageView iv_delete1;
	private ImageView iv_delete2;
	private ImageView iv_delete3;
	private ImageView iv_delete4;
	private ImageView iv_delete5;
	private TextView tv2;
	private TextView tv4;
	private ImageView iv_caigou;
	private ToggleButton tbCaigou;
	private RelativeLayout llUploadImage;
	/**
	 * Set back to true at the start of each submitGood. Any failing check clears it, which stops
	 * the upload.
	 */
	private Boolean isCanSubmit = true;// 是否可以提交标志位
	/**
	 * Label views of the promotion rows. getCurrentGetUrl concatenates their text into
	 * actionTextViewListContent.
	 */
	private ArrayList<TextView> ActionTextViewList = new ArrayList<TextView>();// 活动列表中TextView和状态值列表
	private ArrayList<TextView> QuantextViewList = new ArrayList<TextView>(); // 优惠券列表中TextView和状态值列表
	private ArrayList<TextView> ServicetextViewList = new ArrayList<TextView>(); // 服务列表中TextView和状态值列表
	private TextView tv_add_goods_type;
	/**
	 * Reset to 0 before each upload run.
	 */
	int progress = 0;
	/**
	 * Points to this activity from onCreate onward; the category click handler falls back to it.
	 */
	private AddGoodActivity addGoodActivity;
	private Button btSubmit;
	/** 名称 */
	private EditText goodsName;
	private EditText goodsSummary;

	/** 属性 */
	private String goodsNo = "";// 商品编号
	private String name = "";// 商品名称
	/** 商品简介 */
	private String Summary = "";
	/** 商品描述 */
	private String descrption = "";
	/** mid */
	private String mid = "";
	/** 分类sid */
	private String sid = "";
	/** 是否在售 1在售 2停售 */
	private String isSell = "";
	/** 是否为促销商品 1是 2 不是 */
	private String isPromotion = "";
	/** 是否参与分销 1是 2 否 */
	private String isDistribution = "";
	/** 是否参与推荐 1是 2 否 */
	private String isRecommend = "";
	/** 返利 */
	private String rebate = "";
	/** 邮费 0为包邮 */
	private String logistics = "";
	/** 促销价 0为不是促销价 */
	private String promotion = "";
	/** 是否采购模式 0为不是 1是采购模式 **/
	private String isPurchasems = "";
	/* 商品图片 */
	private String imageIds = "";
	/* 活动列表勾选id */
	private String hdlist = "";
	/* 优惠券列表勾选id */
	private String yhjlist = "";
	/** 服务网 */
	private String serviceId = "";
	/** 详细图片 */
	private String detailImages = "";

	// 计数器
	private int counter = 0;

	/**
	 * Stock field. It is looked up in submitGood and read again by updateGood on its worker
	 * thread.
	 */
	private EditText etKc;
	private EditText etGoodPrice;
	GoodCategoryPopupWindow menuWindow;
	/**
	 * Selection flags for the service labels, one per servicelist entry at the same index.
	 * initService replaces the list each time it runs.
	 */
	private ArrayList<Boolean> status;
	private Timer timer;

	@SuppressLint("ResourceAsColor")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_good);
		// Kept as a field so the category popup can be created from this reference.
		addGoodActivity=this;

		// Distribution and recommendation start unchecked, which getCurrentGetUrl sends as 2. The
		// purchase toggle is hidden.
		isDistributionTb = (ToggleButton) findViewById(R.id.tb_fenxiao);
		isRecommendTb = (ToggleButton) findViewById(R.id.tb_tuijian);
		tbCaigou = (ToggleButton) findViewById(R.id.tb_caigou);
		isRecommendTb.setChecked(false);
		isDistributionTb.setChecked(false);
		tbCaigou.setVisibility(View.GONE);

		btSubmit = (Button) findViewById(R.id.bt_submit);
		// 保存
		bt_save_good_ck = (Button) findViewById(R.id.bt_save_good_ck);
		// The save button sets isSellerButton to 2, so issell=2 is sent. The submit button below
		// sets 1, which sends issell=1.
		bt_save_good_ck.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				isSellerButton=2;
				submitGood();
			}
		});
		llServiceContent = (LinearLayout) findViewById(R.id.ll_service_content);
		llAction = (LinearLayout) findViewById(R.id.ll_action);
		llQuan = (LinearLayout) findViewById(R.id.ll_quan);
		// flowLayout must exist before loadData runs, because the UI-thread callback in
		// initService adds each service label to it. It is attached to llServiceContent right
		// after.
		flowLayout = new MyFlowLayout(this);
		flowLayout.setPadding(12, 12, 12, 12);
		loadData();
		llServiceContent.addView(flowLayout);
		// mContext is only set here, after loadData has started its threads. The grid refresh
		// methods read it later.
		mContext = this;
		noScrollgridview = (NoScrollGridView) findViewById(R.id.noScrollgridview);
		noScrollgridviewTwo = (NoScrollGridView) findViewById(R.id.noScrollgridview_two);
		noScrollgridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
		noScrollgridviewTwo.setSelector(new ColorDrawable(Color.TRANSPARENT));
		realAdapter = new PicAdapter(this);
		realAdapterTwo = new PicAdapter(this);
		noScrollgridview.setAdapter(realAdapter);
		noScrollgridviewTwo.setAdapter(realAdapterTwo);
		// Each grid starts with a single null entry, which is the add-picture slot the click
		// listeners test for.
		imgBmpList.add(null);
		imgBmpListTwo.add(null);
		realAdapter.update(imgBmpList);
		realAdapterTwo.update(imgBmpListTwo);
		// 商品图片
		noScrollgridview.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				// A null entry opens the picker with the remaining quota (request 5001). A picture
				// opens the preview at that position (request 5101); onActivityResult refreshes
				// the grid for both.
				if (imgBmpList.get(position) == null) {// 新增一张
					Intent intent = new Intent(AddGoodActivity.this,
							PickOrTakeImageActivity.class);
					// For example, with 3 cover pictures already in Bitmp the picker may return at
					// most 2 more.
					intent.putExtra("extra_nums", MAX_PICS
							- Bitmp.getList().size());
					startActivityForResult(intent, 5001);
				} else { // 正在预览
					Intent intent = new Intent(AddGoodActivity.this,
							PreviewImagesActivity.class);
					intent.putExtra("extra_current_pic",
							position);
					startActivityForResult(intent, 5101);
				}
			}
		});
		// 商品图片描述
		noScrollgridviewTwo.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				// Same flow for the detail grid with requests 5002 and 5102. isFromTwo tells the
				// preview which list it is showing.
				if (imgBmpListTwo.get(position) == null) {// 新增一张
					Intent intent = new Intent(AddGoodActivity.this,
							PickOrTakeImageActivity.class);
					intent.putExtra("extra_nums", MAX_PICS_Two
							- BitmpTwo.getList().size());
					startActivityForResult(intent, 5002);
				} else { // 正在预览
					Intent intent = new Intent(AddGoodActivity.this,
							PreviewImagesActivity.class);
					intent.putExtra("extra_current_pic",
							position);
					intent.putExtra("isFromTwo", true);
					startActivityForResult(intent, 5102);
				}
			}
		});

		View rl_back = findViewById(R.id.rl_back);
		ImageView imgbtn_left = (ImageView) findViewById(R.id.imgbtn_left);
		TextView txt_title = (TextView) findViewById(R.id.txt_title);

		tv_upload_image_tips = (TextView) findViewById(R.id.tv_upload_image_tips);
		iv_delete = (ImageView) findViewById(R.id.iv_delete);
		ll_gg = findViewById(R.id.ll_gg);
		txt_title.setText("添加商品");
		imgbtn_left.setImageResource(R.drawable.fanhui);

		llUploadImage = (RelativeLayout) findViewById(R.id.ll_upload_image);

		// 屏蔽采购单
		LinearLayout llCaigou = (LinearLayout) findViewById(R.id.ll_caigou);
		llCaigou.setVisibility(View.GONE);
		iv_caigou = (ImageView) findViewById(R.id.iv_caigou);
		ll_zd_1 = findViewById(R.id.ll_zd_1);
		ll_zd_2 = findViewById(R.id.ll_zd_2);
		ll_zd_3 = findViewById(R.id.ll_zd_3);
		ll_zd_4 = findViewById(R.id.ll_zd_4);
		ll_zd_5 = findViewById(R.id.ll_zd_5);
		iv_delete1 = (ImageView) findViewById(R.id.iv_delete1);
		iv_delete2 = (ImageView) findViewById(R.id.iv_delete2);
		iv_delete3 = (ImageView) findViewById(R.id.iv_delete3);
		iv_delete4 = (ImageView) findViewById(R.id.iv_delete4);
		iv_delete5 = (ImageView) findViewById(R.id.iv_delete5);
		View rl_classification = findViewById(R.id.rl_classification);
		tv_type = (TextView) findViewById(R.id.tv_type);

		/**
		 * 按钮点击事件
		 */
		OnClickListener ocl = new OnClickListener() {
			@Override
			public void onClick(View v) {
				// One listener handles every button on the form by switching on the clicked view's
				// id.
				switch (v.getId()) {
				// 返回
				case R.id.rl_back:
					finish();
					break;
				// 选择分类
				case R.id.rl_classification:
					// A new category popup is built on every click. When it is dismissed, the
					// category name and typeId are read back from SPUtil; the label only changes
					// for a non-empty name, but typeId is taken either way.
					if (menuWindow != null) {
						menuWindow = null;
					}
					if (AddGoodActivity.this != null) {
						menuWindow = new GoodCategoryPopupWindow(AddGoodActivity.this, itemsOnClick);
					} else {
						menuWindow = new GoodCategoryPopupWindow(addGoodActivity, itemsOnClick);
					}
					menuWindow.showAtLocation(
							(View) AddGoodActivity.this.findViewById(R.id.main),
							Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
					menuWindow.setOnDismissListener(new OnDismissListener() {
						@Override
						public void onDismiss() {
							String typeName = SPUtil.getString(
									EWifi.getMainActivity(),
									SPConstrant.TYPENAME);
							typeId = SPUtil.getInt(AddGoodActivity.this,
									"typeId");
							if(!"".equals(typeName)){
								 tv_type.setText(typeName);
							}
						}
					});
					break;

				// 删除规格
				case R.id.iv_delete:
					ll_gg.setVisibility(View.GONE);
					iv_delete.setVisibility(View.GONE);
					break;
				// 组成采购单
				case R.id.iv_caigou:
					// Reveals the first hidden row among the five in order. Once all five are
					// visible, further clicks do nothing.
					int v1 = ll_zd_1.getVisibility();
					int v2 = ll_zd_2.getVisibility();
					int v3 = ll_zd_3.getVisibility();
					int v4 = ll_zd_4.getVisibility();
					int v5 = ll_zd_5.getVisibility();

					if (v1 == View.GONE) {
						ll_zd_1.setVisibility(View.VISIBLE);
					} else if (v2 == View.GONE) {
						ll_zd_2.setVisibility(View.VISIBLE);
					} else if (v3 == View.GONE) {
						ll_zd_3.setVisibility(View.VISIBLE);
					} else if (v4 == View.GONE) {
						ll_zd_4.setVisibility(View.VISIBLE);
					} else if (v5 == View.GONE) {
						ll_zd_5.setVisibility(View.VISIBLE);
					}
					break;
				case R.id.iv_delete1:
					ll_zd_1.setVisibility(View.GONE);
					break;
				case R.id.iv_delete2:
					ll_zd_2.setVisibility(View.GONE);
					break;
				case R.id.iv_delete3:
					ll_zd_3.setVisibility(View.GONE);
					break;
				case R.id.iv_delete4:
					ll_zd_4.setVisibility(View.GONE);
					break;
				case R.id.iv_delete5:
					ll_zd_5.setVisibility(View.GONE);
					break;
				}
			}
		};
		rl_back.setOnClickListener(ocl);
		iv_delete.setOnClickListener(ocl);
		iv_caigou.setOnClickListener(ocl);
		// The five row containers share this listener, but the switch has no case for their ids,
		// so tapping a row itself does nothing.
		ll_zd_1.setOnClickListener(ocl);
		ll_zd_2.setOnClickListener(ocl);
		ll_zd_3.setOnClickListener(ocl);
		ll_zd_4.setOnClickListener(ocl);
		ll_zd_5.setOnClickListener(ocl);
		iv_delete1.setOnClickListener(ocl);
		iv_delete2.setOnClickListener(ocl);
		iv_delete3.setOnClickListener(ocl);
		iv_delete4.setOnClickListener(ocl);
		iv_delete5.setOnClickListener(ocl);
		rl_classification.setOnClickListener(ocl);
		
		/**
		 * 提交
		 */
		btSubmit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Submitting puts the product on sale (issell=1), unlike the save button.
				isSellerButton=1;
				submitGood();
			}
		});
	}

	private View ll_gg;
	private LinearLayout ll_gg_selected;
	private String quanText;
	private LinearLayout llQuan;
	private LinearLayout llAction;
	private LinearLayout llServiceContent;
	private String serviceText;
	private TextView tv_upload_image_tips;
	private ToggleButton isDistributionTb;
	private ToggleButton isRecommendTb;
	private Button  bt_save_good_ck;
	// 卖家是否点击出售
	private int isSellerButton;
	/**
	 * 显示默认分类
	 */

	private void initGoodTypeDefault() {
		// Builds a single "默认分类" label with a drop-down arrow and adds it to ll_goods_type. Both
		// click handlers are empty. Both children have width 0, so they split the row by weight: 6
		// to 1.5, which gives the label 6/7.5 = 80%.
		final MyFlowLayout goodflowLayout = new MyFlowLayout(this);
		goodflowLayout.setPadding(2, 12, 2, 12);
		ImageView iv = new ImageButton(this);
		iv.setPadding(5, 5, 5, 3);
		iv.setBackground(getResources().getDrawable(
				R.drawable.arrow_down_gray));
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0,
				(int) getResources().getDimension(R.dimen.y55));
		lp.weight = 1.5f;
		iv.setLayoutParams(lp);
		final TextView textView = new TextView(this);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
		textView.setGravity(Gravity.CENTER_VERTICAL);
		textView.setBackground(getResources().getDrawable(
				R.drawable.add_good_type_text_shape));
		// 设置文字
		textView.setText("默认分类");
		LinearLayout.LayoutParams lpt = new LinearLayout.LayoutParams(0,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		lpt.weight = 6.0f;
		lpt.setMargins(5, 2, 0, 3);// setMargins(left, top, right, bottom);
		textView.setLayoutParams(lpt);

		final LinearLayout linearLayout = new LinearLayout(this);
		linearLayout.setOrientation(LinearLayout.HORIZONTAL);
		linearLayout.setBackgroundColor(Color.WHITE);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		linearLayout.setGravity(Gravity.CENTER_VERTICAL);

		linearLayout.setLayoutParams(layoutParams);
		linearLayout.addView(textView);
		linearLayout.addView(iv);

		linearLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});
		iv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});
		goodflowLayout.addView(linearLayout);
		ll_goods_type.addView(goodflowLayout);
		ll_goods_type.setVisibility(View.VISIBLE);
	}

	private void submitGood() {
		// The checks run in this order: detail pictures, cover pictures, then price and stock.
		// Each failing check shows its own toast, so several can appear at once, and the upload
		// starts only if none of them failed.
		isCanSubmit=true;
		checkedGoodsDescImages();
		checkedGoodsCover();
		System.out.println("isCanSubmit:"+isCanSubmit);
		// Price and stock are kept in fields because updateGood reads them later from another
		// thread.
		etGoodPrice = (EditText) findViewById(R.id.et_good_price);
		etKc = (EditText) findViewById(R.id.et_kc);
		if (TextUtils.isEmpty(etGoodPrice.getText().toString().trim())
				|| (TextUtils.isEmpty(etKc.getText().toString().trim()))) {
			// 商品价格和库存
			Toast.makeText(this, "价格和库存均为必填项！", Toast.LENGTH_SHORT).show();
			isCanSubmit = false;
		}
		if (isCanSubmit) {
			upLoadImageBefor();
		}

	}

	/**
	 * Sends the product-add request on a new thread. It counts as success only when both the bean
	 * and its responseData are non-null; then the server message is shown and the new goods id
	 * goes to updateGood. On any other result nothing is shown.
	 */
	private void senGetSubmit() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				// getCurrentGetUrl runs here on the worker thread and reads the form's views from
				// it.
				final AddGoodSubmitBean addGoodSubmitBean = (AddGoodSubmitBean) NetControlCenter
						.getInstance().doGetWithServer(getCurrentGetUrl(),
								null, AddGoodSubmitBean.class);

				if (addGoodSubmitBean != null && addGoodSubmitBean.responseData != null) {
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							Toast.makeText(AddGoodActivity.this,
									addGoodSubmitBean.message,
									Toast.LENGTH_SHORT).show();
							updateGood(addGoodSubmitBean.responseData.goods.id);
						}
					});
				}
			}

		}).start();
	}


	/**
	 * Adds one default specification to the new product: marque=0 and parent_id=0, with stock and
	 * price taken from the form. On a non-null response it shows the server message and closes the
	 * activity.
	 */
	private void updateGood(final int id) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				EditText etCxjg = (EditText) findViewById(R.id.et_cxjg);
				// The promotional price defaults to "0" when the field is blank and is otherwise
				// sent trimmed.
				String cxj = "0";
				if (!TextUtils.isEmpty(etCxjg.getText().toString().trim())) {
					cxj = etCxjg.getText().toString().trim();
				}
				final UpdateGoodTypeBean updateGoodTypeBean = (UpdateGoodTypeBean) NetControlCenter
						.getInstance()
						.doGetWithServer(
								ConfigUtils.getHost() + "EwifiSystem_web"
										+ "/app/goods/marque/add.do?gid=" + id
										+ "&marque=0&stock="
										+ etKc.getText().toString().trim()
										+ "&price="
										+ etGoodPrice.getText().toString()
												.trim() + "&promotion=" + cxj
										+ "&promotiontime=&marquename=默认规格"
										+ "&parent_id=0", null,
								UpdateGoodTypeBean.class);
				if (updateGoodTypeBean != null && updateGoodTypeBean.responseData != null) {
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							Toast.makeText(AddGoodActivity.this,
									updateGoodTypeBean.message,
									Toast.LENGTH_SHORT).show();
							AddGoodActivity.this.finish();
						}
					});
				}
			}

		}).start();
	}

	/**
	 * Builds the product-add query from the form and the selection lists. Name and summary have
	 * every whitespace character removed before Uri.encode, so "red apple" is sent as "redapple".
	 * The description reuses the summary text. goodsno is always empty.
	 */
	private String getCurrentGetUrl() {
		String url = ConfigUtils.getHost() + "EwifiSystem_web" + "/app/goods/add.do?";
		// 商品编号
		url += "goodsno=";
		goodsName= (EditText) findViewById(R.id.goods_name);
		goodsSummary= (EditText) findViewById(R.id.goods_summary);
		EditText etYj= (EditText) findViewById(R.id.et_yj);
		EditText etLogistics= (EditText) findViewById(R.id.et_logistics);
		url += "&" + "name="
				+ Uri.encode(goodsName.getText().toString().trim()
						.replace("\n", "").replaceAll("\\s", ""));
		url += "&" + "summary="
				+ Uri.encode(goodsSummary.getText().toString().trim()
						.replace("\n", "").replaceAll("\\s", ""));
		url += "&" + "description="
				+ Uri.encode(goodsSummary.getText().toString().trim()
						.replace("\n", "").replaceAll("\\s", "").trim());
		// mid and merchantsort_id come from integers stored in SPUtil rather than from the form.
		url += "&" + "mid=" + SPUtil.getInt(this, "mid");
		url += "&" + "sid=" + typeId;
		url += "&" + "merchantsort_id=" + SPUtil.getInt(this, "merchantsort_id");
		// 是否在售
		if(isSellerButton==1){
			url += "&" + "issell=" + "1";	
		}else{
			url += "&" + "issell=" + "2";
		}
		// 是否促销
		url += "&" + "ispromotion=" + "2";
		// 是否参与分销
		if (isDistributionTb.isChecked()) {
			url += "&" + "isdistribution=" + "1";
		} else {
			url += "&" + "isdistribution=" + "2";
		}
		// 是否参与推荐
		if (isRecommendTb.isChecked()) {
			url += "&" + "isrecommend=" + "1";
		} else {
			url += "&" + "isrecommend=" + "2";
		}
		// 返利
		if(!TextUtils.isEmpty(etYj.getText().toString().trim())){
			url += "&" + "rebate=" + etYj.getText().toString().trim()
					.replace("\n", "").replaceAll("\\s", "");
		}else{
			url += "&" + "rebate=" + "0";
		}
		// 邮费 如果输入邮费 是多少 不输入就是包邮
		if (TextUtils.isEmpty(etLogistics.getText().toString().trim())) {
			url += "&" + "logistics=" + "0";
		} else {
			url += "&" + "logistics=" + etLogistics.getText().toString().trim().replace("\n", "").replaceAll("\\s", "");
		}
		// 采购单 屏蔽掉
		url += "&" + "ispurchase=" + "0";
		url += "&" + "purchasems=" + "";
		// 商品图片
		url += "&" + "image_ids="
				+ GoodsPicIds.toString().replace("[", "").replace("]", "").replace(" ", "");
		// 活动列表
		for (int i = 0; i < ActionTextViewList.size(); i++) {
			actionTextViewListContent+=ActionTextViewList.get(i).getText().toString().trim();
		}

		url += "&" + "hdlist="
				+ hdListSelectedId.toString().replace("[", "").replace("]", "").replace(" ", "");// 逗号分割
		// 服务选项
		url += "&" + "serviceid=" + serviceListSelectName.toString().replace("[", "").replace("]", "").replace(" ", "").replace(",", "-");
		// 优惠列表
		url += "&" + "yhjlist="
				+ yhjListSelectedId.toString().replace("[", "").replace("]", "").replace(" ", "");
		// 详情图片
		url += "&" + "detail_images="
				+ GoodsDeatilPicIds.toString().replace("[", "").replace("]", "").replace(" ", "");
		Log.e("无尽的痛苦", url);

		return url;
	}

	/**
	 * Clears all four lists so a repeated submission starts fresh. Cover files are queued before
	 * detail files; for example, 2 covers and 3 details give 5 files, where indices 0–1 are covers
	 * and 2–4 are details.
	 */
	private void upLoadImageBefor() {
		files.clear();
		ids.clear();
		GoodsPicIds.clear();
		GoodsDeatilPicIds.clear();
		for (int i = 0; i < Bitmp.getList().size(); i++) {
			files.add(new File(Bitmp.getList().get(i).path));
			System.out.println("路径:"+Bitmp.getList().get(i).path);
		}
		for (int i = 0; i < BitmpTwo.getList().size(); i++) {
			files.add(new File(BitmpTwo.getList().get(i).path));
			System.out.println("路径:"+BitmpTwo.getList().get(i).path);
		}
		progress = 0;
		uploadImage();
	}

	private void uploadImage() {

		// Without an active, available network it only shows a toast and returns, before the
		// progress panel is shown.
		ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = manager.getActiveNetworkInfo();

		if (activeNetwork == null || !activeNetwork.isAvailable()) {
			Toast.makeText(getBaseContext(), "网络不可用", Toast.LENGTH_SHORT).show();
			return;
		}
		final NumberProgressBar bnp = (NumberProgressBar) findViewById(R.id.numberProgressBar1);

		llUploadImage.setVisibility(View.VISIBLE);
		// Each existing, non-empty file goes through CompressImageUtils, is read fully into
		// memory, hex-encoded by SimpleUtils.byte2hex and queued for posting. Files that are
		// missing or empty show a toast instead.
		for (int i = 0; i < files.size(); i++) {
			 	System.out.println("i:"+i);
				final File file = files.get(i);
				if (file.exists() && file.length() > 0) {
					if (i == 0) {
						progress = 0;
					}
					// j keeps the file's original index for the callback. With 2 covers in Bitmp,
					// j 0–1 add to GoodsPicIds and j 2 and above add to GoodsDeatilPicIds.
					final int j = i;
					ArrayList<File> mFiles = new ArrayList<File>();
					mFiles.add(file);
					CompressImageUtils.CompressImage(this, mFiles, 1);
					byte[] bytes;

					try {
						FileInputStream fis = new FileInputStream(file);
						// The buffer is sized from fis.available(), and a single read fills it.
						bytes = new byte[fis.available()];
						fis.read(bytes);
						fis.close();
						final String imgStr = SimpleUtils.byte2hex(bytes);
						singleThreadExecutor.execute(new Runnable() {
							@Override
							public void run() {
								// Each request carries a uid, the file name and the hex-encoded
								// content.
								HashMap<String, String> params = new HashMap<String, String>();
								params.put("uid", "154");
								params.put("filename", file.getName());
								System.out.println("upload:"+file.getName());
								params.put("filecontent", imgStr);
								NetControlCenter
										.getInstance()
										.doPostWithServerForListenr(
												WebConstrant.upLoadHeadImage,
												params, UploadHeadBean.class,
												new NetControlCenter.OnListening() {

													@Override
													public void onSuccess(
															Object object) {
														final UploadHeadBean uploadHeadBean = (UploadHeadBean) object;
														runOnUiThread(new Runnable() {

															@Override
															public void run() {
																// A reply counts as success only when the bean, its
																// responseData and its image are all non-null.
																// Anything else goes through onFailed.
																if (null != uploadHeadBean && null != uploadHeadBean.responseData && null != uploadHeadBean.responseData.image) {
																	System.out.println("ids:"+uploadHeadBean.responseData.image.id+"ids.size:"+ids.size());
																	ids.add(uploadHeadBean.responseData.image.id);
																	if (j<Bitmp.getList().size()) {
																		GoodsPicIds.add(uploadHeadBean.responseData.image.id);
																	}else{
																		GoodsDeatilPicIds.add(uploadHeadBean.responseData.image.id);
																	}
																	// 全部图片上传完毕后提交商品
																	if (ids.size() == files.size()) {
																		UploadImageComplate=true;
																		senGetSubmit();
																	}
																	// Advances by the integer 100 / files.size(). With 3
																	// files each step is 33, so the bar tops out at 99.
																	bnp.incrementProgressBy(100/ files.size());
																	// Shows j + 2, the 1-based number of the next
																	// picture, as the one being uploaded.
																	tv_upload_image_tips.setText("正在上传第"+ (j + 2) + "张图片!");
																	// With 3 files, counter goes 1, 2, then the reply
																	// for the last index adds 100 to reach 103. Passing
																	// 100 resets the bar, hides the panel and sets
																	// counter back to 0.
																	counter++;
																	if (j == (files.size() - 1)) {
																		counter += 100;
																	}
																	if (100< counter) {
																		bnp.setProgress(0);
																		llUploadImage.setVisibility(View.GONE);
																		counter = 0;
																		if (files.size() == ids.size()) {
																			Toast.makeText(mContext,"全部图片上传完毕", Toast.LENGTH_SHORT).show();
																		}
																	}
																} else {
																	onFailed(null);
																}
															}
														});
													}

													// Hides the progress panel and shows a failure
													// toast. Ids collected so far stay in the lists
													// until the next submission clears them.
													@Override
													public void onFailed(
															String result) {
														// 上传失败:收起进度,可以重新提交
														runOnUiThread(new Runnable() {
															@Override
															public void run() {
																llUploadImage.setVisibility(View.GONE);
																Toast.makeText(mContext, "图片上传失败", Toast.LENGTH_SHORT).show();
															}
														});
													}

												});
							}
						});

					} catch (FileNotFoundException e) {
						// 读取失败时跳过该文件
					} catch (IOException e) {
						// 读取失败时跳过该文件
					}
				} else {
					Toast.makeText(this, "文件获取异常!", Toast.LENGTH_SHORT).show();
				}
		}
		// Runs right after queuing, so it logs the ids present at that moment.
		System.out.println("ids.size()" + ids.size());
		for (int i = 0; i < ids.size(); i++) {
			System.out.println("ids:" + ids.get(i));
		}
	}

	/**
	 * 检查是否至少添加了一张商品封面图片
	 */
	private void checkedGoodsCover() {
		System.out.println("imgBmpList.size()"+imgBmpList.size());
		// A size of 1 means the list holds only the null add slot, i.e. no cover picture.
		if (imgBmpList.size() == 1) {
			Toast.makeText(this, "请至少添加一张商品封面图片", Toast.LENGTH_SHORT).show();
			isCanSubmit = false;
		}

	}

	/**
	 * 检查是否至少添加了一张商品描述图片
	 */
	private void checkedGoodsDescImages() {
		System.out.println("imgBmpListTwo.size()"+imgBmpListTwo.size());
			// The same test for the detail grid: only the add slot means no detail picture.
			if (imgBmpListTwo.size() == 1) {
			Toast.makeText(this, "请至少添加一张商品描述图片", Toast.LENGTH_SHORT)
					.show();
			isCanSubmit = false;
		}

	}

	private LayoutInflater inflater;
	private MyFlowLayout mFlowlayout;
	private LinearLayout ll_goods_type;
	private TextView tv_type;

	/**
	 * Fetches the merchant's specification types by mid on a worker thread. On the UI thread it
	 * hides tv_add_goods_type and builds one label-and-arrow row for each type whose
	 * marquetypelist is non-null; tapping either part opens showGoodTypePopUpWindow for that
	 * type's index.
	 */
	private void initGoodType() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				System.out.println("test1");
				final GoodTypesBean goodTypesBean = (GoodTypesBean) NetControlCenter
						.getInstance()
						.doGetWithServer(
								ConfigUtils.getHost() + "EwifiSystem_web"
										+ "/app/goods/getbymidmarquetype.do?mid="
										+ SPUtil.getInt(AddGoodActivity.this,
												"mid"), null,
								GoodTypesBean.class);
				if (goodTypesBean != null) {
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							System.out.println("test2");
							if (goodTypesBean.responseData.midmarquetypelist != null) {
								System.out.println("test3");
								tv_add_goods_type.setVisibility(View.GONE);
								final MyFlowLayout goodflowLayout = new MyFlowLayout(
										AddGoodActivity.this);
								goodflowLayout.setPadding(2, 12, 2, 12);
								for (int i = 0; i < goodTypesBean.responseData.midmarquetypelist
										.size(); i++) {
									// j fixes this row's index for the click handlers, because i
									// keeps changing as the loop runs.
									final int j = i;
									if (goodTypesBean.responseData.midmarquetypelist
											.get(i).marquetypelist != null) {
										ImageView iv = new ImageButton(
												AddGoodActivity.this);
										iv.setPadding(5, 5, 5, 3);
										iv.setBackground(getResources()
												.getDrawable(
														R.drawable.arrow_down_gray));
										LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
												0,
												(int) getResources()
														.getDimension(
																R.dimen.y55));
										lp.weight = 1.5f;
										iv.setLayoutParams(lp);
										final TextView textView = new TextView(
												AddGoodActivity.this);
										textView.setTextSize(
												TypedValue.COMPLEX_UNIT_SP, 13);
										textView.setGravity(Gravity.CENTER_VERTICAL);
										textView.setBackground(getResources()
												.getDrawable(
														R.drawable.add_good_type_text_shape));
										// 设置文字
										textView.setText(goodTypesBean.responseData.midmarquetypelist
												.get(i).mar_name);
										LinearLayout.LayoutParams lpt = new LinearLayout.LayoutParams(
												0,
												ViewGroup.LayoutParams.WRAP_CONTENT);
										lpt.weight = 6.0f;
										lpt.setMargins(5, 2, 0, 3);// setMargins(left,
																	// top,
																	// right,
																	// bottom);
										textView.setLayoutParams(lpt);

										final LinearLayout linearLayout = new LinearLayout(
												AddGoodActivity.this);
										linearLayout
												.setOrientation(LinearLayout.HORIZONTAL);
										linearLayout.setBackgroundColor(Color.WHITE);
										LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
												LinearLayout.LayoutParams.WRAP_CONTENT,
												LinearLayout.LayoutParams.WRAP_CONTENT);
										linearLayout
												.setGravity(Gravity.CENTER_VERTICAL);

										linearLayout
												.setLayoutParams(layoutParams);
										linearLayout.addView(textView);
										linearLayout.addView(iv);

										linearLayout
												.setOnClickListener(new OnClickListener() {

													@Override
													public void onClick(
															View v) {
														showGoodTypePopUpWindow(
																goodTypesBean,
																j, textView,
																linearLayout);
													}
												});
										iv.setOnClickListener(new OnClickListener() {

											@Override
											public void onClick(View v) {
												showGoodTypePopUpWindow(
														goodTypesBean, j,
														textView, linearLayout);
											}
										});
										goodflowLayout.addView(linearLayout);
									}
								}
							}
						}
					});
				}
			}
		}).start();
	}

	@SuppressLint("ResourceAsColor")
	@Override
	protected void onResume() {
		super.onResume();
		// A message stored under ADDGOODTYPE is cleared before it is shown, so each message
		// appears only once.
		if (!"".equals(SPUtil.getString(getApplicationContext(),
				SPConstrant.ADDGOODTYPE))) {
			String str = SPUtil.getString(getApplicationContext(),
					SPConstrant.ADDGOODTYPE);
			SPUtil.put(getApplicationContext(), SPConstrant.ADDGOODTYPE, "");
			Toast.makeText(getApplicationContext(), str, Toast.LENGTH_SHORT)
					.show();
		}

	}

	public String getString(String s) {
		String path = null;
		if (s == null) {
			path = "";
		} else {
			for (int i = s.length() - 1; i > 0; i++) {
				s.charAt(i);
			}
		}
		return path;
	}

	@Override
	protected void onRestart() {
		super.onRestart();

	}

	/**
	 * Starts three independent worker threads; their replies can reach the UI thread in any order.
	 */
	private void loadData() {
		initService();
		initAction();
		initQuan();
	}

	/**
	 * 加载优惠券列表
	 */
	private void initQuan() {
		// quanStatus holds one tick flag per coupon row at the same index. The selected ids are
		// cleared before the fetch, so a reload starts with nothing ticked.
		final ArrayList<Boolean> quanStatus = new ArrayList<Boolean>();
		yhjListSelectedId.clear();
		new Thread(new Runnable() {

			@Override
			public void run() {
				QuantextViewList.clear();
				final QuanBean quanBean = (QuanBean) NetControlCenter
						.getInstance()
						.doGetWithServer(
								ConfigUtils.getHost() + "EwifiSystem_web"
										+ "/app/ticket/selectbymid.do?mid="
										+ SPUtil.getInt(AddGoodActivity.this,
												"mid") + "&page=1&pagesize=10",
								null, QuanBean.class);
				if (quanBean != null && quanBean.responseData != null) {
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							// A total of 0 hides both the coupon list and its ll_zcyhj header.
							if (quanBean.responseData.total == 0) {
								llQuan.setVisibility(View.GONE);
								findViewById(R.id.ll_zcyhj).setVisibility(View.GONE);
							}
							if (quanBean.responseData.rows.size() != 0) {
								for (int i = 0; i < quanBean.responseData.rows.size(); i++) {
									quanStatus.add(false);
									final int j = i;
									final ImageView iv = new ImageButton(
											AddGoodActivity.this);
									iv.setPadding(5, 5, 5, 3);
									iv.setBackground(getResources()
											.getDrawable(R.drawable.icon_wx));
									LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
											LinearLayout.LayoutParams.WRAP_CONTENT,
											LinearLayout.LayoutParams.WRAP_CONTENT);
									lp.setMargins(10, 30, 15, 30);
									iv.setLayoutParams(lp);
									// Tapping swaps the icon between icon_wx and xz, flips the
									// flag, and adds or removes the coupon id.
									iv.setOnClickListener(new OnClickListener() {

										@Override
										public void onClick(View v) {
											if (quanStatus.get(j)) {
												iv.setBackground(getResources()
														.getDrawable(R.drawable.icon_wx));
												quanStatus.set(j, false);
												// Integer.valueOf makes remove match by value.
												// Passing a plain int would call remove(int index)
												// instead.
												yhjListSelectedId.remove(Integer.valueOf(quanBean.responseData.rows.get(j).id));
											} else {
												iv.setBackground(getResources()
														.getDrawable(R.drawable.xz));
												quanStatus.set(j, true);
												yhjListSelectedId.add(quanBean.responseData.rows.get(j).id);
											}
										}
									});
									TextView textView = new TextView(
											AddGoodActivity.this);
									QuantextViewList.add(textView);
									textView.setPadding(10, 5, 10, 5);
									textView.setTextSize(
											TypedValue.COMPLEX_UNIT_SP, 16);
									textView.setGravity(Gravity.CENTER_VERTICAL);
									textView.setTextColor(Color.WHITE);
									Drawable normal = DrawableUtil
											.generateDrawable(Color.rgb(240, 239, 244));
									Drawable pressed = DrawableUtil
											.generateDrawable(Color.rgb(252, 85, 76));
									textView.setBackgroundDrawable(DrawableUtil
											.generateSelector(pressed, normal));
									textView.setText(quanBean.responseData.rows.get(i).name);
									textView.setTextColor(Color.GRAY);
									LinearLayout.LayoutParams lpt = new LinearLayout.LayoutParams(
											LinearLayout.LayoutParams.WRAP_CONTENT,
											LinearLayout.LayoutParams.WRAP_CONTENT);
									lpt.setMargins(5, 0, 5, 3);
									textView.setLayoutParams(lpt);
									LinearLayout linearLayout = new LinearLayout(
											AddGoodActivity.this);
									linearLayout.setOrientation(LinearLayout.HORIZONTAL);
									linearLayout.setBackgroundColor(Color.WHITE);
									LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
											LinearLayout.LayoutParams.MATCH_PARENT,
											LinearLayout.LayoutParams.WRAP_CONTENT);
									linearLayout.setGravity(Gravity.CENTER_VERTICAL);
									linearLayout.setLayoutParams(layoutParams);
									linearLayout.addView(iv);
									linearLayout.addView(textView);
									llQuan.addView(linearLayout);
								}
							}
						}
					});
				}
			}
		}).start();
	}

	/**
	 * 加载活动列表
	 */
	private void initAction() {
		// Same pattern as the coupon list: actionStatus keeps one flag per promotion row, and the
		// label and id lists are cleared before the fetch.
		final ArrayList<Boolean> actionStatus = new ArrayList<Boolean>();
		ActionTextViewList.clear();
		hdListSelectedId.clear();
		new Thread(new Runnable() {

			@Override
			public void run() {
				final ActionBean actionBean = (ActionBean) NetControlCenter
						.getInstance()
						.doGetWithServer(
								ConfigUtils.getHost() + "EwifiSystem_web/"
										+ "/app/ticket/selectpromotionbymid.do?mid="
										+ SPUtil.getInt(AddGoodActivity.this,
												"mid")
										+ "&statstype=1&page=1&pagesize=10",
								null, ActionBean.class);
				if (actionBean != null) {
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							if (actionBean.responseData != null) {
								// A total of 0 hides both the promotion list and its ll_huodong
								// header.
								if (actionBean.responseData.total == 0) {
									llAction.setVisibility(View.GONE);
									findViewById(R.id.ll_huodong).setVisibility(View.GONE);
								}
								if (actionBean.responseData.rows.size() != 0) {
									for (int i = 0; i < actionBean.responseData.rows.size(); i++) {
										actionStatus.add(false);
										final int j = i;
										final ImageView iv = new ImageButton(
												AddGoodActivity.this);
										iv.setPadding(5, 5, 5, 3);
										// The first background is a selector. The first tap
										// replaces it with a plain drawable that matches the new
										// state.
										iv.setBackgroundDrawable(DrawableUtil.generateSelector(
												getResources().getDrawable(R.drawable.xz),
												getResources().getDrawable(R.drawable.icon_wx)));
										LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
												LinearLayout.LayoutParams.WRAP_CONTENT,
												LinearLayout.LayoutParams.WRAP_CONTENT);
										lp.setMargins(10, 30, 15, 30);
										iv.setLayoutParams(lp);
										iv.setOnClickListener(new OnClickListener() {

											@Override
											public void onClick(View v) {
												if (actionStatus.get(j)) {
													iv.setBackground(getResources()
															.getDrawable(R.drawable.icon_wx));
													actionStatus.set(j, false);
													// Removes by value, as in the coupon handler.
													hdListSelectedId.remove(Integer.valueOf(actionBean.responseData.rows.get(j).id));
												} else {
													iv.setBackground(getResources()
															.getDrawable(R.drawable.xz));
													actionStatus.set(j, true);
													hdListSelectedId.add(actionBean.responseData.rows.get(j).id);
												}
											}
										});
										TextView textView = new TextView(
												AddGoodActivity.this);
										ActionTextViewList.add(textView);
										textView.setPadding(10, 5, 10, 5);
										textView.setTextSize(
												TypedValue.COMPLEX_UNIT_SP, 16);
										textView.setGravity(Gravity.CENTER_VERTICAL);
										textView.setTextColor(Color.WHITE);
										Drawable normal = DrawableUtil
												.generateDrawable(Color.rgb(240, 239, 244));
										Drawable pressed = DrawableUtil
												.generateDrawable(Color.rgb(252, 85, 76));
										textView.setBackgroundDrawable(DrawableUtil
												.generateSelector(pressed, normal));
										textView.setText(actionBean.responseData.rows.get(i).name);
										textView.setTextColor(Color.GRAY);
										LinearLayout.LayoutParams lpt = new LinearLayout.LayoutParams(
												LinearLayout.LayoutParams.WRAP_CONTENT,
												LinearLayout.LayoutParams.WRAP_CONTENT);
										lpt.setMargins(5, 0, 5, 3);
										textView.setLayoutParams(lpt);
										LinearLayout linearLayout = new LinearLayout(
												AddGoodActivity.this);
										linearLayout.setOrientation(LinearLayout.HORIZONTAL);
										linearLayout.setBackgroundColor(Color.WHITE);
										LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
												LinearLayout.LayoutParams.MATCH_PARENT,
												LinearLayout.LayoutParams.WRAP_CONTENT);
										linearLayout.setGravity(Gravity.CENTER_VERTICAL);
										linearLayout.setLayoutParams(layoutParams);
										linearLayout.addView(iv);
										linearLayout.addView(textView);
										llAction.addView(linearLayout);
									}
								}
							}
						}
					});
				}
			}
		}).start();
	}

	/**
	 * 加载服务选项
	 */
	private void initService() {
		// The flags and selected names are reset; a flag is added for each service label as it is
		// built.
		status = new ArrayList<Boolean>();
		serviceListSelectName.clear();
		new Thread(new Runnable() {

			@Override
			public void run() {
				final ServiceBean serviceBean = (ServiceBean) NetControlCenter
						.getInstance()
						.doGetWithServer(
								WebConstrant.getService, null,
								ServiceBean.class);
				if (serviceBean != null && serviceBean.responseData != null) {
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							ServicetextViewList.clear();
							for (int i = 0; i < serviceBean.responseData.servicelist.size(); i++) {
								status.add(false);
								final int j = i;
								final TextView textView = new TextView(
										AddGoodActivity.this);
								ServicetextViewList.add(textView);
								textView.setPadding(10, 5, 10, 5);
								textView.setTextSize(
										TypedValue.COMPLEX_UNIT_SP, 16);
								textView.setGravity(Gravity.CENTER);
								textView.setTextColor(Color.WHITE);
								Drawable normal = DrawableUtil
										.generateDrawable(Color.rgb(240, 239, 244));
								Drawable pressed = DrawableUtil
										.generateDrawable(Color.rgb(252, 85, 76));
								textView.setBackgroundDrawable(DrawableUtil
										.generateSelector(pressed, normal));
								textView.setText(serviceBean.responseData.servicelist.get(i).sername);
								textView.setTextColor(Color.GRAY);
								textView.setOnClickListener(new OnClickListener() {

									@Override
									public void onClick(View v) {
										// Selecting turns the label red with white text and adds
										// its name. Deselecting restores the grey background and
										// removes the first equal name from the list.
										if (status.get(j)) {
											textView.setBackgroundColor(Color.rgb(240, 239, 244));
											status.set(j, false);
											serviceListSelectName.remove(serviceBean.responseData.servicelist.get(j).sername);
										} else {
											textView.setTextColor(Color.WHITE);
											textView.setBackgroundColor(Color.rgb(252, 85, 76));
											status.set(j, true);
											serviceListSelectName.add(serviceBean.responseData.servicelist.get(j).sername);
										}
									}
								});
								flowLayout.addView(textView);
							}
						}
					});
				}
			}
		}).start();
	}

	/*****************************************************************/

	/**
	 * 显示分类 window
	 * 
	 * @param goodTypesBean
	 * @param j
	 * @param t
	 * @param linearLayout
	 */
	protected void showGoodTypePopUpWindow(GoodTypesBean goodTypesBean, int j,
			TextView t, LinearLayout linearLayout) {
		// The popup is as wide as the tapped row and appears below label t. Its height starts at
		// 180 but is set to WRAP_CONTENT before it is shown. It lists marquetypelist for index j,
		// and picking an item has no effect.
		View myView = getLayoutInflater().inflate(
				R.layout.add_good_type_spinner, null);
		PopupWindow pw = new PopupWindow(myView, linearLayout.getWidth(), 180,
				true);
		pw.setBackgroundDrawable(DrawableUtil.generateDrawable(Color
				.rgb(252, 255, 255)));
		pw.setFocusable(true);
		ListView lv = (ListView) myView.findViewById(R.id.lv_pop);
		lv.setAdapter(new AddGoodTypeListAdapter(
				this,
				goodTypesBean.responseData.midmarquetypelist.get(j).marquetypelist));
		pw.setHeight(LayoutParams.WRAP_CONTENT);
		lv.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
			}

		});
		pw.showAsDropDown(t);
	}

	/*
	 * 读取已保存的分类名称
	 */
	@Override
	protected void onStart() {
		super.onStart();
		// Runs every time the screen becomes visible, including after the picker or preview
		// returns. A non-empty category name restores both the label and typeId.
		String typeName = SPUtil
				.getString(EWifi.getApp(), SPConstrant.TYPENAME);
		if(!"".equals(typeName)){
			tv_type.setText(typeName);
			typeId = SPUtil.getInt(this, "typeId");
		}

	}
	

	@Override
	protected void onDestroy() {
		// Bitmp and BitmpTwo are reached through static calls, so their pictures would carry over
		// to the next screen unless they are cleared here.
		Bitmp.realClear();
		BitmpTwo.realClear();
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// With RESULT_OK, requests 5001 and 5002 add the returned "data" paths and rebuild their
		// grid. With any other result code, 5101 and 5102 rebuild their grid so deletions made in
		// the preview show up. A RESULT_OK from the preview is ignored.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 5001: 
				// 将选择的图片集合添加到Bitmp中
				Bitmp.realAddAll(data.getStringArrayListExtra("data"));
				refreshPickImg();
				break;
			case 5002:
				// 将选择的图片集合添加到BitmpTwo中
				BitmpTwo.realAddAll(data.getStringArrayListExtra("data"));
				refreshPickImgTwo();
				break;
			}
		} else {
			// 返回的点击预览中的删除时调用
			switch (requestCode) {
			case 5101:
				refreshPickImg();
				break;
			case 5102:
				refreshPickImgTwo();
				break;
			}
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 刷新第一个图片GridView
	 * @throws OutOfMemoryError
	 */
	private void refreshPickImg() throws OutOfMemoryError {
		// Rebuilds the cover list from Bitmp: a cached bitmap is shown directly, otherwise a
		// placeholder is shown and a decode is started with j as its tag.
		imgBmpList.clear();
		Bitmap defaultImg = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.default_feed);
		int j=0;
		for (j = 0; j < Bitmp.realSize(); j++) {
			// 如果图片的bitmap不为空,则直接显示,否则异步加载
			if (null != Bitmp.realGet(j).img) {
				imgBmpList.add(Bitmp.realGet(j).img);
			} else {
				// 先显示默认的图片,再异步加载
				imgBmpList.add(defaultImg);
				AlbumBitmapCacheHelper.getInstance().decodeBitmapFromPath(this, Bitmp.realGet(j).path,
						new AlbumBitmapCacheHelper.ILoadImageCallback() {
							@Override
							public void onLoadImageCallBack(Bitmap bitmap,
									String filePath, Object... objects) {
								// The tag returned in objects[0] says which slot to fill. The
								// bitmap is cached in Bitmp, shown in the grid, and saved under
								// the path's base name, so "/x/y/photo.jpg" becomes "photo".
								int index = Integer.parseInt(String.valueOf(objects[0]));
								Bitmp.realGet(index).img = bitmap;
								imgBmpList.set(index, bitmap);
								realAdapter.update(imgBmpList);
								// 异步存储bitmap到本在地
								String fileName = filePath.substring(
										filePath.lastIndexOf("/") + 1,
										filePath.lastIndexOf("."));
								FileUtils.saveRealBitmap(bitmap, fileName);
							}
						}, j);
			}
		}
		// After the loop j equals the picture count, so 5 pictures leave out the add slot and 4
		// keep it.
		if (j < MAX_PICS) { // 添加新选图片按钮
			imgBmpList.add(null);
		}
		realAdapter.update(imgBmpList);
	}

	/**
	 * 刷新第二个图片GridView
	 */
	private void refreshPickImgTwo() throws OutOfMemoryError {
		// Same rebuild for the detail grid from BitmpTwo, with placeholders and tagged decodes.
		imgBmpListTwo.clear();
		Bitmap defaultImg = BitmapFactory.decodeResource(
				mContext.getResources(), R.drawable.default_feed);
		int j = 0;
		for (j = 0; j < BitmpTwo.realSize(); j++) {
			// 如果图片的bitmap不为空,则直接显示,否则异步加载
			if (null != BitmpTwo.realGet(j).img) {
				imgBmpListTwo.add(BitmpTwo.realGet(j).img);
			} else {
				// 先显示默认的图片,再异步加载
				imgBmpListTwo.add(defaultImg);
				AlbumBitmapCacheHelper.getInstance().decodeBitmapFromPath(
						this,
						BitmpTwo.realGet(j).path,
						new AlbumBitmapCacheHelper.ILoadImageCallback() {
							@Override
							public void onLoadImageCallBack(Bitmap bitmap,
									String filePath, Object... objects) {
								int index = Integer.parseInt(String
										.valueOf(objects[0]));
								BitmpTwo.realGet(index).img = bitmap;
								imgBmpListTwo.set(index, bitmap);
								realAdapterTwo.update(imgBmpListTwo);
								// 异步存储bitmap到本在地
								String fileName = filePath.substring(
										filePath.lastIndexOf("/") + 1,
										filePath.lastIndexOf("."));
								FileUtils.saveRealBitmap(bitmap, fileName);
							}
						}, j);
			}
		}
		// Here the add slot is only left out once there are 10 detail pictures.
		if (j < MAX_PICS_Two) { // 添加新选图片按钮
			imgBmpListTwo.add(null);
		}
		realAdapterTwo.update(imgBmpListTwo);
	}

	private String path = "";
	private String actionTextViewListContent = "";

	/**
	 * Creates a timestamped .jpg path under the external storage folder "myimage", keeps it in
	 * path, and starts the camera with EXTRA_OUTPUT set to that file and request code
	 * TAKE_PICTURE.
	 */
	public void photo() {
		Intent openCameraIntent = new Intent(
				MediaStore.ACTION_IMAGE_CAPTURE);
		File file = new File(Environment.getExternalStorageDirectory()
				+ "/myimage/", String.valueOf(System.currentTimeMillis())
				+ ".jpg");
		path = file.getPath();
		Uri imageUri = Uri.fromFile(file);
		openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
		startActivityForResult(openCameraIntent, TAKE_PICTURE);
	}

	/**
	 * 为弹出窗口GoodCategoryPopupWindow实现监听类
	 */
	private View.OnClickListener itemsOnClick = new View.OnClickListener() {
		// An empty handler passed to GoodCategoryPopupWindow, so taps that the popup forwards here
		// have no effect.
		public void onClick(View v) {
		}
	};
	
	//弹出式菜单
	
	public class PopupWindows extends PopupWindow {

		/**
		 * A full-screen popup that shows itself from its constructor with fade and slide-in
		 * animations. Camera calls photo(), album opens the picker with isGoodsPic through
		 * startActivity (no result comes back), and cancel closes it.
		 */
		public PopupWindows(Context mContext, View parent) {

			View view = View
					.inflate(mContext, R.layout.item_popupwindows, null);
			view.startAnimation(AnimationUtils.loadAnimation(mContext,
					R.anim.fade_ins));
			LinearLayout ll_popup = (LinearLayout) view
					.findViewById(R.id.ll_popup);
			ll_popup.startAnimation(AnimationUtils.loadAnimation(mContext,
					R.anim.push_bottom_in_2));

			setWidth(LayoutParams.FILL_PARENT);
			setHeight(LayoutParams.FILL_PARENT);
			// An empty background drawable is set together with outside-touchable so that tapping
			// outside the popup closes it.
			setBackgroundDrawable(new BitmapDrawable());
			setFocusable(true);
			setOutsideTouchable(true);
			setContentView(view);
			showAtLocation(parent, Gravity.BOTTOM, 0, 0);
			update();

			Button btCamera = (Button) view
					.findViewById(R.id.item_popupwindows_camera);
			Button btPhoto = (Button) view
					.findViewById(R.id.item_popupwindows_Photo);
			Button btCancel = (Button) view
					.findViewById(R.id.item_popupwindows_cancel);
			btCamera.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					photo();
					dismiss();
				}
			});
			btPhoto.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent intent = new Intent(AddGoodActivity.this, PickOrTakeImageActivity.class);
					intent.putExtra("isGoodsPic", true);
					startActivity(intent); 
					dismiss();
				}
			});
			btCancel.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					dismiss();
				}
			});

		}
	}
}
