/*
 * A RecyclerView adapter base that puts one footer row after the data rows and tracks a load state
 * for it. getItemCount adds the footer, and getItemViewType marks the last position as the footer.
 * Callers set the state with setState, and subclasses binding the footer read getStateDescription
 * for its hint and getProgressBarVisiable for its progress bar.
 */
package com.sylatia.haoxilib.adapter;

import android.content.Context;
import android.view.View;

import com.sylatia.haoxilib.R;

public abstract  class BaseLoadRecyclerAdapter<T>  extends BaseRecyclerAdapter<T> {
    /**
     * Footer load states. setState takes any int, so values outside these five fall to the default
     * hint.
     */
    public static final int STATE_ERROR = -1;
    public static final int STATE_EMPTY = 0;
    public static final int STATE_MORE = 1;
    public static final int STATE_FULL = 2;
    public static final int STATE_PULL_UP = 3;

    public static int TYPE_ITEM = 0;
    public static int TYPE_FOOT = 1;
    /**
     * Starts as STATE_FULL, so a new adapter shows the full hint and no progress bar until
     * setState is called.
     */
    private int state = STATE_FULL;

    public BaseLoadRecyclerAdapter(Context context) {
        super(context);
    }

    // the last position is the footer
    @Override
    public int getItemViewType(int position) {
        // With 3 data items the count is 4, so position 3 is the footer. With no data the count is
        // 1, so position 0 is the footer.
        if (position + 1 == getItemCount()) {
            return TYPE_FOOT;
        } else {
            return TYPE_ITEM;
        }
    }
    /**
     * The extra one is the footer row, which is always present, even when the list is empty.
     */
    @Override
    public int getItemCount() {
        return super.getItemCount() + 1;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
            this.state = state;
    }

    /**
     * Maps the current state to footer text. Four states come from string resources, so they need
     * the context held by the superclass.
     */
    protected String getStateDescription() {
        String hint;
        switch (state) {
            case STATE_EMPTY:
                hint = context.getString(R.string.foot_state_empty);
                break;
            case STATE_ERROR:
                hint = context.getString(R.string.foot_state_error);
                break;
            case STATE_FULL:
                hint = context.getString(R.string.foot_state_full);
                break;
            case STATE_MORE:
                hint = context.getString(R.string.foot_state_more);
                break;
            case STATE_PULL_UP:
                // This state uses a fixed literal, not a resource, so it is not localized.
                hint = "上拉加载更多";
                break;
            default:
                hint = "unknow error";
                break;
        }
        return hint;
    }
    /**
     * The progress bar is visible only in STATE_MORE. Every other state, including error and
     * empty, hides it.
     */
    protected int getProgressBarVisiable(){
        return state== STATE_MORE?View.VISIBLE:View.GONE;
    }
}
