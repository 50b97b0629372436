/*
 * Shows a customer's name in an item_customer row and marks rdo_select when the customer's guid
 * equals the selectedId given at construction. The mark is cleared before each bind so a reused
 * holder drops an earlier customer's selection. A null or empty id marks nothing.
 */
package com.sylatia.jihetong.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sylatia.haoxilib.ui.easyrecyclerview.adapter.BaseViewHolder;
import com.sylatia.revenue.R;
import com.sylatia.jihetong.entity.Customer;

public class CustomerViewHolder extends BaseViewHolder<Customer> {
    TextView tv_name = $(R.id.tv_name);
    TextView rdo_select = $(R.id.rdo_select);

    String selectedId;

    public CustomerViewHolder(ViewGroup parent, String selectedId) {
        super(parent, R.layout.item_customer);
        this.selectedId = selectedId;
    }

    @Override
    public void setData(Customer data) {
        super.setData(data);
        rdo_select.setSelected(false);
        tv_name.setText(data.getName());
        if (!TextUtils.isEmpty(selectedId) && selectedId.equals(data.getGuid())) {
            rdo_select.setSelected(true);
        }
    }
}
