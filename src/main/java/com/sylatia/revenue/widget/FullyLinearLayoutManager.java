/*
 * Because auto-measure is off, RecyclerView calls this onMeasure. It measures every row once per
 * pass, adds up their heights, and reports the width it was offered.
 */
package com.sylatia.revenue.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 嵌在 ScrollView 中的列表用：按全部子项的高度测量，列表整体展开。
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }

    /** Measured by onMeasure below, which RecyclerView calls with the adapter's current row count. */
    @Override
    public boolean isAutoMeasureEnabled() {
        return false;
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        // The width is whatever size the parent offered, whatever the spec mode.
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int height = 0;
        int count = state.getItemCount();
        for (int i = 0; i < count; i++) {
            View child = recycler.getViewForPosition(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, getPaddingLeft() + getPaddingRight(), params.width);
            // UNSPECIFIED lets each row take its full natural height instead of being capped by
            // the parent.
            int childHeightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            child.measure(childWidthSpec, childHeightSpec);
            // Example: three rows of 40 px with no margins, plus 8 px top and bottom padding, give
            // 120 + 16 = 136 px. With no rows, only the padding is reported.
            height += child.getMeasuredHeight() + params.topMargin + params.bottomMargin;
            // Handed back to the recycler so the same views can be reused when the rows are laid
            // out.
            recycler.recycleView(child);
        }
        setMeasuredDimension(widthSize, height + getPaddingTop() + getPaddingBottom());
    }
}
