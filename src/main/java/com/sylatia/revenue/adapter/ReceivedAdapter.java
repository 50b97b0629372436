/*
 * Creates a ReceiverViewHolder for every row regardless of view type and relies on BaseListAdapter
 * for the data and clicks.
 */
package com.sylatia.revenue.adapter;

import android.content.Context;
import android.view.ViewGroup;

public class ReceivedAdapter extends BaseListAdapter {
    public ReceivedAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReceiverViewHolder(parent);
    }
}
