/*
 * Binds one Expend to a payment row showing customer name, a title from the contract or else the
 * category, payment method, fee to two decimals, remark and receive time. Whether the mark view
 * shows is fixed per holder by markVisible at construction. markView and deleteButton are public
 * so they can be reached from outside.
 */
package com.sylatia.revenue.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.util.StringUtils;

import com.sylatia.revenue.R;
import com.sylatia.revenue.databaseEntity.CustomersTable;
import com.sylatia.revenue.databaseEntity.PactTable;
import com.sylatia.revenue.entity.Expend;
import com.sylatia.revenue.entity.ReceiveWays;

public class ExpendViewHolder extends BaseViewHolder<Expend> {

    private TextView custNameView;
    private TextView typeNameView;
    private TextView feeView;
    private TextView payMethodView;
    private TextView remarkView;
    private TextView dateView;
    public TextView markView;
    private boolean markVisible;
    public Button deleteButton;

    public ExpendViewHolder(ViewGroup parent,boolean markVisible) {
        super(parent, R.layout.item_pay_list_swipe);
        this.markVisible = markVisible;
        typeNameView = (TextView) findView(R.id.tv_type_name);
        markView = (TextView) findView(R.id.tv_mark);
        feeView = (TextView) findView(R.id.tv_fee);
        custNameView = (TextView) findView(R.id.tv_custname);
        payMethodView = (TextView) findView(R.id.tv_pay_method);
        remarkView = (TextView) findView(R.id.tv_remark);
        dateView = (TextView) findView(R.id.tv_date);
        deleteButton = (Button) findView(R.id.btnDel);
    }

    @Override
    public void bindData(final Expend expend) {
        // Hidden, then shown again only when markVisible, so every bind sets the state explicitly.
        markView.setVisibility(View.GONE);
        if (markVisible) {
            markView.setVisibility(View.VISIBLE);
        }
        CustomersTable customerTb = expend.getCustomerTb(true);
        if (customerTb != null) {
            custNameView.setText("客户名称：" + customerTb.getName());
        } else {
            custNameView.setText("");
        }

        PactTable pactTb = expend.getPactTb(true);

        // With no linked contract, the expense's category name fills the title.
        if (pactTb != null) {
            typeNameView.setText(pactTb.getName());
        } else {
            typeNameView.setText(expend.getCategoryName(true));
        }

        int receivedWay = expend.getReceivedWay();
        // The stored int goes through StringUtils.toInt and is mapped to a display name by
        // ReceiveWays, under the "付款方式" (payment method) label.
        payMethodView.setText("付款方式：" + ReceiveWays.getPayMethodName(StringUtils.toInt(receivedWay)));
        feeView.setText(StringUtils.formatTwoDecimals(expend.getFee()));
        remarkView.setText("备注：" + StringUtils.toStringOrDefault(expend.getRemark(), "无"));
        dateView.setText(expend.getReceiveTime());
    }

}
