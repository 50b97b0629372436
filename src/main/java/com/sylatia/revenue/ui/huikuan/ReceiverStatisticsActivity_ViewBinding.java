/*
 * Binds ten TextView fields of ReceiverStatisticsActivity by id and attaches click listeners to
 * six views, each of which calls the matching @OnClick handler on the activity. Every lookup is
 * required, so a layout missing any of these ids makes construction throw. The clickable views are
 * kept in fields so that unbind, which may run only once, can null the text fields, detach each
 * listener and drop the view references.
 */
package com.sylatia.revenue.ui.huikuan;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylatia.revenue.R;

public class ReceiverStatisticsActivity_ViewBinding implements Unbinder {
    public ReceiverStatisticsActivity target;

    /**
     * Clickable views kept so unbind can remove the listeners attached in the constructor.
     */
    public View overdueView;
    public View receivableView;
    public View receivableNotOverduePlanView;
    public View receivedView;
    public View invoiceView;
    public View abortView;

    @UiThread
    public ReceiverStatisticsActivity_ViewBinding(ReceiverStatisticsActivity target) {
        // Roots the lookup at the decor view; ReceiverStatisticsActivity.initViews sets the
        // content view before ButterKnife.bind, so these ids exist by then.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReceiverStatisticsActivity_ViewBinding(final ReceiverStatisticsActivity target, View source) {
        this.target = target;

        // One local reused for every clickable lookup; each result is copied into its own field
        // before the next lookup overwrites it.
        View view;
        target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
        target.tv_received_total = Utils.findRequiredViewAsType(source, R.id.tv_received_total, "field 'tv_received_total'", TextView.class);
        target.tv_receivable_total = Utils.findRequiredViewAsType(source, R.id.tv_receivable_total, "field 'tv_receivable_total'", TextView.class);
        target.tv_receivable_not_overdue_plan_total = Utils.findRequiredViewAsType(source, R.id.tv_receivable_not_overdue_plan_total, "field 'tv_receivable_not_overdue_plan_total'", TextView.class);
        target.tv_receivable_not_overdue_no_plan_total = Utils.findRequiredViewAsType(source, R.id.tv_receivable_not_overdue_no_plan_total, "field 'tv_receivable_not_overdue_no_plan_total'", TextView.class);
        target.tv_overdue_total = Utils.findRequiredViewAsType(source, R.id.tv_overdue_total, "field 'tv_overdue_total'", TextView.class);
        target.tv_invoice_total = Utils.findRequiredViewAsType(source, R.id.tv_invoice_total, "field 'tv_invoice_total'", TextView.class);
        target.tv_receivable_contract_count_tips = Utils.findRequiredViewAsType(source, R.id.tv_receivable_contract_count_tips, "field 'tv_receivable_contract_count_tips'", TextView.class);
        target.tv_abort_total = Utils.findRequiredViewAsType(source, R.id.tv_abort_total, "field 'tv_abort_total'", TextView.class);
        target.tv_abort_tips = Utils.findRequiredViewAsType(source, R.id.tv_abort_tips, "field 'tv_abort_tips'", TextView.class);
        // The description string names the handler method and appears in the exception message if
        // the id is absent.
        view = Utils.findRequiredView(source, R.id.ll_received, "method 'received'");
        receivedView = view;
        // ButterKnife's DebouncingOnClickListener ignores clicks that arrive before it re-enables
        // itself, so a quick double tap starts only one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Calls the activity through the final constructor parameter, not through
                // this.target, which unbind sets to null.
                target.received();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_receivable_total, "method 'receivable'");
        receivableView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.receivable();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_receivable_not_overdue_plan, "method 'receivableNotOverduePlan'");
        receivableNotOverduePlanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.receivableNotOverduePlan();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_overdue, "method 'overdue'");
        overdueView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.overdue();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_invoice, "method 'invoice'");
        invoiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.invoice();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_abort_total, "method 'abort'");
        abortView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.abort();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ReceiverStatisticsActivity target = this.target;
        // Setting this.target to null first makes any later call fail here instead of touching the
        // views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_total = null;
        target.tv_received_total = null;
        target.tv_receivable_total = null;
        target.tv_receivable_not_overdue_plan_total = null;
        target.tv_receivable_not_overdue_no_plan_total = null;
        target.tv_overdue_total = null;
        target.tv_invoice_total = null;
        target.tv_receivable_contract_count_tips = null;
        target.tv_abort_total = null;
        target.tv_abort_tips = null;

        // Removing each listener lets go of the anonymous listener that holds the activity; it
        // must happen before the field is nulled, because the field is the only handle to that
        // view.
        receivedView.setOnClickListener(null);
        receivedView = null;
        receivableView.setOnClickListener(null);
        receivableView = null;
        receivableNotOverduePlanView.setOnClickListener(null);
        receivableNotOverduePlanView = null;
        overdueView.setOnClickListener(null);
        overdueView = null;
        invoiceView.setOnClickListener(null);
        invoiceView = null;
        abortView.setOnClickListener(null);
        abortView = null;
    }
}
