/*
 * List adapter that builds an ExpendViewHolder with a false second argument for every row,
 * whatever the view type.
 */
package com.sylatia.revenue.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class ItemListAdapter extends BaseListAdapter {

    public ItemListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        return new ExpendViewHolder(parent, false);
    }
}
