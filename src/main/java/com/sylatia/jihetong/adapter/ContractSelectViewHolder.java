/*
 * Shows a contract's name in an item_contract row and marks rdo_select when the contract's guid
 * equals the selectedId given at construction. The mark is cleared before each bind so a reused
 * holder drops an earlier contract's selection. A null or empty id marks nothing.
 */
package com.sylatia.jihetong.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sylatia.haoxilib.ui.easyrecyclerview.adapter.BaseViewHolder;
import com.sylatia.revenue.R;
import com.sylatia.revenue.entity.Contract;

public class ContractSelectViewHolder extends BaseViewHolder<Contract> {
    TextView tv_name = $(R.id.tv_name);
    TextView rdo_select = $(R.id.rdo_select);

    String selectedId;

    public ContractSelectViewHolder(ViewGroup parent, String selectedId) {
        super(parent, R.layout.item_contract);
        this.selectedId = selectedId;
    }

    @Override
    public void setData(Contract data) {
        super.setData(data);
        rdo_select.setSelected(false);
        tv_name.setText(data.getName());
        if (!TextUtils.isEmpty(selectedId) && selectedId.equals(data.getGuid())) {
            rdo_select.setSelected(true);
        }
    }
}
