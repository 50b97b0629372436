/*
 * Shows a ToPayEntity that wraps either an ExpendPlan (type 1, shown as unpaid) or an Expend (type
 * 2, shown as paid). Each branch fills the title from the linked contract, a customer line, the
 * amount, a method or date line and a remark that defaults to 无. Any other type leaves the text
 * views as they were, with only the mark made visible.
 */
package com.sylatia.revenue.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.sylatia.revenue.R;
import com.sylatia.revenue.databaseEntity.CustomersTable;
import com.sylatia.revenue.databaseEntity.PactTable;
import com.sylatia.revenue.entity.Expend;
import com.sylatia.revenue.entity.ExpendPlan;
import com.sylatia.revenue.entity.ReceiveWays;
import com.sylatia.revenue.entity.ToPayEntity;

import app.util.StringUtils;

public class ToPayItemHolder extends BaseViewHolder<ToPayEntity> {

    public TextView typeNameView;
    public TextView feeView;
    public TextView customerNameView;
    public TextView payMethodView;
    public TextView remarkView;
    public TextView dateView;
    public TextView markView;

    public Button deleteButton;


    public ToPayItemHolder(ViewGroup parent) {
        super(parent, R.layout.item_pay_list_swipe);
        typeNameView = findView(R.id.tv_type_name);
        markView = findView(R.id.tv_mark);
        feeView = findView(R.id.tv_fee);
        customerNameView = findView(R.id.tv_custname);
        payMethodView = findView(R.id.tv_pay_method);
        remarkView = findView(R.id.tv_remark);
        dateView = findView(R.id.tv_date);
        deleteButton = findView(R.id.btnDel);
    }

    @Override
    public void bindData(ToPayEntity entity) {
        markView.setVisibility(View.VISIBLE);
        switch (entity.getType()) {
            //1.代表ExpendPlan
            //2.代表Expend
            case 1:
                bindPlan(entity.getExpendPlan());
                break;
            case 2:
                bindExpend(entity.getExpend());
                break;
        }
    }

    /**
     * The title falls back to the expense's category name when no contract is found; a missing
     * customer clears the customer line.
     */
    private void bindExpend(Expend expend) {
        PactTable pactTb = expend.getPactTb(true);
        if (pactTb != null) {
            typeNameView.setText(pactTb.getName());
        } else {
            typeNameView.setText(expend.getCategoryName());
        }
        markView.setText("已支付");

        CustomersTable customerTb = expend.getCustomerTb(true);
        if (customerTb != null) {
            customerNameView.setText("客户名称：" + customerTb.getName());
        } else {
            customerNameView.setText("");
        }
        // receivedWay is converted with StringUtils.toInt before it is mapped to a payment method
        // name.
        payMethodView.setText("付款方式：" + ReceiveWays.getPayMethodName(StringUtils.toInt(expend.getReceivedWay())));
        feeView.setText(StringUtils.formatTwoDecimals(expend.getFee()));
        remarkView.setText("备注：" + StringUtils.toStringOrDefault(expend.getRemark(), "无"));
        dateView.setText(expend.getReceiveTime());
    }

    private void bindPlan(ExpendPlan expendPlan) {
        CustomersTable customerTb = expendPlan.getCustomerTb(true);
        if (customerTb != null) {
            customerNameView.setText("客户名称：" + customerTb.getName());
        } else {
            customerNameView.setText("");
        }
        PactTable pactTb = expendPlan.getPactTb(true);
        if (pactTb != null) {
            typeNameView.setText(pactTb.getName());
        } else {
            // With no contract the title is blanked, unlike the paid branch, which falls back to
            // the category name.
            typeNameView.setText("");
        }
        markView.setText("未支付");
        // Shows the amount still owed: money minus the already paid feeExpend, so 1000 and 300
        // give 700.00.
        feeView.setText(StringUtils.formatTwoDecimals(expendPlan.getMoney() - expendPlan.getFeeExpend()));
        // The payment-method view is reused here to show the expected date, and the date view is
        // hidden.
        payMethodView.setText("预计日期：" + expendPlan.getDate());
        remarkView.setText("备注：" + StringUtils.toStringOrDefault(expendPlan.getRemark(), "无"));
        dateView.setVisibility(View.GONE);
    }
}
