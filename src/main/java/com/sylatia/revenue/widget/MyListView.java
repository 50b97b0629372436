/*
 * List view that measures its full content height, so every row shows when it sits inside a
 * scrolling parent.
 */
package com.sylatia.revenue.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class MyListView extends ListView {

    public MyListView(Context context) {
        super(context);
    }

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 高度按最大值测量，使内容全部展开
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        // The size is Integer.MAX_VALUE >> 2 so it fits beside the two mode bits of a measure
        // spec.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
