/*
 * Feeds a RecyclerView of customers; each row shows the name, three formatted fee amounts, the
 * creator, and modify and delete buttons, and a footer view type is reserved for position
 * customers.size(). Each bind reads the user role from AppContext, which hides one fee column, and
 * the session, which decides whether the creator is shown. canOperate uses the same AppContext to
 * decide whether the buttons are enabled. setCustomers swaps the list without notifying, so
 * callers refresh afterwards.
 */
package com.sylatia.revenue.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.StringUtils;

import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.revenue.entity.Customer;

import java.util.List;

public class CustomerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type for a customer row; TYPE_FOOTER marks the position after the last customer.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    private final Context context;
    private List<Customer> customers;
    private LayoutInflater inflater;


    public CustomerAdapter(Context context, List<Customer> customers) {
        this.context = context;
        this.customers = customers;

        inflater = LayoutInflater.from(context);
    }

    /**
     * Allows edits when the guide has been seen or the customer's userId is "0". Otherwise an
     * EMPLOYEE may edit only customers whose userId equals their own id as a string, e.g. current
     * id 42 matches "42" but not "7"; every other role may edit.
     */
    private boolean canOperate(Customer item) {
        if (AppContext.getInstance().hasSeenGuide()) {
            return true;
        }
        if ("0".equals(item.getUserId())) {
            return true;
        }

        switch (AppContext.getInstance().getUserRole()) {
            case EMPLOYEE:
                return (AppContext.getInstance().getCurrentUser().getId() + "").equals(item.getUserId());
            default:
                return true;
        }
    }

    /**
     * Returns this so a caller can chain another call onto it.
     */
    public CustomerAdapter setCustomers(List<Customer> customers) {
        this.customers = customers;
        return this;
    }

    @Override
    public int getItemCount() {
        return customers.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null list also maps to the footer type.
        if (customers == null || position == customers.size()) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Footer holders carry no data, so only customer rows are bound.
        if (holder instanceof CustomerHolder) {
            CustomerHolder customerHolder = (CustomerHolder) holder;
            Customer item = customers.get(position);
            customerHolder.nameView.setText(item.getName());
            customerHolder.unreceivedView.setText(context.getString(R.string.customer_unreceived_fee_format, StringUtils.formatAmount(item.getUnReceivedFee())));
            customerHolder.invoiceView.setText(context.getString(R.string.customer_invoice_fee_format, StringUtils.formatAmount(item.getInvoiceFee())));
            customerHolder.unexpendView.setText(context.getString(R.string.customer_unexpend_fee_format, StringUtils.formatAmount(item.getUnExpendFee())));

            // MANAGER and EMPLOYEE hide the unexpended fee, PURCHASING hides the unreceived fee,
            // and other roles leave all three visible.
            switch (AppContext.getInstance().getUserRole()) {
                case MANAGER:
                case EMPLOYEE:
                    customerHolder.unexpendView.setVisibility(View.GONE);
                    break;
                case PURCHASING:
                    customerHolder.unreceivedView.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }

            // Enabled buttons get two distinct colours; disabled ones share a single colour so the
            // locked state shows.
            if (canOperate(item)) {
                customerHolder.deleteButton.setEnabled(true);
                customerHolder.modifyButton.setEnabled(true);
                customerHolder.deleteButton.setBackgroundColor(Color.parseColor("#ed4246"));
                customerHolder.modifyButton.setBackgroundColor(Color.parseColor("#999da2"));
            } else {
                customerHolder.deleteButton.setEnabled(false);
                customerHolder.modifyButton.setEnabled(false);
                customerHolder.deleteButton.setBackgroundColor(Color.parseColor("#a6a6a6"));
                customerHolder.modifyButton.setBackgroundColor(Color.parseColor("#a6a6a6"));
            }

            String username = item.getUsername();
            // The creator is shown only when there is a valid session and a username; otherwise
            // the text is cleared.
            if (AppContext.getInstance().isSessionValid() && StringUtils.notBlank(username)) {
                customerHolder.creatorView.setText(context.getString(R.string.customer_creator_format, item.getUsername()));
            } else {
                customerHolder.creatorView.setText("");
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The footer type inflates the footer layout; every other type gets the customer row
        // layout.
        if (viewType == TYPE_FOOTER) {
            View view = inflater.inflate(R.layout.layout_customer_footer, parent, false);
            return new FooterHolder(view);
        }
        View view = inflater.inflate(R.layout.item_customer_swipe, parent, false);
        return new CustomerHolder(view);
    }

    /**
     * The modify and delete buttons are public, so they can be reached from outside the adapter.
     */
    public static class CustomerHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        TextView unreceivedView;
        TextView invoiceView;
        TextView unexpendView;
        TextView creatorView;
        public Button modifyButton;
        public Button deleteButton;

        CustomerHolder(View view) {
            super(view);
            nameView = (TextView) view.findViewById(R.id.tv_name);
            creatorView = (TextView) view.findViewById(R.id.tv_creator);
            unreceivedView = (TextView) view.findViewById(R.id.tv_unreceived_fee);
            invoiceView = (TextView) view.findViewById(R.id.tv_invoice_fee);
            unexpendView = (TextView) view.findViewById(R.id.tv_unexpend_fee);
            modifyButton = (Button) view.findViewById(R.id.btnModify);
            deleteButton = (Button) view.findViewById(R.id.btnDel);
        }
    }

    static class FooterHolder extends RecyclerView.ViewHolder {

        FooterHolder(View itemView) {
            super(itemView);
        }
    }
}
