/*
 * Makes every row a CustomerViewHolder carrying the selectedGuid set at holder creation, so a
 * later setSelectedGuid reaches only holders created afterwards. getItemViewType keeps the base
 * class's answer.
 */
package com.sylatia.revenue.adapter;

import android.content.Context;
import android.view.ViewGroup;

public class CustomerSelectAdapter extends BaseListAdapter {
    private String selectedGuid;

    public CustomerSelectAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CustomerViewHolder(parent, selectedGuid);
    }

    public void setSelectedGuid(String selectedGuid) {
        this.selectedGuid = selectedGuid;
    }
}
