package com.daltarex.seller.count;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.daltarex.app.R;
import com.github.mikephil.charting.charts.LineChart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShopSellerCountActivityTest {

	/** The statistics screen opens with its line chart (its colours were "" and threw) and back closes it. */
	@Test
	public void chartShowsAndBackCloses() {
		ShopSellerCountActivity activity = Robolectric.buildActivity(ShopSellerCountActivity.class).setup().get();

		View chart = activity.findViewById(R.id.chart);
		assertTrue(chart instanceof LineChart);
		assertEquals(View.VISIBLE, chart.getVisibility());

		activity.findViewById(R.id.iv_fanhui).performClick();
		assertTrue(activity.isFinishing());
	}
}
