package com.daltarex.app.http;

import static org.junit.Assert.assertEquals;

import com.daltarex.app.bean.NearGoodsInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The found tab's nearby goods: a row shows its first image and its default specification's
 * prices; a row without that specification is left out.
 */
@RunWith(RobolectricTestRunner.class)
public class JsonParesNearbyTest {

	@Test
	public void nearbyGoodsTakeTheFirstImageAndSkipRowsWithoutASpecification() {
		List<NearGoodsInfo> goods = new ArrayList<NearGoodsInfo>();
		JsonPares.parseNearByGoods("{\"code\":\"1001\",\"responseData\":{\"rows\":["
				+ "{\"id\":7,\"goodname\":\"茶\",\"images\":[{\"imageurl\":\"a.png\"},{\"imageurl\":\"b.png\"}],\"imageurl\":\"c.png\","
				+ "\"deafultgoodmarqu\":{\"price\":\"12.5\",\"promotion\":\"9.9\",\"sellcount\":3}},"
				+ "{\"id\":8,\"goodname\":\"无规格\",\"imageurl\":\"d.png\"},"
				+ "{\"id\":9,\"goodname\":\"饼\",\"imageurl\":\"e.png\",\"deafultgoodmarqu\":{\"price\":\"5\",\"promotion\":\"4\"}}]}}",
				goods);
		assertEquals(2, goods.size());
		assertEquals("7", goods.get(0).getId());
		assertEquals("a.png", goods.get(0).getImageUrl());
		assertEquals(12.5f, goods.get(0).getInit_price(), 0.001f);
		assertEquals(9.9f, goods.get(0).getDiscount_price(), 0.001f);
		assertEquals(3, goods.get(0).getSelledCount());
		assertEquals("9", goods.get(1).getId());
		assertEquals("e.png", goods.get(1).getImageUrl());
	}
}
