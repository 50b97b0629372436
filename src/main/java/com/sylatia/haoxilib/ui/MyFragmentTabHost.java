/*
 * A LinearLayout that, once initView is called, adds one inflated tab_indicator view per icon id,
 * each showing its drawable above the matching title text; the constructor alone adds no children.
 */
package com.sylatia.haoxilib.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylatia.haoxilib.R;

/**
 * 自定义TabHost，实现动态改变
 *
 */

public class MyFragmentTabHost extends LinearLayout{
	
	Context mContext;

	public MyFragmentTabHost(Context context) {
		super(context);
	}
	
	/**
	 * 初始化TabHost
	 * @param context
	 * @param imageViewIds
	 * @param titleViewIds
	 */
	public void initView(Context context,int[] imageViewIds,int[] titleViewIds){
		if(imageViewIds != null && imageViewIds.length > 0){
			for (int i = 0; i < imageViewIds.length; i++) {
				View view = LayoutInflater.from(context).inflate(R.layout.tab_indicator, null);
				Drawable drawable=getResources().getDrawable(imageViewIds[i]);
				TextView tv_title = (TextView)view.findViewById(R.id.tab_title);
				tv_title.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
				// titleViewIds is read at the same index, so it must be at least as long as
				// imageViewIds or this throws.
				tv_title.setText(titleViewIds[i]);
				addView(view);
			}
		}
	}
}
