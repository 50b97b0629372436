/*
 * Binds one pay-unit row. The constructor looks up the row's views and works out the widest a bar
 * may be. bindData sizes the bar to this entity's share of the total held by the adapter that was
 * passed in, then fills the fee and title texts.
 */
package com.sylatia.revenue.adapter;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.revenue.entity.PayUnitEntity;

import app.util.DensityUtils;
import app.util.StringUtils;
import app.util2.MathUtil;

public class PayUnitViewHolder extends BaseViewHolder<PayUnitEntity> {
    public RelativeLayout contentLayout;
    public LinearLayout layoutContainer;
    public TextView nameView;
    public TextView feeView;
    public TextView barView;
    public int barMaxWidth;
    /**
     * Adapter whose getAmount() is the denominator for this row's bar width.
     */
    public PayUnitAdapter ratioSource;

    public PayUnitViewHolder(ViewGroup parent, PayUnitAdapter source) {
        super(parent, R.layout.item_pay_unit);
        contentLayout = (RelativeLayout) findView(R.id.rl_content);
        layoutContainer = (LinearLayout) findView(R.id.ll_layout);
        nameView = (TextView) findView(R.id.tv_name);
        feeView = (TextView) findView(R.id.tv_fee);
        barView = (TextView) findView(R.id.tv_layout);
        // The maximum bar width is the screen width minus a 20dp margin.
        barMaxWidth = getItemContext().getResources().getDisplayMetrics().widthPixels - DensityUtils.dpToPx(getItemContext(), 20.0F);
        ratioSource = source;
    }

    @Override
    public void bindData(PayUnitEntity entity) {
        contentLayout.measure(0, 0);
        double width = 0;
        // A zero total leaves the width at 0 instead of dividing by zero. Otherwise, if divide3
        // returns 0.25 for a fee of 25 out of 100 and barMaxWidth is 1000 px, the bar is 250 px
        // wide, and the int cast drops any fraction.
        if (ratioSource.getAmount() != 0)
            width = MathUtil.divide3(entity.getFee(), ratioSource.getAmount()) * barMaxWidth;
        barView.setLayoutParams(new RelativeLayout.LayoutParams((int) width, DensityUtils.dpToPx(getItemContext(), 50.0F)));
        barView.setBackgroundColor(Color.parseColor("#cadcf7"));

        // A fee of exactly 0 shows a dash placeholder rather than a formatted zero.
        if (entity.getFee() == 0)
            feeView.setText("--");
        else
            feeView.setText(StringUtils.formatTwoDecimals(entity.getFee()));

        nameView.setText(entity.getTitle());
    }
}
