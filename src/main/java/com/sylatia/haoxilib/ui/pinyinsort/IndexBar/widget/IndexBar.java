/*
 * Draws the index letters in equal cells, maps a touch to a cell, and scrolls a
 * LinearLayoutManager to the first row carrying that letter. setmSourceDatas sorts the caller's
 * list in place, and row indexes in that list serve as adapter positions, so the adapter must show
 * that same list. Set needRealIndex, headerViewCount and the layout manager before handing over
 * the data, because the letters are chosen when setmSourceDatas runs.
 */
package com.sylatia.haoxilib.ui.pinyinsort.IndexBar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.sylatia.haoxilib.ui.pinyinsort.IndexBar.bean.BaseIndexPinyinBean;
import com.sylatia.haoxilib.ui.pinyinsort.IndexBar.helper.IIndexBarDataHelper;
import com.sylatia.haoxilib.ui.pinyinsort.IndexBar.helper.IndexBarDataHelperImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The letter bar beside a sorted list: touching a letter shows it in the hint view and scrolls the
 * list to the first row of that letter. setmSourceDatas sorts the rows and, with needRealIndex,
 * shows only the letters present.
 */
public class IndexBar extends View {
    public static final String[] INDEX_STRING = {"A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final IIndexBarDataHelper dataHelper = new IndexBarDataHelperImpl();
    /**
     * The letters drawn and touched. It starts as all 27 and is replaced only when setmSourceDatas
     * runs with needRealIndex on.
     */
    private List<String> indexDatas = new ArrayList<>(Arrays.asList(INDEX_STRING));
    private List<? extends BaseIndexPinyinBean> mSourceDatas;
    private boolean needRealIndex;
    /**
     * The number of adapter rows before the data rows, added to each found index when scrolling.
     */
    private int headerViewCount;
    /**
     * A fixed cell height in px; 0 shares the view's height evenly among the letters.
     */
    private int gapHeight;
    private TextView mPressedShowTextView;
    private LinearLayoutManager mLayoutManager;

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        // 12sp text, scaled by the user's font size setting.
        paint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public IndexBar setmPressedShowTextView(TextView textView) {
        this.mPressedShowTextView = textView;
        return this;
    }

    public IndexBar setNeedRealIndex(boolean needRealIndex) {
        this.needRealIndex = needRealIndex;
        return this;
    }

    public IndexBar setmLayoutManager(LinearLayoutManager layoutManager) {
        this.mLayoutManager = layoutManager;
        return this;
    }

    public IndexBar setHeaderViewCount(int headerViewCount) {
        this.headerViewCount = headerViewCount;
        return this;
    }

    public IndexBar setGapHeight(int gapHeight) {
        this.gapHeight = gapHeight;
        return this;
    }

    public IndexBar setmSourceDatas(List<? extends BaseIndexPinyinBean> sourceDatas) {
        this.mSourceDatas = sourceDatas;
        dataHelper.sortSourceDatas(sourceDatas);
        // Read at this moment, so turning needRealIndex on later changes nothing until data is set
        // again.
        if (needRealIndex) {
            indexDatas = new ArrayList<>();
            dataHelper.getSortedIndexDatas(sourceDatas, indexDatas);
        }
        // The letter count may have changed, so the view is measured again for the gapHeight case.
        requestLayout();
        return this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With gapHeight 20, 27 letters and no padding, the bar wants 540px.
        int wanted = gapHeight > 0 ? gapHeight * indexDatas.size() + getPaddingTop() + getPaddingBottom() : 0;
        // An exact spec, or no gapHeight, takes the given size. Otherwise the wanted height is
        // capped by the spec size, so 540 under an 800 limit stays 540. Width always takes the
        // spec size.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY || wanted == 0
                ? MeasureSpec.getSize(heightMeasureSpec) : Math.min(wanted, MeasureSpec.getSize(heightMeasureSpec));
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    private float itemHeight() {
        if (gapHeight > 0) {
            return gapHeight;
        }
        // For example, a bar 540px tall with no padding and 27 letters has 20px cells. No letters
        // gives 0, which turns touches off.
        return indexDatas.isEmpty() ? 0 : (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) indexDatas.size();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = itemHeight();
        for (int i = 0; i < indexDatas.size(); i++) {
            // The cell centre plus a third of the text size gives the baseline. For example, with
            // h 20 and text size 36, the first cell's baseline is 0 + 10 + 12 = 22.
            float baseline = getPaddingTop() + h * i + h / 2 + paint.getTextSize() / 3;
            canvas.drawText(indexDatas.get(i), getWidth() / 2f, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float h = itemHeight();
        // The cast truncates toward zero, so a y up to one cell above the top padding still maps
        // to the first letter. For example, y 45 with h 20 and no padding gives index 2, which is
        // C.
        int index = h <= 0 ? -1 : (int) ((event.getY() - getPaddingTop()) / h);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (index >= 0 && index < indexDatas.size()) {
                    String letter = indexDatas.get(index);
                    if (mPressedShowTextView != null) {
                        mPressedShowTextView.setVisibility(VISIBLE);
                        mPressedShowTextView.setText(letter);
                    }
                    scrollToLetter(letter);
                }
                // Returning true keeps move and up events coming to this view.
                return true;
            // Up, cancel and any other action hide the hint but do not scroll.
            default:
                if (mPressedShowTextView != null) {
                    mPressedShowTextView.setVisibility(GONE);
                }
                return true;
        }
    }

    /** Scrolls the list to the first row whose index letter is the given one. */
    public void scrollToLetter(String letter) {
        if (mLayoutManager == null || mSourceDatas == null) {
            return;
        }
        // The rows are sorted, so the first match starts the group. A letter with no rows does
        // nothing.
        for (int i = 0; i < mSourceDatas.size(); i++) {
            if (letter.equals(mSourceDatas.get(i).getBaseIndexTag())) {
                // Offset 0 puts the row at the top of the list.
                mLayoutManager.scrollToPositionWithOffset(i + headerViewCount, 0);
                return;
            }
        }
    }
}
