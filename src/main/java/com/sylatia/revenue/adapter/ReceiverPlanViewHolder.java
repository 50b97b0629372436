/*
 * Binds one receivable-plan row from a ReceiverPlanBean. bindData first resets the overdue block
 * and every text view. It then reads the contract and customer names through null checks, derives
 * an initial, the outstanding amount and an overdue text, and writes them into the views found
 * once in the constructor.
 */
package com.sylatia.revenue.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylatia.revenue.R;
import com.sylatia.revenue.entity.ReceiverPlanBean;
import app.util.StringUtils;
import app.util2.DateUtils;

public class ReceiverPlanViewHolder extends BaseViewHolder<ReceiverPlanBean> {

    public TextView shortNameView;
    public TextView dateView;
    public TextView dataTypeView;
    public TextView moneyView;
    public TextView remarkView;
    public LinearLayout outdateLayout;
    public TextView outdateView;
    public TextView customerNameView;
    public TextView contractNameView;
    public boolean dataFlag;

    public ReceiverPlanViewHolder(ViewGroup parent, boolean dataFlag) {
        super(parent, R.layout.item_huikuan);

        shortNameView = (TextView) findView(R.id.tv_shortName);
        dateView = (TextView) findView(R.id.tv_date);
        dataTypeView = (TextView) findView(R.id.tv_data_type);
        moneyView = (TextView) findView(R.id.tv_money);
        remarkView = (TextView) findView(R.id.tv_remark);
        outdateLayout = (LinearLayout) findView(R.id.ll_outdate);
        outdateView = (TextView) findView(R.id.tv_outdate);
        customerNameView = (TextView) findView(R.id.tv_customername);
        contractNameView = (TextView) findView(R.id.tv_contract_name);
        this.dataFlag = dataFlag;
    }

    @Override
    public void bindData(final ReceiverPlanBean entity) {
        // The overdue block is hidden first and shown only for out-of-date entries, so its
        // visibility depends on the current entity alone when the holder is bound again.
        outdateLayout.setVisibility(View.GONE);

        if (entity.isOutOfDate()) {
            outdateLayout.setVisibility(View.VISIBLE);
        }

        shortNameView.setText("");
        dateView.setText("");
        // The data-type label is always set to the same fixed text; only the other views are
        // blanked.
        dataTypeView.setText("预计回款");
        moneyView.setText("");
        remarkView.setText("");
        outdateView.setText("");
        customerNameView.setText("");
        contractNameView.setText("");

        String shortName = "";
        String date = "";
        String remarkString = "";
        String moneyString = "";
        String customerName = "";
        String contractName = "";
        String outdate = "";

        // A missing contract leaves both names empty, and a contract without a customer leaves
        // only the customer name empty.
        if (entity.getContract() != null) {
            contractName = entity.getContract().getName();
            if (entity.getContract().getCustomer() != null) {
                customerName = entity.getContract().getCustomer().getName();
            }
        }

        // The initial is the first character of the contract name; the notBlank check keeps
        // substring from running on an empty name.
        if (StringUtils.notBlank(contractName)) {
            shortName = contractName.substring(0, 1);
        }

        date = entity.getDate();
        // Amount shown is total minus received: 1000 with 400 received shows 600, formatted to two
        // decimals.
        moneyString = StringUtils.formatTwoDecimals(Double.valueOf(entity.getMoney() - entity.getFeeReceived()));

        remarkString = StringUtils.toTrimmedString(entity.getRemark());
        outdate = DateUtils.formatOutdate(entity.getDate());

        shortNameView.setText(shortName);
        dateView.setText(date);
        moneyView.setText(moneyString);
        remarkView.setText(remarkString);

        contractNameView.setText(contractName);
        customerNameView.setText(customerName);
        outdateView.setText(outdate);
    }
}
