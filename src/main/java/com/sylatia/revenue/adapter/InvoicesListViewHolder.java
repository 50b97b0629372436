/*
 * Binds an InvoicesData row to five TextViews: the title as given, the invoice date after a label,
 * and three money figures. Each money figure is formatted by StringUtils.formatTwoDecimals and
 * shown after its own label.
 */
package com.sylatia.revenue.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import app.util.StringUtils;

import com.sylatia.revenue.R;
import com.sylatia.revenue.entity.InvoicesData;

public class InvoicesListViewHolder extends BaseViewHolder<InvoicesData> {

    public TextView titleText;
    public TextView factReceivedText;
    public TextView invoicesFeeText;
    public TextView invoiceDateText;
    public TextView invoiceTotalText;

    public InvoicesListViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_invoices_list);
        // Views are looked up once in the constructor, so bindData only sets text. Each call
        // overwrites all five fields, leaving nothing from a recycled row.
        titleText = (TextView) findView(R.id.tv_title);
        factReceivedText = (TextView) findView(R.id.tv_fact_received);
        invoicesFeeText = (TextView) findView(R.id.tv_invoices_fee);
        invoiceDateText = (TextView) findView(R.id.tv_invoice_date);
        invoiceTotalText = (TextView) findView(R.id.tv_invoice_total);
    }

    @Override
    public void bindData(InvoicesData o) {
        titleText.setText(o.getTitle());
        invoicesFeeText.setText("当月开票：" + StringUtils.formatTwoDecimals(o.getInvoicesFee()));
        invoiceDateText.setText("开票日期：" + o.getInvoiceDate());
        factReceivedText.setText("当月实收：" + StringUtils.formatTwoDecimals(o.getFactReceived()));
        invoiceTotalText.setText("当月开票额：" + StringUtils.formatTwoDecimals(o.getInvoicesTotal()));
    }
}
