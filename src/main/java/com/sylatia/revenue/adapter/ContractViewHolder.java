/*
 * Binds a BridgeData row to a name label and a radio-style TextView whose selected state and left
 * drawable follow the item's status.
 */
package com.sylatia.revenue.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import com.sylatia.revenue.R;
import com.sylatia.revenue.entity.BridgeData;

public class ContractViewHolder extends BaseViewHolder<BridgeData> {

    public TextView nameText;
    public TextView selectRadio;

    public ContractViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_contract);

        nameText = findView(R.id.tv_name);
        selectRadio = findView(R.id.rdo_select);
    }

    @Override
    public void bindData(BridgeData o) {
        nameText.setText(o.getName());
        // Enabled states are reset first because status 9999 disables them and this view may be
        // recycled for another item.
        selectRadio.setEnabled(true);
        itemView.setEnabled(true);
        switch (o.getStatus()) {
            case 0:
                selectRadio.setSelected(false);
                selectRadio.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.rdo_unchecked, 0, 0, 0);
                break;
            case 1:
                selectRadio.setSelected(true);
                selectRadio.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.rdo_checked, 0, 0, 0);
                break;
            // Status 9999 shows the disabled drawable and still marks the radio selected, while
            // blocking both the row and the radio.
            case 9999:
                itemView.setEnabled(false);
                selectRadio.setEnabled(false);
                selectRadio.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.rdo_disabled, 0, 0, 0);
                selectRadio.setSelected(true);
                break;
        }


    }
}
