/*
 * Robolectric tests of publishing own goods (自营) from AddGoodActivity. The main test goes from the
 * goods manager through FxOrZyActivity and ticks a service, a promotion and a coupon. It picks,
 * previews and deletes pictures, fills the fields and submits, then checks the stored goods row
 * field by field and finds the goods in the manager's list, the mall tab and the shop page. Two
 * more tests cover a submit refused on the device (missing fields, or no network), which sends
 * nothing, and one refused by the server, which keeps the screen open so a second submit on the
 * same screen succeeds.
 */
package com.daltarex.app.banner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.daltarex.app.MallTestSupport;
import com.daltarex.app.R;
import com.daltarex.app.TestServer;
import com.daltarex.app.ablum.PreviewImagesActivity;
import com.daltarex.app.constant.SPConstrant;
import com.daltarex.app.mall.shop.detail.ShopDeatilIndexActivity;
import com.daltarex.stub.Store;
import com.daltarex.stub.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Adding own goods (自营): pictures, publish or store, and where the new goods shows up. */
@RunWith(RobolectricTestRunner.class)
public class AddGoodActivityTest {
	/**
	 * Built in setUp with a logged-in seller. Tests that open AddGoodActivity directly first call
	 * sellerCenter() themselves.
	 */
	private SellerFixture f;

	@Before
	public void setUp() {
		f = new SellerFixture().start().seller();
	}

	@Test
	public void publishedGoodsWithPicturesIsListedByTheGoodsManagerTheMallAndTheShopPage() throws Exception {
		// The tag keeps the service, promotion and coupon names unique, so the checks below match
		// only these rows.
		String tag = String.valueOf(System.nanoTime());
		final String service = "七天退换" + tag;
		final String promotion = "满100减10" + tag;
		final String coupon = "5元券" + tag;
		Store.insert("service", StubServer.map("sername", service));
		// The promotion and coupon belong to the seller's shop, so the screen offers them for this
		// shop.
		Map<String, Object> promotionRow = Store.insert("promotion", StubServer.map("mid", f.shop.get("id"), "name", promotion, "statstype", 1));
		Map<String, Object> couponRow = Store.insert("ticket", StubServer.map("merchant_id", f.shop.get("id"), "name", coupon));
		// 卖家中心 → 商品管理 → 添加商品 → 自营
		ActivityController<GoodsManagerActivity> managerController = Robolectric.buildActivity(GoodsManagerActivity.class,
				f.fromSellerCenter(R.id.ll_goods_manager)).setup();
		final GoodsManagerActivity manager = managerController.get();
		manager.findViewById(R.id.tv_add_foods).performClick();
		// Each step is opened from the intent the previous screen started, following the real path
		// from the goods manager.
		FxOrZyActivity choice = Robolectric.buildActivity(FxOrZyActivity.class, shadowOf(manager).getNextStartedActivity()).setup().get();
		choice.findViewById(R.id.ll_zy).performClick();
		// The manager is stopped here so that its restart later must reload the list.
		managerController.pause().stop();
		ActivityController<AddGoodActivity> addController = Robolectric.buildActivity(AddGoodActivity.class,
				shadowOf(choice).getNextStartedActivity()).setup();
		final AddGoodActivity add = addController.get();

		// the services, the shop's promotions and coupons (loaded side by side) are offered and ticked
		assertTrue(TestServer.idleUntil(new TestServer.Condition() {
			public boolean done() {
				return MallTestSupport.shows(add.findViewById(R.id.ll_service_content), service)
						&& MallTestSupport.shows(add.findViewById(R.id.ll_action), promotion)
						&& MallTestSupport.shows(add.findViewById(R.id.ll_quan), coupon);
			}
		}));
		// A service is picked by tapping its chip; a promotion or coupon is picked by tapping the
		// tick box in front of its text.
		tick(add.findViewById(R.id.ll_service_content), service, false);
		tick(add.findViewById(R.id.ll_action), promotion, true);
		tick(add.findViewById(R.id.ll_quan), coupon, true);

		// two cover pictures picked, the first one previewed and deleted; one description picture
		List<String> photos = f.photos(3);
		final AdapterView<?> covers = (AdapterView<?>) add.findViewById(R.id.noScrollgridview);
		// With no pictures yet, item 0 is the add slot, and tapping it opens the picker.
		covers.performItemClick(null, 0, 0);
		SellerFixture.pick(add, 2);
		assertTrue(TestServer.idleUntil(new TestServer.Condition() {
			public boolean done() {
				// Two pictures plus an empty add slot at the end make three items, with null only
				// at index 2.
				return covers.getAdapter().getCount() == 3 && covers.getAdapter().getItem(0) != null
						&& covers.getAdapter().getItem(2) == null;
			}
		}));
		covers.performItemClick(null, 0, 0);
		Intent previewIntent = shadowOf(add).getNextStartedActivityForResult().intent;
		assertEquals(PreviewImagesActivity.class.getName(), previewIntent.getComponent().getClassName());
		PreviewImagesActivity preview = Robolectric.buildActivity(PreviewImagesActivity.class, previewIntent).setup().get();
		// The title counts pictures as position/total: "1/2", then "1/1" after the delete button
		// removes the first.
		assertEquals("1/2", ((TextView) preview.findViewById(R.id.txt_title)).getText().toString());
		preview.findViewById(R.id.rl_button).performClick();
		assertEquals("1/1", ((TextView) preview.findViewById(R.id.txt_title)).getText().toString());
		preview.findViewById(R.id.rl_back).performClick();
		// The preview's result is handed back by hand; after it the grid holds one picture and the
		// add slot.
		shadowOf(add).receiveResult(previewIntent, shadowOf(preview).getResultCode(), null);
		assertEquals(2, covers.getAdapter().getCount());
		AdapterView<?> details = (AdapterView<?>) add.findViewById(R.id.noScrollgridview_two);
		details.performItemClick(null, 0, 0);
		SellerFixture.pick(add, 1);

		// The & must reach the stored row unchanged, since the row is looked up by its exact name.
		final String name = "帆布包&挎包" + System.nanoTime();
		((EditText) add.findViewById(R.id.goods_name)).setText(name);
		((EditText) add.findViewById(R.id.goods_summary)).setText("100%纯棉");
		((EditText) add.findViewById(R.id.et_good_price)).setText("59.5");
		((EditText) add.findViewById(R.id.et_kc)).setText("12");
		((EditText) add.findViewById(R.id.et_cxjg)).setText("49");
		((EditText) add.findViewById(R.id.et_yj)).setText("8");
		((EditText) add.findViewById(R.id.et_logistics)).setText("6");
		// These two toggles are what set isdistribution and isrecommend to 1 in the stored row.
		add.findViewById(R.id.tb_fenxiao).performClick();
		add.findViewById(R.id.tb_tuijian).performClick();
		add.findViewById(R.id.bt_submit).performClick();
		// The upload panel shows as soon as submit is pressed, before any answer arrives.
		assertEquals(View.VISIBLE, add.findViewById(R.id.ll_upload_image).getVisibility());
		assertTrue(TestServer.idleUntil(new TestServer.Condition() {
			public boolean done() {
				return add.isFinishing();
			}
		}));
		// Pictures are uploaded first, then the goods are added, and the spec is added last, so
		// its toast is the latest.
		assertTrue(ShadowToast.showedToast("全部图片上传完毕"));
		assertTrue(ShadowToast.showedToast("添加商品成功"));
		assertEquals("添加规格成功", ShadowToast.getTextOfLatestToast());

		Map<String, Object> goods = Store.first("goods", "goodname", name);
		assertEquals("100%纯棉", goods.get("summary"));
		assertEquals(1, goods.get("issell"));
		assertEquals(1, goods.get("isdistribution"));
		assertEquals(1, goods.get("isrecommend"));
		// rebate comes from et_yj (8) and logistics from et_logistics (6).
		assertEquals(8, goods.get("rebate"));
		// serviceid stores the service's name, while hdlist and yhjlist store the chosen row ids
		// as strings.
		assertEquals(service, goods.get("serviceid"));
		assertEquals(String.valueOf(promotionRow.get("id")), goods.get("hdlist"));
		assertEquals(String.valueOf(couponRow.get("id")), goods.get("yhjlist"));
		assertEquals(6, goods.get("logistics"));
		List<?> images = (List<?>) goods.get("images");
		assertEquals(1, images.size());
		// Only the cover that was kept (photo 1) is stored, under its file name.
		assertEquals(new File(photos.get(1)).getName(), ((Map<?, ?>) images.get(0)).get("description"));
		// detailimages holds the id of the image row for the description picture (photo 2).
		Map<String, Object> detail = Store.first("image", "id", goods.get("detailimages"));
		assertEquals(new File(photos.get(2)).getName(), detail.get("description"));
		Map<?, ?> marque = (Map<?, ?>) goods.get("deafultgoodmarqu");
		// The default spec holds the price 59.5, the promotion price 49.0 from et_cxjg and the
		// stock 12.
		assertEquals(59.5, marque.get("price"));
		assertEquals(49.0, marque.get("promotion"));
		assertEquals(12, marque.get("stock"));

		// back in the goods manager, in the mall's recommended goods and on the shop's page
		addController.pause().stop().destroy();
		// The manager reloads on restart, so the new goods item must appear in its list.
		managerController.restart().resume();
		assertTrue(TestServer.idleUntil(new TestServer.Condition() {
			public boolean done() {
				return MallTestSupport.shows(manager.findViewById(R.id.pull_refresh_list), name);
			}
		}));
		// The goods item is recommended, so it must also appear on the mall tab of the main
		// screen.
		f.main.findViewById(R.id.tab_mall).performClick();
		assertTrue(TestServer.idleUntil(new TestServer.Condition() {
			public boolean done() {
				return MallTestSupport.shows(f.main.getWindow().getDecorView(), name);
			}
		}));
		// The shop page is opened by the shop's id passed as a string extra.
		Intent shopIntent = new Intent(f.main, ShopDeatilIndexActivity.class).putExtra(SPConstrant.MID,
				String.valueOf(f.shop.get("id")));
		final Activity shopPage = Robolectric.buildActivity(ShopDeatilIndexActivity.class, shopIntent).setup().get();
		assertTrue(TestServer.idleUntil(new TestServer.Condition() {
			public boolean done() {
				return MallTestSupport.shows(shopPage.getWindow().getDecorView(), name);
			}
		}));
	}

	@Test
	public void submittingWithoutPriceStockOrPicturesOrOfflineIsRefused() throws Exception {
		f.sellerCenter();
		ActivityController<AddGoodActivity> controller = Robolectric.buildActivity(AddGoodActivity.class).setup();
		AddGoodActivity add = controller.get();
		// The row count before submitting, used to prove that nothing was stored.
		int goods = Store.table("goods").size();
		// 删除规格 hides the spec row
		add.findViewById(R.id.iv_delete).performClick();
		// Deleting the spec row hides it, so the price and stock fields it holds are left empty.
		assertEquals(View.GONE, add.findViewById(R.id.ll_gg).getVisibility());
		add.findViewById(R.id.bt_submit).performClick();
		// With nothing filled in, all three checks run and show their toasts, the price and stock
		// one last; no upload starts and no row is added.
		assertTrue(ShadowToast.showedToast("请至少添加一张商品描述图片"));
		assertTrue(ShadowToast.showedToast("请至少添加一张商品封面图片"));
		assertEquals("价格和库存均为必填项！", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, add.findViewById(R.id.ll_upload_image).getVisibility());
		assertEquals(goods, Store.table("goods").size());

		// offline, with all filled in: nothing is sent
		shadowOf((ConnectivityManager) add.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		f.photos(2);
		((AdapterView<?>) add.findViewById(R.id.noScrollgridview)).performItemClick(null, 0, 0);
		SellerFixture.pick(add, 1);
		((AdapterView<?>) add.findViewById(R.id.noScrollgridview_two)).performItemClick(null, 0, 0);
		SellerFixture.pick(add, 1);
		((EditText) add.findViewById(R.id.goods_name)).setText("离线" + System.nanoTime());
		((EditText) add.findViewById(R.id.et_good_price)).setText("3");
		((EditText) add.findViewById(R.id.et_kc)).setText("1");
		add.findViewById(R.id.bt_submit).performClick();
		// The network check comes before any upload, so the panel stays hidden and the count stays
		// the same.
		assertEquals("网络不可用", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, add.findViewById(R.id.ll_upload_image).getVisibility());
		assertEquals(goods, Store.table("goods").size());
		controller.pause().stop().destroy();
	}

	@Test
	public void publishRefusedByTheServerKeepsTheScreenOpenAndStoresNothing() throws Exception {
		// a shop the server no longer knows (add.do answers 店铺不存在 without responseData)
		f.sellerCenter();
		// With its merchant row gone, the shop is unknown to the server, which refuses the add.
		Store.delete("merchant", f.shop.get("id"));
		ActivityController<AddGoodActivity> controller = Robolectric.buildActivity(AddGoodActivity.class).setup();
		final AddGoodActivity add = controller.get();
		f.photos(2);
		((AdapterView<?>) add.findViewById(R.id.noScrollgridview)).performItemClick(null, 0, 0);
		SellerFixture.pick(add, 1);
		((AdapterView<?>) add.findViewById(R.id.noScrollgridview_two)).performItemClick(null, 0, 0);
		SellerFixture.pick(add, 1);
		String name = "退回" + System.nanoTime();
		((EditText) add.findViewById(R.id.goods_name)).setText(name);
		((EditText) add.findViewById(R.id.et_good_price)).setText("3");
		((EditText) add.findViewById(R.id.et_kc)).setText("1");
		add.findViewById(R.id.bt_submit).performClick();
		// The pictures still upload; it is the add that comes after them that fails.
		assertTrue(TestServer.idleUntil(new TestServer.Condition() {
			public boolean done() {
				return ShadowToast.showedToast("全部图片上传完毕");
			}
		}));
		// This wait is expected to run out; the screen must stay open after the refusal.
		TestServer.idleUntil(new TestServer.Condition() {
			public boolean done() {
				return add.isFinishing();
			}
		});
		assertEquals(false, add.isFinishing());
		assertEquals(null, Store.first("goods", "goodname", name));

		// the shop is back: the same screen submits again and sends each picture once
		Store.table("merchant").add(f.shop);
		// The same screen submits again and must finish this time.
		add.findViewById(R.id.bt_submit).performClick();
		assertTrue(TestServer.idleUntil(new TestServer.Condition() {
			public boolean done() {
				return add.isFinishing();
			}
		}));
		Map<String, Object> goods = Store.first("goods", "goodname", name);
		// One cover and one description id show that each picture was stored once, not once per
		// submit.
		assertEquals(1, ((List<?>) goods.get("images")).size());
		assertEquals(1, String.valueOf(goods.get("detailimages")).split(",").length);
		controller.pause().stop().destroy();
	}

	/** Taps the offer showing text (a service chip, or the tick box in front of a promotion or coupon). */
	private static void tick(View section, String text, boolean box) {
		// Takes the first TextView whose text matches exactly; if none matches, the test fails
		// with "no" and the text.
		for (TextView view : SellerFixture.texts(section)) {
			if (view.getText().toString().equals(text)) {
				(box ? ((ViewGroup) view.getParent()).getChildAt(0) : view).performClick();
				return;
			}
		}
		throw new AssertionError("no " + text);
	}
}
