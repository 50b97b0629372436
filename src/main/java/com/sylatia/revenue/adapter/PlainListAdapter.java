/*
 * Makes every row, whatever its view type, a ToPayItemHolder built from the parent; all other list
 * behaviour comes from BaseListAdapter.
 */
package com.sylatia.revenue.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class PlainListAdapter extends BaseListAdapter {

    public PlainListAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ToPayItemHolder(parent);
    }

}
