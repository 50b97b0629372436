/*
 * Chart marker that shows the highlighted entry's value to two decimals, centred horizontally on
 * the point. It sits above the point for values of zero or more and below it for negative values,
 * and its background is chosen by the same sign. refreshContent stores the entry that getYOffset
 * reads, so getYOffset relies on refreshContent having run first.
 */
package com.sylatia.revenue.widget;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylatia.revenue.R;
import com.jn.chart.components.MarkerView;
import com.jn.chart.data.Entry;

import app.util.StringUtils;

import com.jn.chart.highlight.Highlight;

public class MyMakerView extends MarkerView {

	public TextView contentView;
	public RelativeLayout contentLayout;
	public MarkerCallback callBack;
	/**
	 * Last entry passed to refreshContent; its sign decides both the vertical offset and the
	 * background.
	 */
	public Entry entry;

	public MyMakerView(Context context) {
		super(context, R.layout.cust_maker_view);

		contentView = (TextView) findViewById(R.id.tvMarkerContent);
		contentLayout = (RelativeLayout) findViewById(R.id.rl_view);
	}

	// center the marker-view horizontally on the selected value
	@Override
	public int getXOffset(float xpos) {
		int w = getWidth();
		// Shifts left by half the measured width; for example, a width of 120 gives -60, so the
		// point sits under the middle.
		return -(w / 2);
	}

	@Override
	public int getYOffset(float ypos) {
		// negative values keep the marker-view below the selected value
		if (entry.getVal() < 0) {
			return 0;
		}
		// this will cause the marker-view to be above the selected value
		return -getHeight();
	}


	@Override
	public void refreshContent(Entry e, Highlight contractService) {
		entry = e;
		contentView.setText(StringUtils.formatTwoDecimals(e.getVal()));
		// The sign test matches getYOffset, so a negative value gets the background drawn for a
		// marker below the point.
		if(e.getVal() < 0){
			contentLayout.setBackgroundResource(R.drawable.marker_bg_up);
		}else{
			contentLayout.setBackgroundResource(R.drawable.maker_bg);
		}
		super.refreshContent(e, contractService);
	}

	public void setCallBack(MarkerCallback cb) {
		callBack = cb;
	}

	public static interface MarkerCallback {
		public void onValueSelected(float value, String label);
	}

}
