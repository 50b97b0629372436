/*
 * Footer row for the pay-unit list. Its button posts event 1 with MessageEventR's class name to
 * GlobalEventBus, and the bound item is ignored.
 */
package com.sylatia.revenue.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.sylatia.revenue.R;
import com.sylatia.revenue.entity.PayUnitEntity;

import app.event.GlobalEventBus;
import app.event.MessageEventR;

public class PayDetailFooterHolder extends BaseViewHolder<PayUnitEntity> {

    /**
     * Field initializers run after the super constructor, so the layout is already inflated when
     * findView runs.
     */
    public Button payDetailButton = (Button) findView(R.id.btn_pay_detail_list);
    public PayDetailFooterHolder(ViewGroup parent) {
        super(parent, R.layout.layout_footer_pay_unit);
    }

    @Override
    public void bindData(PayUnitEntity item) {
        payDetailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GlobalEventBus.postEvent(1,MessageEventR.class.getName());
            }
        });
    }
}
