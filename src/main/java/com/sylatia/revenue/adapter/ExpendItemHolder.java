/*
 * Shows one Expend record as a row with its receive time, its fee to two decimals and its payment
 * method name. Tapping the row opens the pay detail screen for the record's guid. A cancel label
 * appears only when the record allows it, and tapping it posts the record onto the global event
 * bus under the MessageEventP name.
 */
package com.sylatia.revenue.adapter;

import android.content.Context;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylatia.revenue.R;
import com.sylatia.revenue.entity.Expend;
import com.sylatia.revenue.entity.ReceiveWays;

import app.event.GlobalEventBus;
import app.event.MessageEventP;
import app.util.StringUtils;
import app.util2.NavigationUtil;

public class ExpendItemHolder extends BaseViewHolder<Expend> {

    public TextView dateView;
    public TextView feeView;
    public TextView methodView;
    public TextView cancelView;
    public RelativeLayout itemLayout;
    public Context context;

    /**
     * Only this constructor sets context, so rows built with the one-argument constructor ignore
     * taps in openDetail.
     */
    public ExpendItemHolder(ViewGroup parent, Context context) {
        this(parent);
        this.context = context;
    }

    public ExpendItemHolder(ViewGroup parent) {
        super(parent, R.layout.item_pay_detail);
        dateView = findView(R.id.tv_date);
        feeView = findView(R.id.tv_fee);
        methodView = findView(R.id.tv_method);
        cancelView = findView(R.id.tv_cancel);
        itemLayout = findView(R.id.rl_expend_item);
    }

    @Override
    public void bindData(final Expend expend) {
        // The listener is replaced on every bind so a reused holder always acts on the record it
        // currently shows.
        itemLayout.setOnClickListener(v -> openDetail(expend,v));
        dateView.setText(expend.getReceiveTime());
        feeView.setText(StringUtils.formatTwoDecimals(expend.getFee()));
        methodView.setText(ReceiveWays.getPayMethodName(expend.getReceivedWay()));


        // Visibility is set in both branches because a recycled holder may still show the label
        // from an earlier record.
        if (expend.isShowCancel()) {
            cancelView.setVisibility(View.VISIBLE);

            cancelView.setOnClickListener(v -> sendCancelMessage(expend,v));
        } else {
            cancelView.setVisibility(View.GONE);
        }
    }

    public final void openDetail(Expend expend, View v) {
        if (context != null) {
            NavigationUtil.openPaysDetail(context, expend.getGuid());
        }
    }

    /**
     * Receivers pick this event out by what == 4 and read the Expend from obj; being static, it
     * needs no holder state.
     */
    public static void sendCancelMessage(Expend expend, View v) {
        Message msg = new Message();
        msg.what = 4;
        msg.obj = expend;
        GlobalEventBus.dispatchEvent(msg, MessageEventP.class.getName());
    }


}
