/*
 * Creates a ToPayOrderListViewHolderNew for every row regardless of view type, leaving the data
 * and clicks to BaseListAdapter.
 */
package com.sylatia.revenue.adapter;

import android.content.Context;
import android.view.ViewGroup;

public class ToPayOrderListAdapter extends BaseListAdapter {
    public ToPayOrderListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ToPayOrderListViewHolderNew(parent);
    }
}
