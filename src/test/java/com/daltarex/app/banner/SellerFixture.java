package com.daltarex.app.banner;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.daltarex.app.MallTestSupport;
import com.daltarex.app.MineSession;
import com.daltarex.app.R;
import com.daltarex.app.TestServer;
import com.daltarex.app.ablum.PickOrTakeImageActivity;
import com.daltarex.app.main.MainActivity;
import com.daltarex.app.mine.seller.SellerCenter;
import com.daltarex.app.utils.SPUtil;
import com.daltarex.stub.Store;
import com.daltarex.stub.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the seller's screens find on the device and the server: the app started into MainActivity, a
 * registered user owning a shop, logged in and through 卖家中心 (LoginActivity and SellerCenter), the
 * phone's gallery (MediaStore) holding a few photos, and goods of shops.
 */
public class SellerFixture {
	final Context context = RuntimeEnvironment.getApplication();
	MainActivity main;
	public Map<String, Object> user;
	public Map<String, Object> shop;
	public SellerCenter center;

	/** Starts the stand-in and the app's main screen (no hotspots around). */
	SellerFixture start() {
		main = MineSession.main();
		// Registered under the authority "media", which MediaStore URIs use, so the picker's
		// gallery queries reach Gallery.
		Robolectric.setupContentProvider(Gallery.class, "media");
		return this;
	}

	/** A registered user with a shop in mall category 1 of city 3401 (unless the extra keys say otherwise), logged in through LoginActivity. */
	public SellerFixture seller(Object... keyValues) {
		// The nanoTime suffix keeps user and shop names apart from those of other tests in the
		// same Store.
		String name = "seller" + System.nanoTime();
		user = MineSession.login(name);
		List<Object> keys = new ArrayList<Object>(Arrays.asList("user_id", user.get("id"), "sort_id", 1, "location",
				StubServer.map("latitude", "31.8206", "longitude", "117.2272")));
		// Extra keys go after the defaults so that, as the method's contract says, they can
		// replace them.
		keys.addAll(Arrays.asList(keyValues));
		shop = MallTestSupport.shop("店" + name, keys.toArray());
		return this;
	}

	/** Opens 卖家中心 and waits until it has stored the user's shop, as before any seller screen. */
	public SellerFixture sellerCenter() {
		center = Robolectric.buildActivity(SellerCenter.class).setup().get();
		assertTrue(TestServer.idleUntil(new TestServer.Condition() {
			public boolean done() {
				// Stays false until 卖家中心 has stored the shop's id under "mid"; the id is unboxed
				// for the comparison.
				return SPUtil.getInt(context, "mid") == (Integer) shop.get("id");
			}
		}));
		return this;
	}

	/** Opens 卖家中心, taps a button; returns the screen it starts. */
	Intent fromSellerCenter(int button) {
		sellerCenter();
		center.findViewById(button).performClick();
		return shadowOf(center).getNextStartedActivity();
	}

	/** A goods row as add.do and marque/add.do leave it. */
	static Map<String, Object> goods(Map<String, Object> shop, String name, int issell, double price, int sales,
			int isdistribution, String createtime) {
		Map<String, Object> marque = StubServer.map("marque", "0", "marquename", "默认规格", "stock", 5,
				"price", price, "promotion", price, "parent_id", "0", "sellcount", 0);
		return Store.insert("goods", StubServer.map("goodname", name, "name", name, "summary", name,
				"description", name, "merchant_id", shop.get("id"), "sort_id", 0, "merchantsort_id",
				shop.get("sort_id"), "issell", issell, "ispromotion", 2, "isdistribution", isdistribution,
				"isrecommend", 2, "rebate", sales % 7, "logistics", 0, "state", 1, "createtime", createtime,
				"sales", sales, "images", new ArrayList<Object>(), "deafultgoodmarqu", marque,
				"default_price", price));
	}

	/** Puts n new photos into the phone's gallery and returns their paths. */
	List<String> photos(int n) throws Exception {
		List<String> paths = new ArrayList<String>();
		for (int i = 0; i < n; i++) {
			File file = new File(context.getCacheDir(), "IMG_" + System.nanoTime() + ".jpg");
			Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
			// Adding i makes each photo differ: i = 2 gives 0xff33669b.
			bitmap.eraseColor(0xff336699 + i);
			FileOutputStream out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.close();
			// Inserted at the front, so the gallery lists newest first and pick() ticks the latest
			// photos.
			Gallery.paths.add(0, file.getPath());
			paths.add(file.getPath());
		}
		return paths;
	}

	/** In the picker the grid opened, ticks the newest `count` photos and taps 完成; returns the picker's answer. */
	static void pick(Activity opener, int count) {
		Intent request = shadowOf(opener).getNextStartedActivityForResult().intent;
		PickOrTakeImageActivity picker = Robolectric.buildActivity(PickOrTakeImageActivity.class, request).setup().get();
		AdapterView<?> grid = (AdapterView<?>) picker.findViewById(R.id.gv_pick_image);
		// Ticks positions 1 to count; position 0 is left alone.
		for (int i = 1; i <= count; i++) {
			grid.performItemClick(null, i, i);
		}
		picker.findViewById(R.id.rl_button).performClick();
		// Hands the picker's result back to the opener as onActivityResult would get it.
		shadowOf(opener).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
	}

	/** Every TextView under view. */
	static List<TextView> texts(View view) {
		List<TextView> found = new ArrayList<TextView>();
		if (view instanceof TextView) {
			found.add((TextView) view);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				found.addAll(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return found;
	}

	/** The phone's gallery: the images MediaStore lists, newest first. */
	public static class Gallery extends ContentProvider {
		/**
		 * Static, so one list serves every fixture in the process; photos from earlier tests stay
		 * in it.
		 */
		static final List<String> paths = new ArrayList<String>();

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(projection);
			for (int i = 0; i < paths.size(); i++) {
				// Each row has exactly two values, an id counting from 1 and the path, so the
				// projection must name exactly two columns or addRow throws.
				cursor.addRow(new Object[] { i + 1, paths.get(i) });
			}
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			return "image/jpeg";
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}
}
