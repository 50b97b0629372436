/*
 * Decorates a RecyclerView whose adapter shows mDatas after headerViewCount header rows.
 * getItemOffsets leaves a title-high gap above each row that starts a new tag, and onDraw fills
 * that gap with a grey band and the tag text. Both use isGroupStart, so the space reserved and the
 * title drawn always match. The list must be in the adapter's order, and setmDatas must be called
 * when the adapter gets a new list.
 */
package com.sylatia.haoxilib.ui.pinyinsort.suspension;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Draws a group title (the row's suspension tag) above the first row of each group.
 */
public class SuspensionDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int titleHeight;
    private final int textPadding;
    private List<? extends ISuspensionInterface> mDatas;
    private int headerViewCount;

    public SuspensionDecoration(Context context, List<? extends ISuspensionInterface> datas) {
        this.mDatas = datas;
        float density = context.getResources().getDisplayMetrics().density;
        // A 30dp band and a 10dp left text inset, converted to whole pixels once.
        titleHeight = (int) (30 * density);
        textPadding = (int) (10 * density);
        paint.setTextSize(16 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public SuspensionDecoration setmDatas(List<? extends ISuspensionInterface> datas) {
        this.mDatas = datas;
        return this;
    }

    public SuspensionDecoration setHeaderViewCount(int headerViewCount) {
        this.headerViewCount = headerViewCount;
        return this;
    }

    /** True when the row at the position starts a group and has a title to show. */
    private boolean isGroupStart(int position) {
        if (mDatas == null || position < 0 || position >= mDatas.size()) {
            return false;
        }
        ISuspensionInterface item = mDatas.get(position);
        if (!item.isShowSuspension() || item.getSuspensionTag() == null) {
            return false;
        }
        // A row starts a group when it is the first row or its tag differs from the row above.
        // Header rows and NO_POSITION come out negative and fail the range check above.
        return position == 0 || !item.getSuspensionTag().equals(mDatas.get(position - 1).getSuspensionTag());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view) - headerViewCount;
        if (isGroupStart(position)) {
            // Only the top is offset, which pushes the row down by the band height.
            outRect.set(0, titleHeight, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only visible group starts get a title; it is drawn beneath the items and scrolls with
        // them.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child) - headerViewCount;
            if (!isGroupStart(position)) {
                continue;
            }
            // The child's top excludes the offset, so the band fills the reserved gap from bottom
            // - titleHeight to bottom.
            int bottom = child.getTop();
            paint.setColor(Color.rgb(0xF0, 0xF0, 0xF0));
            c.drawRect(parent.getPaddingLeft(), bottom - titleHeight, parent.getWidth() - parent.getPaddingRight(), bottom, paint);
            paint.setColor(Color.DKGRAY);
            // The baseline sits half the leftover band height above the row top. For example, a
            // 90px band with 48px text puts it 21px above the row top.
            c.drawText(mDatas.get(position).getSuspensionTag(), parent.getPaddingLeft() + textPadding,
                    bottom - (titleHeight - paint.getTextSize()) / 2, paint);
        }
    }
}
