/*
 * List adapter that builds each row as a PayOrderHolder given the selectedGuid current at
 * creation.
 */
package com.sylatia.revenue.adapter;

import android.content.Context;
import android.view.ViewGroup;

public class PayOrderAdapter extends BaseListAdapter {

    //使用guid来标记是否被选中
    public String selectedGuid;


    public PayOrderAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        return new PayOrderHolder(parent, selectedGuid);
    }

    public void setSelectedGuid(String selectedGuid) {
        // Only holders created after this call see the new guid; holders that already exist keep
        // theirs.
        this.selectedGuid = selectedGuid;
    }
}
