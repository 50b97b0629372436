/*
 * Binds a Customer's name and turns on the select marker only when its guid equals the non-blank
 * selectedGuid given at construction.
 */
package com.sylatia.revenue.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import app.util.StringUtils;

import com.sylatia.revenue.R;
import com.sylatia.revenue.entity.Customer;

public class CustomerViewHolder extends BaseViewHolder<Customer> {

    private TextView nameView;
    private TextView selectView;
    private String selectedGuid;

    public CustomerViewHolder(ViewGroup parent, String selectedGuid) {
        super(parent, R.layout.item_customer);
        nameView = (TextView) findView(R.id.tv_name);
        selectView = (TextView) findView(R.id.rdo_select);
        this.selectedGuid = selectedGuid;
    }

    @Override
    public void bindData(Customer customer) {
        // Cleared first so a reused holder does not carry over the previous customer's mark.
        selectView.setSelected(false);
        nameView.setText(customer.getName());
        if (StringUtils.notBlank(selectedGuid) && selectedGuid.equals(customer.getGuid())) {
            selectView.setSelected(true);
        }
    }
}
