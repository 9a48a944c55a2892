/*
 * Tests the delivery-address list screen against the stub "consignee" table. MineSession logs in a
 * fresh user and opens main, and forms opened from the screen are fetched with MineSession.next.
 * The add helper fills the three form fields, submits, and waits for the form to finish; it serves
 * both the add form and the edit form. The screen only shows changes after a pause–resume cycle of
 * its controller, so the tests cycle it after each form. Rows are read by building views from the
 * adapter, not from laid-out children.
 */
package com.daltarex.app.banner;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.daltarex.app.MineSession;
import com.daltarex.app.R;
import com.daltarex.app.TestServer;
import com.daltarex.stub.Store;
import com.daltarex.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The delivery addresses (personal info → 收货地址): add, set the default, edit, delete; the list follows each. */
@RunWith(RobolectricTestRunner.class)
public class AddressManagerActivityTest {

	@Test
	public void addedAddressesAreListedAfterAnEmptyFormIsRefused() {
		// A unique login name gives a user with no addresses; uid then filters the consignee rows
		// to this user's.
		Object uid = MineSession.login("收货人" + System.nanoTime()).get("id");
		MineSession.main();
		ActivityController<AddressManagerActivity> controller = Robolectric.buildActivity(AddressManagerActivity.class).setup();
		final AddressManagerActivity screen = controller.get();
		assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_no_address).getVisibility());

		screen.findViewById(R.id.rl_button).performClick();
		// The form comes from the intent the screen started, not from one the test builds.
		Activity form = MineSession.next(screen);
		assertEquals(AddAddressActivity.class, form.getClass());
		// Submitting the untouched form must be refused with a toast and store nothing.
		form.findViewById(R.id.rl_button).performClick();
		assertEquals("收货信息不能为空", ShadowToast.getTextOfLatestToast());
		assertTrue(Store.where("consignee", "uid", uid).isEmpty());

		// The form that refused the empty submit is reused; add waits until it finishes.
		add(form, "张三", "13900000001", "合肥市蜀山区长江西路1号");
		screen.findViewById(R.id.rl_button).performClick();
		// The second address goes through a new form opened from the list's button.
		add(MineSession.next(screen), "李四", "13900000002", "合肥市包河区徽州大道2号");
		assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
		assertEquals(2, Store.where("consignee", "uid", uid).size());

		// Pause, stop, restart, start, resume, as when returning from the form, so the screen
		// reloads its list.
		controller.pause().stop().restart().start().resume();
		assertTrue(TestServer.idleUntil(new TestServer.Condition() {
			public boolean done() {
				return rows(screen) != null && rows(screen).getCount() == 2;
			}
		}));
		// Position 1 is the second address added: the list keeps the order in which the addresses
		// were added.
		assertEquals("13900000002", text(row(screen, 1), R.id.tv_address_manager_phone));
		assertEquals("合肥市包河区徽州大道2号", text(row(screen, 1), R.id.tv_address_manager_address));
		assertEquals(View.GONE, screen.findViewById(R.id.tv_no_address).getVisibility());
	}

	@Test
	public void settingTheDefaultEditingAndDeletingFollowTheList() {
		Object uid = MineSession.login("收货人" + System.nanoTime()).get("id");
		// uid is stored as a String and isdefault as "1" or "0"; the home address starts as the
		// default.
		final Map<String, Object> home = Store.insert("consignee", StubServer.map("uid", String.valueOf(uid),
				"consignee", "王五", "telephone", "13900000003", "shipaddr", "家里", "isdefault", "1"));
		final Map<String, Object> office = Store.insert("consignee", StubServer.map("uid", String.valueOf(uid),
				"consignee", "王五", "telephone", "13900000004", "shipaddr", "公司", "isdefault", "0"));
		MineSession.main();
		ActivityController<AddressManagerActivity> controller = Robolectric.buildActivity(AddressManagerActivity.class).setup();
		final AddressManagerActivity screen = controller.get();
		assertTrue(TestServer.idleUntil(new TestServer.Condition() {
			public boolean done() {
				return rows(screen) != null && rows(screen).getCount() == 2;
			}
		}));
		// The default row is marked by a ticked box, and the other row's default label stays
		// INVISIBLE.
		assertTrue(((CheckBox) row(screen, 0).findViewById(R.id.cb_add_type_addressmanager)).isChecked());
		assertEquals(View.INVISIBLE, row(screen, 1).findViewById(R.id.tv_address_manager_moren).getVisibility());

		// The adapter is kept so the wait below can tell when the screen has swapped in a new one
		// after reloading.
		final ListAdapter before = rows(screen);
		// A freshly built row view is clicked; its listeners act on position 1, the office
		// address.
		before.getView(1, null, lv(screen)).findViewById(R.id.cb_add_type_addressmanager).performClick();
		assertTrue(TestServer.idleUntil(new TestServer.Condition() {
			public boolean done() {
				return rows(screen) != before;
			}
		}));
		// The maps returned by Store.insert are read again after the server change, so the test
		// relies on them being the stored rows, updated in place.
		assertEquals("1", office.get("isdefault"));
		assertEquals("0", home.get("isdefault"));
		assertFalse(((CheckBox) row(screen, 0).findViewById(R.id.cb_add_type_addressmanager)).isChecked());
		assertEquals(View.VISIBLE, row(screen, 1).findViewById(R.id.tv_address_manager_moren).getVisibility());

		row(screen, 1).findViewById(R.id.tv_address_manager_edit).performClick();
		Activity form = MineSession.next(screen);
		// Edit opens a different form class, prefilled from the office row, whose default box is
		// now ticked.
		assertEquals(EditAddAddressActivity.class, form.getClass());
		assertEquals("编辑收货地址", ((TextView) form.findViewById(R.id.txt_title)).getText().toString());
		assertEquals("王五", ((EditText) form.findViewById(R.id.et_consignee)).getText().toString());
		assertEquals("公司", ((EditText) form.findViewById(R.id.et_shipaddr)).getText().toString());
		assertTrue(((CheckBox) form.findViewById(R.id.cb_isdefault)).isChecked());
		((EditText) form.findViewById(R.id.et_telephone)).setText("");
		form.findViewById(R.id.rl_button).performClick();
		assertEquals("收货信息不能为空", ShadowToast.getTextOfLatestToast());
		assertEquals("13900000004", office.get("telephone"));
		// The add helper fills all three fields and submits, so here it overwrites the edited row.
		add(form, "赵六", "13900000005", "新公司");
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
		assertEquals("赵六", office.get("consignee"));
		assertEquals("13900000005", office.get("telephone"));
		assertEquals("新公司", office.get("shipaddr"));
		// Only a lifecycle cycle reloads the list; the wait then lasts until the new address text
		// shows.
		controller.pause().stop().restart().start().resume();
		assertTrue(TestServer.idleUntil(new TestServer.Condition() {
			public boolean done() {
				return "新公司".equals(text(row(screen, 1), R.id.tv_address_manager_address));
			}
		}));
		assertEquals("13900000005", text(row(screen, 1), R.id.tv_address_manager_phone));

		// Deleting row 0, the home address, must leave only the office address.
		row(screen, 0).findViewById(R.id.tv_address_manager_delete).performClick();
		assertTrue(TestServer.idleUntil(new TestServer.Condition() {
			public boolean done() {
				return rows(screen).getCount() == 1;
			}
		}));
		assertEquals("新公司", text(row(screen, 0), R.id.tv_address_manager_address));
		// contains rather than equals, so the toast may carry more text than "删除成功".
		assertTrue(ShadowToast.getTextOfLatestToast().contains("删除成功"));
		List<Map<String, Object>> left = Store.where("consignee", "uid", uid);
		assertEquals(1, left.size());
		assertEquals(office.get("id"), left.get(0).get("id"));
	}

	/**
	 * Fills consignee, phone and address, submits, and returns only once the form is finishing, so
	 * callers can read toasts and the Store directly afterwards.
	 */
	private static void add(Activity form, String consignee, String telephone, String shipaddr) {
		((EditText) form.findViewById(R.id.et_consignee)).setText(consignee);
		((EditText) form.findViewById(R.id.et_telephone)).setText(telephone);
		((EditText) form.findViewById(R.id.et_shipaddr)).setText(shipaddr);
		form.findViewById(R.id.rl_button).performClick();
		// The parameter is not final, so a final copy is made for the anonymous Condition.
		final Activity done = form;
		assertTrue(TestServer.idleUntil(new TestServer.Condition() {
			public boolean done() {
				return done.isFinishing();
			}
		}));
	}

	private static ListView lv(Activity screen) {
		return (ListView) screen.findViewById(R.id.lv_address);
	}

	private static ListAdapter rows(Activity screen) {
		return lv(screen).getAdapter();
	}

	/**
	 * Each call builds a new view with a null convertView, so a click must go to the instance
	 * whose child was looked up.
	 */
	private static View row(Activity screen, int position) {
		return rows(screen).getView(position, null, lv(screen));
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}
}
