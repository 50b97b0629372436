/*
 * List adapter whose rows are all ProjectListViewHolder instances; the data and binding come from
 * BaseListAdapter.
 */
package com.sylatia.revenue.adapter;

import android.content.Context;
import android.view.ViewGroup;

public class ProjectListAdapter extends BaseListAdapter {

    public ProjectListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ProjectListViewHolder(parent);
    }

}
