/*
 * List adapter that creates every row as a PayOrderHolder carrying the selectedGuid held at that
 * moment.
 */
package com.sylatia.revenue.adapter;

import android.content.Context;
import android.view.ViewGroup;

public class PayOrderSelectAdapter extends BaseListAdapter {

    //使用guid来标记是否被选中
    public String selectedGuid;


    public PayOrderSelectAdapter(Context context) {
        super(context);
    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        return new PayOrderHolder(parent, selectedGuid);
    }

    public void setSelectedGuid(String selectedGuid) {
        // Holders built before this call keep the old guid; only later ones get the new value.
        this.selectedGuid = selectedGuid;
    }
}
