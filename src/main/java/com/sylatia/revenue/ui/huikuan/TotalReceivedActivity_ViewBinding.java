/*
 * Connects TotalReceivedActivity to its layout. The constructor looks up seven views by id,
 * assigns them to the activity's fields, and attaches click listeners to four containers that call
 * the matching handler methods. Those four container views are kept in fields so that unbind can
 * detach their listeners and drop every reference; unbind works only once per instance.
 */
package com.sylatia.revenue.ui.huikuan;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylatia.haoxilib.ui.mpchart.charts.PieChart;
import com.sylatia.revenue.R;

public class TotalReceivedActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses it to detect a second call.
     */
    public TotalReceivedActivity target;

    public View viewInvoice;
    public View viewFactReceived;
    public View viewOutReceived;
    public View viewToReceived;

    @UiThread
    public TotalReceivedActivity_ViewBinding(TotalReceivedActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TotalReceivedActivity_ViewBinding(final TotalReceivedActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has a different type; the
        // description string names the field in that error.
        target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
        target.tv_current_month_to_received = Utils.findRequiredViewAsType(source, R.id.tv_current_month_to_received, "field 'tv_current_month_to_received'", TextView.class);
        target.tv_current_month_fact_received = Utils.findRequiredViewAsType(source, R.id.tv_current_month_fact_received, "field 'tv_current_month_fact_received'", TextView.class);
        target.tv_current_month_out_received = Utils.findRequiredViewAsType(source, R.id.tv_current_month_out_received, "field 'tv_current_month_out_received'", TextView.class);
        target.tv_invoice_fee = Utils.findRequiredViewAsType(source, R.id.tv_invoice_fee, "field 'tv_invoice_fee'", TextView.class);
        target.pieChart = Utils.findRequiredViewAsType(source, R.id.mPieChart, "field 'pieChart'", PieChart.class);
        target.rl_pie = Utils.findRequiredViewAsType(source, R.id.rl_pie, "field 'rl_pie'", RelativeLayout.class);
        // Only the container view is needed here, not a typed field, because it is used solely for
        // its click listener.
        view = Utils.findRequiredView(source, R.id.ll_current_month_to_received, "method 'toReceivedClick'");
        viewToReceived = view;
        // The debouncing listener drops clicks that arrive right after one has been handled, so a
        // double tap does not start two activities.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {

                target.toReceivedClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_current_month_fact_received, "method 'factReceivedClick'");
        viewFactReceived = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {

                target.factReceivedClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_current_month_out_received, "method 'outReceivedClick'");
        viewOutReceived = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {

                target.outReceivedClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_invoice, "method 'invoiceClick'");
        viewInvoice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {

                target.invoiceClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TotalReceivedActivity target = this.target;
        // A second call fails immediately instead of running with a null target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_total = null;
        target.tv_current_month_to_received = null;
        target.tv_current_month_fact_received = null;
        target.tv_current_month_out_received = null;
        target.tv_invoice_fee = null;
        target.pieChart = null;
        target.rl_pie = null;

        // Removing the listeners stops the views from holding the anonymous listeners, which
        // capture the activity.
        viewToReceived.setOnClickListener(null);
        viewToReceived = null;
        viewFactReceived.setOnClickListener(null);
        viewFactReceived = null;
        viewOutReceived.setOnClickListener(null);
        viewOutReceived = null;
        viewInvoice.setOnClickListener(null);
        viewInvoice = null;
    }
}
