/*
 * Creates a TeamRoleHolder for every row, whatever the view type, and inherits all list handling
 * from BaseListAdapter.
 */
package com.sylatia.revenue.adapter;

import android.content.Context;
import android.view.ViewGroup;

public class GenericListAdapter extends BaseListAdapter {


    public GenericListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TeamRoleHolder(parent);
    }
}
