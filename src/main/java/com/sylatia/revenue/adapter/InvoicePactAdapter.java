/*
 * Shows one summary row per InvoicePact by folding the pact's invoice items into labelled text
 * lines. onBindViewHolder walks the item list once and does four things: it joins the invoice
 * numbers, collects the distinct dates in first-seen order, adds up the fees and counts the items.
 * It then joins the dates and writes five labelled TextViews. The list is held by reference and
 * may be null, which getItemCount turns into zero rows.
 */
package com.sylatia.revenue.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.StringUtils;

import com.sylatia.revenue.R;
import com.sylatia.revenue.entity.InvoiceItemPact;
import com.sylatia.revenue.entity.InvoicePact;

import java.util.ArrayList;
import java.util.List;

public class InvoicePactAdapter extends RecyclerView.Adapter<InvoicePactAdapter.InvoicePactViewHolder> {

    public Context context;
    public List<InvoicePact> invoicePactList;
    public LayoutInflater inflater;

    /**
     * Only swaps the list reference and returns this for chaining; no change notification is sent
     * here.
     */
    public InvoicePactAdapter setPacts(List<InvoicePact> pactList) {
        this.invoicePactList = pactList;
        return this;
    }

    public InvoicePactAdapter(Context context, List<InvoicePact> invoicePactList) {
        this.context = context;
        this.invoicePactList = invoicePactList;
        this.inflater = LayoutInflater.from(context);
    }


    public interface InvoicePactSelectListener {
        void onSelected(String invoicePactNumber);
    }

    public InvoicePactSelectListener listener;

    public InvoicePactAdapter(Context context, List<InvoicePact> invoicePactList, InvoicePactSelectListener listener) {
        this.context = context;
        this.invoicePactList = invoicePactList;
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public InvoicePactAdapter.InvoicePactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new InvoicePactAdapter.InvoicePactViewHolder(inflater.inflate(R.layout.item_invoices, parent, false));
    }

    @Override
    public void onBindViewHolder(InvoicePactAdapter.InvoicePactViewHolder holder, int position) {
        InvoicePact invoicePact = this.invoicePactList.get(position);
        List<String> invoiceDate = new ArrayList<>();
        int count = 0;
        String invoiceNum = "";
        double invoicesFee = 0;
        // A null or empty item list leaves every value at its default: no numbers, no dates, a fee
        // of 0 and a count of 0.
        if (invoicePact.getInvoicesItemsList() != null && invoicePact.getInvoicesItemsList().size() > 0) {
            count = invoicePact.getInvoicesItemsList().size();
            // Worked example: items (A, d1, 100.5), (B, d1, 20) and (C, d2, 0.25) give the numbers
            // "A，B，C", the dates d1 then d2, a fee of 120.75 and a count of 3.
            for (int i = 0; i < invoicePact.getInvoicesItemsList().size(); i++) {
                invoiceNum += invoicePact.getInvoicesItemsList().get(i).getInvoiceNumber();
                String invoiceDateTmp = invoicePact.getInvoicesItemsList().get(i).getInvoiceDate();
                // List.contains keeps only the first occurrence of each date, so a repeated date
                // appears once in the date line.
                if (!invoiceDate.contains(invoiceDateTmp)) {
                    invoiceDate.add(invoiceDateTmp);
                }
                invoicesFee += invoicePact.getInvoicesItemsList().get(i).getInvoiceFee();
                // The separator, a full-width comma, is added after every number except the last.
                if (i < invoicePact.getInvoicesItemsList().size() - 1) {
                    invoiceNum += "，";
                }
            }
        }
        StringBuffer invoiceDateStr = new StringBuffer();
        if (invoiceDate.size() > 0) {
            for (int i = 0; i < invoiceDate.size(); i++) {
                invoiceDateStr.append(invoiceDate.get(i));
                if (i < (invoiceDate.size() - 1)) {
                    invoiceDateStr.append("，");
                }
            }
        }
        holder.invoiceNumText.setText("发票号码：" + invoiceNum);
        holder.invoiceDateText.setText("开票日期：" + invoiceDateStr.toString());
        holder.feeText.setText("金        额：" + StringUtils.formatTwoDecimals(invoicesFee));
        // The rate is appended as stored, followed by a percent sign, with no rounding.
        holder.taxRateText.setText("税        率：" + invoicePact.getInvoiceRate() + "%");
        holder.countText.setText("发票张数：" + count + "张");
    }

    @Override
    public int getItemCount() {
        return invoicePactList != null ? invoicePactList.size() : 0;
    }


    /**
     * Caches the five TextViews of item_invoices once per inflated row, so binding avoids repeated
     * lookups.
     */
    public static class InvoicePactViewHolder extends RecyclerView.ViewHolder {

        public TextView invoiceNumText;
        public TextView invoiceDateText;
        public TextView feeText;
        public TextView taxRateText;
        public TextView countText;

        public InvoicePactViewHolder(View itemView) {
            super(itemView);
            invoiceNumText = (TextView) itemView.findViewById(R.id.tv_invoice_num);
            invoiceDateText = (TextView) itemView.findViewById(R.id.tv_invoice_date);
            feeText = (TextView) itemView.findViewById(R.id.tv_invoice_fee);
            taxRateText = (TextView) itemView.findViewById(R.id.tv_invoice_tax_rate);
            countText = (TextView) itemView.findViewById(R.id.tv_invoice_count);
        }
    }


}
