/*
 * Renders one summary row per Invoices entry in the item_invoices layout. For each entry,
 * onBindViewHolder aggregates its invoice items into a comma-joined number list, a list of
 * distinct dates in first-seen order, a fee total and an item count. It writes these into five
 * labelled TextViews. The adapter holds the caller's list by reference, setInvoices swaps that
 * list without notifying, and a null list yields zero rows.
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
import com.sylatia.revenue.entity.Invoices;
import com.sylatia.revenue.entity.InvoicesItems;

import java.util.ArrayList;
import java.util.List;

public class InvoicesAdapter extends RecyclerView.Adapter<InvoicesAdapter.InvoicesViewHolder> {

    public Context context;
    public List<Invoices> invoicesList;
    public LayoutInflater inflater;

    public InvoicesAdapter setInvoices(List<Invoices> invoicesList) {
        this.invoicesList = invoicesList;
        return this;
    }

    public InvoicesAdapter(Context context, List<Invoices> invoicesList) {
        this.context = context;
        this.invoicesList = invoicesList;
        this.inflater = LayoutInflater.from(context);
    }


    public interface InvoicesSelectListener {
        void onSelected(String contractNumber);
    }

    public InvoicesSelectListener listener;

    public InvoicesAdapter(Context context, List<Invoices> invoicesList, InvoicesSelectListener listener) {
        this.context = context;
        this.invoicesList = invoicesList;
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public InvoicesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new InvoicesViewHolder(inflater.inflate(R.layout.item_invoices, parent, false));
    }

    @Override
    public void onBindViewHolder(InvoicesViewHolder holder, int position) {
        Invoices invoices = this.invoicesList.get(position);
        List<String> invoiceDate = new ArrayList<>();
        int count = 0;
        String invoiceNum = "";
        double invoicesFee = 0;
        // With a null or empty item list the row still shows all five labels, with empty number
        // and date text, a fee of 0 and a count of 0.
        if (invoices.getInvoicesItemsList() != null && invoices.getInvoicesItemsList().size() > 0) {
            count = invoices.getInvoicesItemsList().size();
            // For example, items (X1, d1, 50), (X2, d2, 30.5) and (X3, d1, 19.5) yield "X1，X2，X3",
            // the dates "d1，d2", a total of 100 and a count of 3.
            for (int i = 0; i < invoices.getInvoicesItemsList().size(); i++) {
                invoiceNum += invoices.getInvoicesItemsList().get(i).getInvoiceNumber();
                String invoiceDateTmp = invoices.getInvoicesItemsList().get(i).getInvoiceDate();
                if (!invoiceDate.contains(invoiceDateTmp)) {
                    invoiceDate.add(invoiceDateTmp);
                }
                // Fees are summed as doubles and only formatted, by StringUtils.formatTwoDecimals,
                // when written to the view.
                invoicesFee += invoices.getInvoicesItemsList().get(i).getInvoiceFee();
                if (i < invoices.getInvoicesItemsList().size() - 1) {
                    invoiceNum += "，";
                }
            }
        }
        // Dates are joined with the same full-width comma used between numbers, with no separator
        // after the last one.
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
        holder.taxRateText.setText("税        率：" + invoices.getInvoiceRate() + "%");
        // The count is the number of items, not the number of distinct numbers or dates.
        holder.countText.setText("发票张数：" + count + "张");
    }

    @Override
    public int getItemCount() {
        return invoicesList != null ? invoicesList.size() : 0;
    }


    /**
     * Holds direct references to the five TextViews, so each rebind writes into them without new
     * lookups.
     */
    public static class InvoicesViewHolder extends RecyclerView.ViewHolder {

        public TextView invoiceNumText;
        public TextView invoiceDateText;
        public TextView feeText;
        public TextView taxRateText;
        public TextView countText;

        public InvoicesViewHolder(View itemView) {
            super(itemView);
            invoiceNumText = (TextView) itemView.findViewById(R.id.tv_invoice_num);
            invoiceDateText = (TextView) itemView.findViewById(R.id.tv_invoice_date);
            feeText = (TextView) itemView.findViewById(R.id.tv_invoice_fee);
            taxRateText = (TextView) itemView.findViewById(R.id.tv_invoice_tax_rate);
            countText = (TextView) itemView.findViewById(R.id.tv_invoice_count);
        }
    }

}
