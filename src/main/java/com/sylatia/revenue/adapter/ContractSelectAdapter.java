/*
 * Makes each row a ContractViewHolder2 that receives selectedGuid when the holder is created, so
 * setSelectedGuid only reaches holders created after the call.
 */
package com.sylatia.revenue.adapter;

import android.content.Context;
import android.view.ViewGroup;

public class ContractSelectAdapter extends BaseListAdapter {

    private String selectedGuid;

    public ContractSelectAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ContractViewHolder2(parent,selectedGuid);
    }

    public void setSelectedGuid(String selectedGuid) {
        this.selectedGuid = selectedGuid;
    }
}
