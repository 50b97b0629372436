/*
 * Looks up the nested list and the customer and contract name views of an item_huikuan row when
 * the holder is created. setData passes the contract to the base holder and sets none of these
 * views itself.
 */
package com.sylatia.jihetong.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import com.sylatia.haoxilib.ui.easyrecyclerview.adapter.BaseViewHolder;
import com.sylatia.revenue.R;
import com.sylatia.revenue.entity.Contract;
import com.sylatia.revenue.widget.MyListView;

public class HuiKuanViewHolder extends BaseViewHolder<Contract> {
    MyListView mListView = $(R.id.mListView);
    TextView tv_customername = $(R.id.tv_customername);
    TextView tv_contract_name = $(R.id.tv_contract_name);

    public HuiKuanViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_huikuan);
    }

    @Override
    public void setData(Contract data) {
        super.setData(data);

    }
}
