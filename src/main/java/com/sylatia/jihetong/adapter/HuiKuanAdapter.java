/*
 * Builds a HuiKuanViewHolder for every row, whatever the view type, so all rows use the
 * item_huikuan layout.
 */
package com.sylatia.jihetong.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.sylatia.haoxilib.ui.easyrecyclerview.adapter.BaseViewHolder;
import com.sylatia.haoxilib.ui.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class HuiKuanAdapter extends RecyclerArrayAdapter {

    public HuiKuanAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new HuiKuanViewHolder(parent);
    }

}
