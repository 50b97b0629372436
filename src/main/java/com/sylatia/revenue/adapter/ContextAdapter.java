/*
 * Every row, whatever its view type, is an ExpendItemHolder built from the parent and the context
 * given to the constructor, which is kept in context2.
 */
package com.sylatia.revenue.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class ContextAdapter extends BaseListAdapter {

    Context context2;

    public ContextAdapter(Context context) {
        super(context);
        this.context2 = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ExpendItemHolder(parent, context2);
    }
}
