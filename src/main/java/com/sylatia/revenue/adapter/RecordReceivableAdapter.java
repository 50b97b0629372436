/*
 * Lists Contract items, creating a RecordReceivableViewHolder for every row. Unlike the raw-typed
 * sibling adapters, it fixes the element type to Contract.
 */
package com.sylatia.revenue.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.sylatia.revenue.entity.Contract;

public class RecordReceivableAdapter extends BaseListAdapter<Contract> {

    public RecordReceivableAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecordReceivableViewHolder(parent);
    }


}
