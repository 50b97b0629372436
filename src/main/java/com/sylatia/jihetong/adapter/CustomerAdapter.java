/*
 * Creates a CustomerViewHolder for every view type and passes it the current selectedId. Each
 * holder keeps the id it was built with, so setSelectedId only affects holders created after the
 * call.
 */
package com.sylatia.jihetong.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.sylatia.haoxilib.ui.easyrecyclerview.adapter.BaseViewHolder;
import com.sylatia.haoxilib.ui.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class CustomerAdapter extends RecyclerArrayAdapter {

    private String selectedId;

    public void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
    }

    public CustomerAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new CustomerViewHolder(parent, selectedId);
    }
}
