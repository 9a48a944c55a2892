package com.daltarex.app.adapter;

import android.view.View;
import android.widget.TextView;

import com.daltarex.app.R;
import com.daltarex.app.bean.CollectionGoodsBean;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** A collected goods row shows the goods' name, its price after the currency sign, and its summary. */
@RunWith(RobolectricTestRunner.class)
public class CollectionGoodsAdapterTest {

	@Test
	public void rowShowsNamePriceAndSummary() {
		if (!ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(RuntimeEnvironment.getApplication()));
		}
		List<CollectionGoodsBean.ResponseData.Rows> rows = new ArrayList<CollectionGoodsBean.ResponseData.Rows>();
		for (String name : new String[] { "茶杯", "雨伞" }) {
			CollectionGoodsBean.ResponseData.Rows row = new CollectionGoodsBean.ResponseData.Rows();
			row.name = name;
			row.price = name.length() + ".5";
			row.summary = name + "的简介";
			rows.add(row);
		}
		CollectionGoodsAdapter adapter = new CollectionGoodsAdapter(RuntimeEnvironment.getApplication(), rows);

		assertEquals(2, adapter.getCount());
		View second = adapter.getView(1, null, null);
		assertEquals("雨伞", ((TextView) second.findViewById(R.id.tv_collection_title)).getText().toString());
		assertEquals("￥:2.5", ((TextView) second.findViewById(R.id.tv_collection_price)).getText().toString());
		assertEquals("雨伞的简介", ((TextView) second.findViewById(R.id.tv_collection_summary)).getText().toString());
	}
}
