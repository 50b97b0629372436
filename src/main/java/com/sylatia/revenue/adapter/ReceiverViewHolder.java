/*
 * Binds a Receiver record to a row showing the contract name, customer name, time, amount and
 * method, plus an optional receive number, an optional remark and an icon. Every view whose
 * content depends on the item is reset or rewritten on each bind, because RecyclerView reuses the
 * holder across items.
 */
package com.sylatia.revenue.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.StringUtils;

import com.sylatia.revenue.R;
import com.sylatia.revenue.entity.Receiver;

public class ReceiverViewHolder extends BaseViewHolder<Receiver> {

    public TextView titleText;
    public TextView customerText;
    public TextView dateText;
    public TextView moneyText;
    public TextView methodText;
    public TextView numberText;
    public TextView remarkText;

    public ImageView overImage;

    public ReceiverViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_received);
        titleText = (TextView) findView(R.id.tv_title);
        customerText = (TextView) findView(R.id.tv_customername);
        dateText = (TextView) findView(R.id.tv_date);
        moneyText = (TextView) findView(R.id.tv_money);
        methodText = (TextView) findView(R.id.tv_method);
        numberText = (TextView) findView(R.id.tv_number);
        remarkText = (TextView) findView(R.id.tv_remark);
        overImage = (ImageView) findView(R.id.iv_over);
    }

    @Override
    public void bindData(Receiver o) {
        // The icon starts hidden and becomes visible only when the item has a contract and
        // isShowIcon is true.
        overImage.setVisibility(View.GONE);
        // Title and customer text are cleared first so a recycled row never keeps older values
        // when there is no contract.
        titleText.setText("");
        customerText.setText("");
        if (o.getContract() != null) {
            titleText.setText(o.getContract().getName());
            // The customer label is written before the customer null check, so a contract without
            // a customer still shows the label with no name.
            customerText.setText("客户名称：");
            if (o.getContract().getCustomer() != null) {
                customerText.setText("客户名称：" + StringUtils.toTrimmedString(o.getContract().getCustomer().getName()));
            }
            if (o.isShowIcon() == true) {
                overImage.setVisibility(View.VISIBLE);
            }
        }
        dateText.setText("收款时间：" + o.getReceiveTime());
        moneyText.setText("收款金额：" + StringUtils.formatTwoDecimals(o.getFee()) + "元");
        // getReceiveWay is dereferenced without a check, so every bound item needs a non-null
        // receive way.
        methodText.setText("收款方式：" + o.getReceiveWay().getName());
        // A blank number or remark hides its row and also clears its text.
        if (StringUtils.isBlank(o.getReceiveNumber())) {
            numberText.setVisibility(View.GONE);
            numberText.setText("");
        } else {
            numberText.setVisibility(View.VISIBLE);
            numberText.setText("单\t 据\t号：" + o.getReceiveNumber());
        }
        if (StringUtils.isBlank(o.getRemark())) {
            remarkText.setVisibility(View.GONE);
            remarkText.setText("");
        } else {
            remarkText.setVisibility(View.VISIBLE);
            remarkText.setText("备注信息：" + o.getRemark());
        }

    }
}
