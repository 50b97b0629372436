/*
 * Builds an InvoicesListViewHolder for every row, ignoring the view type; binding, click handling
 * and list updates come from BaseListAdapter.
 */
package com.sylatia.revenue.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class InvoicesListAdapter extends BaseListAdapter {

    public InvoicesListAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new InvoicesListViewHolder(parent);
    }
}
