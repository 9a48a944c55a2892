package com.daltarex.app.adapter;

import android.view.View;
import android.widget.TextView;

import com.daltarex.app.R;
import com.daltarex.app.bean.IsSellerAndLastGoodsBeans;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** A row of the seller's goods list shows the name, summary, default spec's price and stock, sales and collections. */
@RunWith(RobolectricTestRunner.class)
public class IsSellerAndLastAdapterTest {

	@Test
	public void rowShowsGoodsWithItsDefaultSpec() {
		if (!ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(RuntimeEnvironment.getApplication()));
		}
		IsSellerAndLastGoodsBeans beans = new Gson().fromJson("{\"code\":\"1001\",\"responseData\":{\"goodslist\":["
				+ "{\"id\":7,\"goodname\":\"帆布鞋\",\"description\":\"白色\",\"sales\":3,\"collection\":1,\"images\":[],"
				+ "\"deafultgoodmarqu\":{\"price\":59.5,\"stock\":12}}]}}", IsSellerAndLastGoodsBeans.class);
		IsSellerAndLastAdapter adapter = new IsSellerAndLastAdapter(beans.responseData.goodslist,
				RuntimeEnvironment.getApplication());

		View row = adapter.getView(0, null, null);
		assertEquals("帆布鞋", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
		assertEquals("白色", ((TextView) row.findViewById(R.id.tv_desc)).getText().toString());
		assertEquals("￥ 59.5", ((TextView) row.findViewById(R.id.default_price)).getText().toString());
		assertEquals("剩余12件", ((TextView) row.findViewById(R.id.tv_stock)).getText().toString());
		assertEquals("销量:3", ((TextView) row.findViewById(R.id.sell_count)).getText().toString());
		assertEquals("收藏:1", ((TextView) row.findViewById(R.id.tv_collection)).getText().toString());
	}
}
