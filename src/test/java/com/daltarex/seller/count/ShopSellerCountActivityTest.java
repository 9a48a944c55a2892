package com.daltarex.seller.count;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.daltarex.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShopSellerCountActivityTest {

	/** The statistics screen (opened from 卖家中心 without extras) draws its six points as a line chart (its colours were "" and threw); back closes it. */
	@Test
	public void chartDrawsItsPointsAndBackCloses() {
		ShopSellerCountActivity activity = Robolectric.buildActivity(ShopSellerCountActivity.class).setup().get();

		View chart = activity.findViewById(R.id.chart);
		chart.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
		chart.layout(0, 0, 600, 400);
		final List<float[]> points = new ArrayList<float[]>();
		chart.draw(new Canvas(Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888)) {
			@Override
			public void drawCircle(float cx, float cy, float radius, Paint paint) {
				if (paint.getColor() == 0xFFFF602A) {
					points.add(new float[] { cx, cy });
				}
			}
		});
		assertEquals(6, points.size());
		float top = Float.MAX_VALUE;
		float bottom = -Float.MAX_VALUE;
		for (float[] p : points) {
			top = Math.min(top, p[1]);
			bottom = Math.max(bottom, p[1]);
		}
		assertEquals(top, points.get(4)[1], 0.01f); // 22, the most
		assertEquals(bottom, points.get(1)[1], 0.01f); // 2, the least
		assertTrue(points.get(0)[0] < points.get(5)[0]);

		activity.findViewById(R.id.iv_fanhui).performClick();
		assertTrue(activity.isFinishing());
	}
}
