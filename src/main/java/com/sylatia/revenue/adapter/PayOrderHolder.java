/*
 * Row holder for a pact in a payment-order list. It shows the name, the next fee to pay via
 * formatTwoDecimals, and the next pay date or a none label. It marks the row selected when the
 * pact's guid equals the guid given at construction.
 */
package com.sylatia.revenue.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import com.sylatia.revenue.R;
import com.sylatia.revenue.entity.newpays.Pact;

import app.util.StringUtils;
import app.util2.Logger;

public class PayOrderHolder extends BaseViewHolder<Pact> {
    public TextView nameView = (TextView) findView(R.id.tv_name);

    public TextView selectView = (TextView) findView(R.id.rdo_select);

    public TextView feeView = (TextView) findView(R.id.tv_fee);

    public TextView dateView = (TextView) findView(R.id.tv_date);

    /**
     * Fixed at construction. A null or blank value leaves every row unselected.
     */
    public String selectedGuid;


    public PayOrderHolder(ViewGroup parent, String selectedGuid) {
        super(parent, R.layout.item_choose_pay_order);
        this.selectedGuid = selectedGuid;
    }

    @Override
    public void bindData(Pact item) {
        // Cleared first, because a recycled holder may still show the previous row's selection.
        selectView.setSelected(false);
        nameView.setText(item.getName());
        feeView.setText(StringUtils.formatTwoDecimals(item.getNextToPayFee()));
        //  设置时间
        String nextToPayDate = item.getNextToPayDate();
        //  没有付款日期
        if (StringUtils.isBlank(nextToPayDate)) {
            dateView.setText("计划付款时间: 无");
        } else {
            dateView.setText("计划付款时间: " + nextToPayDate);
        }
        Logger.log(getClass().getName(), nextToPayDate);

        //设置选中状态
        if (StringUtils.notBlank(selectedGuid)) {
            if (selectedGuid.equals(item.getGuid())) {
                selectView.setSelected(true);
            }
        }
    }
}
