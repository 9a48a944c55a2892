package com.daltarex.app.view;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.daltarex.app.MallTestSupport;
import com.daltarex.app.R;
import com.daltarex.app.banner.AddGoodActivity;
import com.daltarex.app.constant.SPConstrant;
import com.daltarex.app.main.MainActivity;
import com.daltarex.app.utils.SPUtil;
import com.daltarex.stub.Store;
import com.daltarex.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The seller's goods-category popup on the add-goods screen: choosing a category and adding one. */
@RunWith(RobolectricTestRunner.class)
public class PopwTest {

	@Test
	public void sellerChoosesACategoryAndAddsANewOne() {
		String tag = String.valueOf(System.nanoTime());
		MainActivity main = MallTestSupport.main();
		Map<String, Object> user = MallTestSupport.login();
		Map<String, Object> own = MallTestSupport.shop("自营店" + tag, "user_id", user.get("id"));
		SPUtil.put(main, "mid", own.get("id")); // as SellerCenter leaves it
		Map<String, Object> drinks = Store.insert("sort", StubServer.map("name", "饮料" + tag, "parent_id", 0,
				"merchant_id", own.get("id")));
		Store.insert("goods", StubServer.map("goodname", "可乐" + tag, "merchant_id", own.get("id"), "sort_id", drinks.get("id")));
		Store.insert("goods", StubServer.map("goodname", "散货" + tag, "merchant_id", own.get("id"), "sort_id", 0));

		AddGoodActivity add = MallTestSupport.start(AddGoodActivity.class, new Intent(main, AddGoodActivity.class));
		add.findViewById(R.id.rl_classification).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		View content = popup.getContentView();
		View row = (View) MallTestSupport.shown(content, "饮料" + tag).getParent();
		assertEquals("1件商品", ((TextView) row.findViewById(R.id.tv_totoal_goods_count)).getText().toString());
		((CheckBox) row.findViewById(R.id.cb_add_type)).setChecked(true);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("饮料" + tag, SPUtil.getString(main, SPConstrant.TYPENAME));
		assertEquals(((Number) drinks.get("id")).intValue(), SPUtil.getInt(main, "typeId"));

		popup.dismiss();
		assertEquals("饮料" + tag, ((TextView) add.findViewById(R.id.tv_type)).getText().toString());

		add.findViewById(R.id.rl_classification).performClick();
		content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		MallTestSupport.shown(content, "饮料" + tag);
		content.findViewById(R.id.tv_add_type).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.bt_add_good_type).performClick();
		assertEquals("分类名称为空", ShadowToast.getTextOfLatestToast());
		((EditText) dialog.findViewById(R.id.et_add_good_type_name)).setText("零食" + tag);
		dialog.findViewById(R.id.bt_add_good_type).performClick();
		MallTestSupport.shown(content, "零食" + tag);
		assertEquals(own.get("id"), Store.first("sort", "name", "零食" + tag).get("merchant_id"));
	}
}
