/*
 * Binds one Contract to a row showing its name, its planned collection date and a select marker.
 * The marker is on only when the contract's guid equals the non-blank selectedGuid captured at
 * construction.
 */
package com.sylatia.revenue.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import app.util.StringUtils;

import com.sylatia.revenue.R;
import com.sylatia.revenue.entity.Contract;

public class ContractViewHolder2 extends BaseViewHolder<Contract> {

    private TextView nameView;
    private TextView selectView;
    private TextView dateView;
    private String selectedGuid;

    public ContractViewHolder2(ViewGroup parent,String selectedGuid) {
        super(parent, R.layout.item_choose_contract);

        nameView = (TextView) findView(R.id.tv_name);
        selectView = (TextView) findView(R.id.rdo_select);
        dateView = (TextView) findView(R.id.tv_date);
        this.selectedGuid = selectedGuid;
    }

    @Override
    public void bindData(Contract contract) {
        // Cleared first so a reused holder does not keep the mark from its previous contract.
        selectView.setSelected(false);
        nameView.setText(contract.getName());
        String nextToReceiveDate = contract.getNextToReceiveDate();
        if (StringUtils.isBlank(nextToReceiveDate)) {
            // The label reads "planned collection time", and "无" (none) is shown when the contract
            // has no date.
            dateView.setText("计划收款时间: 无");
        } else {
            dateView.setText("计划收款时间: " + nextToReceiveDate);
        }

        if (StringUtils.notBlank(selectedGuid) && selectedGuid.equals(contract.getGuid())) {
            selectView.setSelected(true);
        }
    }
}
