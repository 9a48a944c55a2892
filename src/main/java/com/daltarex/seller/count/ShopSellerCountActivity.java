/*
 * Displays one line chart built from hard-coded sample points, with an image that closes the
 * screen. onCreate sets the layout, then initView looks up the views and fills the chart, then
 * initAction attaches the click handler, so ivFanHui is assigned before the listener is set on it.
 */
package com.daltarex.seller.count;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.daltarex.app.R;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;

/**
 * 商家统计界面
 * 
 */
public class ShopSellerCountActivity extends Activity {

	private LineChart lineChart;
	private ImageView ivFanHui;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_seller_count);
		initView();
		initAction();
	}

	// 事件
	private void initAction() {
		ivFanHui.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	// 加载组件
	private void initView() {
		lineChart = (LineChart) findViewById(R.id.chart);
		ivFanHui = (ImageView) findViewById(R.id.iv_fanhui);

		lineChart.setDrawGridBackground(false);
		lineChart.setBackgroundColor(Color.WHITE);

		ArrayList<Entry> entries = new ArrayList<Entry>();

		// Each Entry pairs a y value with an x index, so the six points plot 12, 2, 12, 18, 22 and
		// 9 at positions 0 through 5.
		entries.add(new Entry(12, 0));
		entries.add(new Entry(2, 1));
		entries.add(new Entry(12, 2));
		entries.add(new Entry(18, 3));
		entries.add(new Entry(22, 4));
		entries.add(new Entry(9, 5));

		LineDataSet dataset = new LineDataSet(entries, "");
		// Cubic drawing smooths the line between points instead of joining them with straight
		// segments.
		dataset.setDrawCubic(true);
		dataset.setColor(Color.parseColor(""));
		dataset.setCircleColor(Color.parseColor(""));

		// 造数
		ArrayList<String> labels = new ArrayList<String>();
		labels.add("");
		labels.add("");
		labels.add("");
		labels.add("");
		labels.add("");
		labels.add("");
		labels.add("");

		// LineData matches the dataset to the label list by index, one label per x position.
		LineData data = new LineData(labels, dataset);

		lineChart.setData(data);
		lineChart.setDescription("");// 描述
		lineChart.setDrawBorders(false);// 边界
		lineChart.setTouchEnabled(false);// 触摸
		lineChart.setDragEnabled(true);// 拖动
		lineChart.setScaleEnabled(true);

		lineChart.getAxisRight().setEnabled(false); // 隐藏右侧的Y轴
		lineChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM); // x轴显示在底部

		// A transparent grid color hides the X axis grid lines while keeping the axis itself.
		lineChart.getXAxis().setGridColor(Color.TRANSPARENT);// 格网

		Legend mLegend = lineChart.getLegend(); // 设置比例图标示

		mLegend.setEnabled(false);// 图标

	}
}
