/*
 * Drives the seller's add-goods screen against the stub Store. It seeds one category holding one
 * goods, then checks the category popup: an empty name is refused, two new categories are added,
 * and the newest is ticked. It then saves one goods with that category and checks the stored row,
 * and opens a second add-goods screen that must start on the same category and publish another
 * goods. The SellerFixture built in setUp supplies the shop, the context and the gallery photos.
 * The SPUtil "typeId" value is the shared state the test watches between the two screens.
 */
package com.daltarex.app.banner;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.daltarex.app.MallTestSupport;
import com.daltarex.app.R;
import com.daltarex.app.TestServer;
import com.daltarex.app.utils.SPUtil;
import com.daltarex.stub.Store;
import com.daltarex.stub.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Choosing and adding goods categories (the GoodCategoryPopupWindow popup of 添加商品), then two goods in a row. */
@RunWith(RobolectricTestRunner.class)
public class AddGoodCategoryTest {
	/**
	 * Fixture rebuilt before each test; its shop id ties the seeded category and goods to this
	 * seller, and its context is where the "typeId" preference is read.
	 */
	private SellerFixture f;

	@Before
	public void setUp() {
		f = new SellerFixture().start().seller().sellerCenter();
	}

	@Test
	public void addedCategoryIsTickedStoredWithTheGoodsAndKeptForTheNextGoods() throws Exception {
		// The nanoTime suffix keeps names unique in the Store that tests share, so lookups by name
		// match only rows made here.
		final String existing = "旧分类" + System.nanoTime();
		// A top-level category (parent_id 0) of this shop; the goods inserted next sits in it,
		// which is why its row must read "1件商品".
		Map<String, Object> sort = Store.insert("sort", StubServer.map("parent_id", 0, "merchant_id", f.shop.get("id"), "name", existing));
		Store.insert("goods", StubServer.map("goodname", "可乐", "merchant_id", f.shop.get("id"), "sort_id", sort.get("id")));
		ActivityController<AddGoodActivity> first = Robolectric.buildActivity(AddGoodActivity.class).setup();
		final AddGoodActivity add = first.get();
		add.findViewById(R.id.rl_classification).performClick();
		// One reference to the popup's content view is kept and queried throughout, while its list
		// reloads underneath.
		final View popup = add.menuWindow.getContentView();
		// The popup fills its list only after a server round trip, so the test waits for the
		// seeded name before reading any row.
		assertTrue(TestServer.idleUntil(new TestServer.Condition() {
			public boolean done() {
				return MallTestSupport.shows(popup, existing);
			}
		}));

		assertEquals("1件商品", ((TextView) row(popup, existing).findViewById(R.id.tv_totoal_goods_count)).getText().toString());
		popup.findViewById(R.id.tv_add_type).performClick();
		// The dialog's name field is still empty here, which is what draws the refusal toast.
		ShadowDialog.getLatestDialog().findViewById(R.id.bt_add_good_type).performClick();
		assertEquals("分类名称为空", ShadowToast.getTextOfLatestToast());

		// two added in a row: each category shows once, after 未分类
		final String before = "先加" + System.nanoTime();
		final String name = "新分类" + System.nanoTime();
		// Each pass opens a fresh dialog, so getLatestDialog always returns the one just opened
		// for that name.
		for (final String added : new String[] { before, name }) {
			popup.findViewById(R.id.tv_add_type).performClick();
			Dialog dialog = ShadowDialog.getLatestDialog();
			((EditText) dialog.findViewById(R.id.et_add_good_type_name)).setText(added);
			dialog.findViewById(R.id.bt_add_good_type).performClick();
			// Checked right after the click, before the server answers: adding must not drop the
			// rows already listed.
			assertTrue(names(popup).contains(existing));
			assertTrue(TestServer.idleUntil(new TestServer.Condition() {
				public boolean done() {
					return Store.first("sort", "name", added) != null;
				}
			}));
		}
		assertTrue(TestServer.idleUntil(new TestServer.Condition() {
			public boolean done() {
				// Exact list equality fails on a duplicated row or a wrong order: 未分类 first, then
				// the seeded category, then the two added ones in the order they were added.
				return names(popup).equals(Arrays.asList("未分类", existing, before, name));
			}
		}));
		// The stored id is the value that both the "typeId" preference and the saved goods'
		// sort_id must match.
		final int sortId = (Integer) Store.first("sort", "name", name).get("id");
		// tick the new row (again, until the popup has read the category back from the server)
		assertTrue(TestServer.idleUntil(new TestServer.Condition() {
			public boolean done() {
				// row() is looked up on every poll because the list's child views can be replaced
				// when the popup reloads.
				row(popup, name).findViewById(R.id.cb_add_type).performClick();
				return SPUtil.getInt(f.context, "typeId") == sortId;
			}
		}));
		// Confirming copies the chosen name into the screen's type field.
		popup.findViewById(R.id.rl_button_add_good).performClick();
		assertEquals(name, ((TextView) add.findViewById(R.id.tv_type)).getText().toString());

		String one = "收纳盒" + System.nanoTime();
		fill(add, one);
		// The save button stores the goods with issell 2; the submit button used for the second
		// goods stores issell 1.
		add.findViewById(R.id.bt_save_good_ck).performClick();
		assertTrue(TestServer.idleUntil(new TestServer.Condition() {
			public boolean done() {
				return add.isFinishing();
			}
		}));
		// The first screen is fully torn down before the second is built, so the second can only
		// get its category from saved state.
		first.pause().stop().destroy();
		Map<String, Object> stored = Store.first("goods", "goodname", one);
		assertEquals(2, stored.get("issell"));
		assertEquals(sortId, stored.get("sort_id"));

		// the next goods opens with the category chosen before and carries only its own pictures
		ActivityController<AddGoodActivity> next = Robolectric.buildActivity(AddGoodActivity.class).setup();
		final AddGoodActivity second = next.get();
		assertEquals(name, ((TextView) second.findViewById(R.id.tv_type)).getText().toString());
		String two = "挂钩" + System.nanoTime();
		fill(second, two);
		second.findViewById(R.id.bt_submit).performClick();
		assertTrue(TestServer.idleUntil(new TestServer.Condition() {
			public boolean done() {
				return second.isFinishing();
			}
		}));
		next.pause().stop().destroy();
		Map<String, Object> published = Store.first("goods", "goodname", two);
		assertEquals(1, published.get("issell"));
		assertEquals(sortId, published.get("sort_id"));
		List<?> images = (List<?>) published.get("images");
		assertEquals(1, images.size());
		assertTrue((Integer) ((Map<?, ?>) images.get(0)).get("id") > (Integer) stored.get("id"));
	}

	/** One cover and one description picture from the gallery, a name, price and stock. */
	private void fill(final AddGoodActivity add, String name) throws Exception {
		// Two gallery photos are prepared, then one is picked after tapping position 0 of each
		// grid: the cover grid first, then the description grid.
		f.photos(2);
		((AdapterView<?>) add.findViewById(R.id.noScrollgridview)).performItemClick(null, 0, 0);
		SellerFixture.pick(add, 1);
		((AdapterView<?>) add.findViewById(R.id.noScrollgridview_two)).performItemClick(null, 0, 0);
		SellerFixture.pick(add, 1);
		((EditText) add.findViewById(R.id.goods_name)).setText(name);
		((EditText) add.findViewById(R.id.et_good_price)).setText("9.9");
		((EditText) add.findViewById(R.id.et_kc)).setText("3");
	}

	/** The names of the popup's rows, in order. */
	private static List<String> names(View popup) {
		// Each row is built through the adapter with a null convertView, so every item is read,
		// including rows that are not laid out.
		ListView list = (ListView) popup.findViewById(R.id.lv_add_good_new_type);
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			names.add(((TextView) row.findViewById(R.id.tv_add_type_typename)).getText().toString());
		}
		return names;
	}

	/** The popup row showing the category name. */
	private static View row(View popup, String name) {
		// Unlike names(), this scans only the list's attached children, so the row must already be
		// laid out to be found.
		ViewGroup list = (ViewGroup) popup.findViewById(R.id.lv_add_good_new_type);
		for (int i = 0; i < list.getChildCount(); i++) {
			if (MallTestSupport.shows(list.getChildAt(i), name)) {
				return list.getChildAt(i);
			}
		}
		// assertNotNull on a literal null always fails, with the missing name in the message; the
		// return after it only satisfies the compiler.
		assertNotNull("no row " + name, null);
		return null;
	}
}
