/*
 * Creates a ContractViewHolder for every row regardless of view type, keeping all list handling in
 * BaseListAdapter.
 */
package com.sylatia.revenue.adapter;

import android.content.Context;
import android.view.ViewGroup;

public class ContractAdapter extends BaseListAdapter {

    public ContractAdapter(Context context) {
        super(context);
    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ContractViewHolder(parent);
    }
}
