/*
 * A RecyclerView adapter over PayUnitEntity items. Items whose view type is 2 get a footer holder
 * and all others get a PayUnitViewHolder, which is handed this adapter so rows can reach the
 * shared amount.
 */
package com.sylatia.revenue.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sylatia.revenue.entity.PayUnitEntity;

public class PayUnitAdapter extends BaseListAdapter {

    public double amount;

    public PayUnitAdapter(Context context) {
        super(context);
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 2) {
            return new PayDetailFooterHolder(parent);
        }
        return new PayUnitViewHolder(parent, this);
    }

    @Override
    public int getItemViewType(int position) {
        // The cast assumes every item in dataList is a PayUnitEntity. Every view type other than 2
        // is reported as 1.
        final PayUnitEntity unit = (PayUnitEntity) dataList.get(position);
        if (unit.getViewType() == 2) {
            return 2;
        }
        return 1;
    }
}
