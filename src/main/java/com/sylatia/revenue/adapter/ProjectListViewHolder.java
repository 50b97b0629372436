/*
 * Shows one Project in the item_project row: its name, its cash flow and its expected gross
 * margin, each formatted with StringUtils.formatAmount behind a fixed Chinese label.
 */
package com.sylatia.revenue.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import app.util.StringUtils;

import butterknife.BindView;

import com.sylatia.revenue.R;
import com.sylatia.revenue.entity.Project;

public class ProjectListViewHolder extends BaseViewHolder<Project> {

    @BindView(R.id.tv_name)
    TextView tv_project_name;
    @BindView(R.id.tv_cashflow)
    TextView tv_cashflow;
    @BindView(R.id.tv_profit)
    TextView tv_profit;
    @BindView(R.id.tv_showdetail)
    TextView tv_showdetail;

    public ProjectListViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_project);
    }

    @Override
    public void bindData(Project data) {
        tv_project_name.setText(data.getName());

        // The labels are written into the code, not loaded from resources. tv_showdetail is bound
        // but bindData never sets it.
        String cashflow = "项目现金流：" + StringUtils.formatAmount(data.getCashFlow());
        tv_cashflow.setText(cashflow);

        // The percent sign is added after formatting, so getProfitPercent is shown as returned and
        // is not multiplied by 100.
        String profit = "预计毛利率：" + StringUtils.formatAmount(data.getProfitPercent()) + "%";
        tv_profit.setText(profit);
    }
}
