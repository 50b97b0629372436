package com.sylatia.revenue.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Every row is a ReceiverPlanViewHolder built with the current enabled flag. Changing the flag
 * affects only holders created afterwards.
 */
public class ToggleSelectAdapter extends BaseListAdapter {

    public boolean enabled;

    public ToggleSelectAdapter(Context context) {
        super(context);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReceiverPlanViewHolder(parent,enabled);
    }
}
