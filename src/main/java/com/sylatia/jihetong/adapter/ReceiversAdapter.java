/*
 * Builds a ReceiversViewHolder for every row, whatever the view type, and adds nothing else to the
 * base RecyclerArrayAdapter.
 */
package com.sylatia.jihetong.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.sylatia.haoxilib.ui.easyrecyclerview.adapter.BaseViewHolder;
import com.sylatia.haoxilib.ui.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class ReceiversAdapter extends RecyclerArrayAdapter {
    public ReceiversAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReceiversViewHolder(parent);
    }
}
