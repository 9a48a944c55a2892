/*
 * Tests the full category screens reached from the mall. A cell in MoreActivity opens
 * EightCategoryActivity filtered to that category. MoreActivityTwo, opened for resale, passes the
 * picked category to AddFxGoodActivity and finishes. Both screens lay out a large group four cells
 * per row, with an arrow that reveals the cells past the first eleven. The grid helper finds a
 * group's row once the categories have loaded, and the cells helper walks that row's view tree for
 * text cells or ImageView arrows.
 */
package com.daltarex.app.mall;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.daltarex.app.MallTestSupport;
import com.daltarex.app.R;
import com.daltarex.app.TestServer;
import com.daltarex.app.banner.AddFxGoodActivity;
import com.daltarex.app.banner.EightCategoryActivity;
import com.daltarex.app.main.MainActivity;
import com.daltarex.stub.Store;
import com.daltarex.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** All categories from the mall's 更多, and the seller's 分销 category picker built on it (店铺设置's is in ShopSettingActivityTest). */
@RunWith(RobolectricTestRunner.class)
public class MoreActivityTest {

	@Test
	public void aCategoryCellOpensTheShopListOfThatCategory() {
		String tag = String.valueOf(System.nanoTime());
		MainActivity main = MallTestSupport.main();
		// Two shops in different categories: the filtered list must show the first and not the
		// second.
		MallTestSupport.shop("中餐馆" + tag, "sort_id", MallTestSupport.id("中餐"));
		MallTestSupport.shop("西餐厅" + tag, "sort_id", MallTestSupport.id("西餐"));
		main.findViewById(R.id.tab_mall).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		main.findViewById(R.id.more_tv).performClick();
		MoreActivity more = MallTestSupport.start(MoreActivity.class, MallTestSupport.opened(main));
		// shown returns the matching view, which is then clicked.
		MallTestSupport.shown(more.findViewById(R.id.category_list), "中餐").performClick();

		Intent intent = MallTestSupport.opened(more);
		assertEquals(EightCategoryActivity.class.getName(), intent.getComponent().getClassName());
		assertTrue(intent.getBooleanExtra("isFromMoreCategory", false));
		// The category is passed by id and by name, the id looked up through MallTestSupport.id.
		assertEquals(MallTestSupport.id("中餐"), intent.getIntExtra("isFromMoreCategoryWhat", 0));
		assertEquals("中餐", intent.getStringExtra("CategoryName"));
		EightCategoryActivity list = MallTestSupport.start(EightCategoryActivity.class, intent);
		MallTestSupport.shown(list.findViewById(R.id.pull_refresh_list), "中餐馆" + tag);
		// find returns null when no view with that text is under the list.
		assertNull(MallTestSupport.find(list.findViewById(R.id.pull_refresh_list), "西餐厅" + tag));
	}

	@Test
	public void resoldGoodsCategoryPickerOpensTheGoodsOfThatCategory() {
		MainActivity main = MallTestSupport.main();
		// The extra is the string "true", not a boolean.
		Intent intent = new Intent(main, MoreActivityTwo.class).putExtra("isFromFxOrZyActivity", "true");
		MoreActivityTwo more = MallTestSupport.start(MoreActivityTwo.class, intent);
		MallTestSupport.shown(more.findViewById(R.id.category_list_two), "KTV");
		// No toast may be shown while the rows are drawn, before any tap.
		assertEquals(0, ShadowToast.shownToastCount()); // drawing the rows pops up nothing
		MallTestSupport.find(more.findViewById(R.id.category_list_two), "KTV").performClick();

		Intent next = MallTestSupport.opened(more);
		assertEquals(AddFxGoodActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("KTV", next.getStringExtra("category"));
		// The picker passes the category id as a string.
		assertEquals(String.valueOf(MallTestSupport.id("KTV")), next.getStringExtra("category_id"));
		assertTrue(more.isFinishing());
	}

	/** On a tall screen, so that both new groups show at once. */
	@Test
	@Config(qualifiers = "h1000dp")
	public void aLargeGroupShowsFourCellsPerRowAndItsArrowRevealsOnlyItsOwnHiddenCells() {
		String tag = String.valueOf(System.nanoTime());
		MainActivity main = MallTestSupport.main();
		for (String group : new String[] { "甲", "乙" }) {
			// Two new top-level groups (parent_id 0): the first has 14 children and the second 13,
			// so 3 and 2 cells lie past the first eleven.
			Map<String, Object> top = Store.insert("sort", StubServer.map("name", group + "类" + tag, "parent_id", 0, "ishot", false));
			for (int k = 0; k < (group.equals("甲") ? 14 : 13); k++) {
				Store.insert("sort", StubServer.map("name", group + k + "-" + tag, "parent_id", top.get("id"), "ishot", false));
			}
		}
		// Runs the same checks on MoreActivity and on MoreActivityTwo in resale mode.
		for (int screen = 0; screen < 2; screen++) {
			ListView list = screen == 0
					? (ListView) MallTestSupport.start(MoreActivity.class, new Intent(main, MoreActivity.class)).findViewById(R.id.category_list)
					: (ListView) MallTestSupport.start(MoreActivityTwo.class, new Intent(main, MoreActivityTwo.class)
							.putExtra("isFromFxOrZyActivity", "true")).findViewById(R.id.category_list_two);
			ViewGroup first = grid(list, "甲类" + tag), second = grid(list, "乙类" + tag);
			// The first row of the group's grid holds four cells.
			assertEquals(4, ((ViewGroup) first.getChildAt(0)).getChildCount());
			// cells with null collects the ImageViews, so exactly one arrow must sit in the group.
			assertEquals(1, cells(first, null).size());
			for (int k = 0; k < 14; k++) {
				assertEquals(1, cells(first, "甲" + k + "-" + tag).size());
				// Cells 0 to 10 are shown and cells 11 to 13 are hidden until the arrow is
				// clicked.
				assertEquals(k < 11, cells(first, "甲" + k + "-" + tag).get(0).isShown());
			}
			// Clicking the arrow must reveal cells 11 to 13.
			cells(first, null).get(0).performClick();
			for (int k = 11; k < 14; k++) {
				assertTrue(cells(first, "甲" + k + "-" + tag).get(0).isShown());
			}
			// The first group's arrow must leave the second group's hidden cells hidden.
			assertFalse(cells(second, "乙11-" + tag).get(0).isShown());
			assertFalse(cells(second, "乙12-" + tag).get(0).isShown());
		}
	}

	/** The grid of the group with this title, once the categories have arrived, with the list scrolled to its end. */
	private static ViewGroup grid(final ListView list, final String title) {
		// A one-element array lets the Condition record the found position; the last matching
		// position wins.
		final int[] at = { -1 };
		assertTrue(TestServer.idleUntil(new TestServer.Condition() {
			public boolean done() {
				for (int i = 0; i < list.getAdapter().getCount(); i++) {
					if (title.equals(list.getAdapter().getItem(i))) {
						at[0] = i;
					}
				}
				// Waits until the title is listed and no layout is pending, so the child views
				// match the adapter.
				return at[0] >= 0 && !list.isLayoutRequested();
			}
		}));
		// Scrolls by half the list height at most 50 times, stopping once the last item is
		// visible; the cap ends the loop if the list never reaches its end.
		for (int i = 0; i < 50 && list.getLastVisiblePosition() < list.getCount() - 1; i++) {
			list.scrollListBy(list.getHeight() / 2); // the new groups are the last ones
			shadowOf(Looper.getMainLooper()).idle();
		}
		// getChildAt takes an index among the visible children, so the first visible position is
		// subtracted from the row's position.
		return (ViewGroup) list.getChildAt(at[0] + 1 - list.getFirstVisiblePosition()).findViewById(R.id.adapter_category_info);
	}

	/** The text cells under view with exactly this text, or (for null) its arrows. */
	private static List<View> cells(View view, String text) {
		List<View> found = new ArrayList<View>();
		// With null, any ImageView matches; otherwise only a TextView whose text equals text
		// exactly.
		if (text == null ? view instanceof ImageView : view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
			found.add(view);
		}
		// Recurses depth-first into every child; a view that is not a ViewGroup ends the loop at
		// once.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			found.addAll(cells(((ViewGroup) view).getChildAt(i), text));
		}
		return found;
	}
}
