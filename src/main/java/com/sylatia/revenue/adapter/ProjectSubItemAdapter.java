/*
 * List adapter that builds every row as a ProjectSubItemViewHolder with the item type given at
 * construction, so all rows of one adapter share that type.
 */
package com.sylatia.revenue.adapter;

import android.content.Context;
import android.view.ViewGroup;

public class ProjectSubItemAdapter extends BaseListAdapter {

    public int itemType;
    public ProjectSubItemAdapter(Context context, int type) {
        super(context);
        this.itemType = type;
    }

    /**
     * Only delegates to the base class.
     */
    @Override
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        super.setOnItemClickListener(itemClickListener);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ProjectSubItemViewHolder<>(parent, itemType);
    }
}
