/*
 * Binds one ExpendPlan to a row of fee, contract title, customer, remark and expected date. A tap
 * on the select view is turned into an event on GlobalEventBus. The contract comes from the plan's
 * PactTable and is converted to a Pact through PactDao so its type and cycle can be read.
 */
package com.sylatia.revenue.adapter;

import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.dao.PactDao;
import app.event.GlobalEventBus;
import app.event.MessageEventP;
import app.util.StringUtils;

import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.revenue.databaseEntity.PactCyclesTable;
import com.sylatia.revenue.databaseEntity.PactTable;
import com.sylatia.revenue.entity.CycyeType;
import com.sylatia.revenue.entity.ExpendPlan;
import com.sylatia.revenue.entity.newpays.Pact;

public class ExpendPlanViewHolder extends BaseViewHolder<ExpendPlan> {

    private TextView titleView;
    private TextView customerView;
    private TextView selectView;
    private TextView dateView;
    private TextView remarkView;
    private TextView feeView;
    private TextView statusView;


    public ExpendPlanViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_pay_order_list);
        titleView = (TextView) findView(R.id.tv_title);
        customerView = (TextView) findView(R.id.tv_customername);
        selectView = (TextView) findView(R.id.chk_select);
        dateView = (TextView) findView(R.id.tv_date);
        remarkView = (TextView) findView(R.id.tv_remark);
        feeView = (TextView) findView(R.id.tv_fee);
        statusView = (TextView) findView(R.id.tv_status);

    }

    @Override
    public void bindData(final ExpendPlan bill) {
        // The status view is hidden and emptied on every bind, so nothing shows there for a plan.
        statusView.setVisibility(View.GONE);
        statusView.setText("");

        // Labelled "费用" (fee), with the money shown to two decimals.
        feeView.setText("费用：" + StringUtils.formatTwoDecimals(bill.getMoney()));

        PactTable pactTb = bill.getPactTb(true);
        Pact pact = new PactDao(AppContext.getInstance()).toPact(pactTb);
        // The title and customer are set only when a contract exists, and are cleared otherwise.
        if (pactTb != null) {
            String name = pact.getName();
            // Contract type 1 appends the cycle type's name in full-width brackets when a cycle
            // row exists, e.g. "Lease" becomes "Lease（…）".
            if (pact.getContractType() == 1) {
                PactCyclesTable pactCycleTb = pact.getPactCycleTb(true);
                if (pactCycleTb != null) {
                    name += "（" + CycyeType.getTargetName(pactCycleTb.getCycleType()) + "）";
                }
            }
            titleView.setText(name);
            customerView.setText("客户名称：" + bill.getCustomerName(true));
        } else {
            titleView.setText("");
            customerView.setText("");
        }

        // A null remark shows "无" (none) after the remark label.
        remarkView.setText("备注：" + StringUtils.toStringOrDefault(bill.getRemark(), "无"));
        dateView.setText("预计日期：" + bill.getDate());
        dateView.setVisibility(View.VISIBLE);
        selectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new Message with what 8000 and the bound plan as obj is dispatched under
                // MessageEventP's class name. The plan parameter is final so the listener can
                // capture it.
                Message msg = new Message();
                msg.what = 8000;
                msg.obj = bill;

                GlobalEventBus.dispatchEvent(msg, MessageEventP.class.getName());
            }
        });

    }

}
