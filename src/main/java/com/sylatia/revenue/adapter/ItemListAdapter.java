package com.sylatia.revenue.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class ItemListAdapter extends BaseAdapter2 {

    public ItemListAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int type) {
        // Every row uses ExpendViewHolder regardless of the type argument.
        return new ExpendViewHolder(parent, false);
    }
}
