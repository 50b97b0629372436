/*
 * Grid view that measures its full content height instead of a height limited by its parent. This
 * lets it sit inside a scrolling container and show every row.
 */
package com.sylatia.revenue.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MGridView extends GridView {

    public MGridView(Context context) {
        super(context);
    }

    public MGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 高度按最大值测量，使内容全部展开
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        // The size is shifted right by 2 because a measure spec keeps its mode in the top two
        // bits. Integer.MAX_VALUE >> 2 is the largest size that fits next to the mode.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
