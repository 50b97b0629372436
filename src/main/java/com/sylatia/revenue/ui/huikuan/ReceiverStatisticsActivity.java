/*
 * Shows contract revenue totals and opens screens that break them down. setupComponent builds the
 * Dagger graph for this view, initData asks the presenter to load statistics, and showStatistic
 * caches the result and fills the text views with two-decimal amounts and contract counts. The
 * click handlers, attached by the generated binding, start ContainerViewActivity with an action
 * and ACTION_DO pair, HuiKuanPlanActivity, HuiKuanOutofDateActivity or the invoice list. Handlers
 * that pass totals on read them from the cached statistic, which stays null until the first result
 * arrives.
 */
package com.sylatia.revenue.ui.huikuan;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylatia.revenue.R;
import com.sylatia.revenue.entity.ContractStatistic;
import com.sylatia.revenue.entity.enumerate.CommonEnum;
import com.sylatia.revenue.entity.enumerate.ReceiverPlanEnum;
import com.sylatia.revenue.ui.ContainerViewActivity;
import com.sylatia.revenue.ui.base.MvpAppBaseActivity;
import com.sylatia.revenue.ui.contracts.InvoicesListActivity;

import app.contract.ContractStatisticContract;
import app.dagger.provider.ReceiverStatisticsModule;
import app.di.DaggerReceiverStatisticsComponent;
import app.share.ActivityResolver;
import app.util.DialogUtils;
import app.util.StringUtils;

import app.di2.AppComponent;

public class ReceiverStatisticsActivity extends MvpAppBaseActivity<ContractStatisticContract.ContractStatisticPresenter>
        implements ContractStatisticContract.ContractStatisticView {
    @BindView(R.id.tv_total)
    TextView tv_total;
    @BindView(R.id.tv_received_total)
    TextView tv_received_total;
    @BindView(R.id.tv_receivable_total)
    TextView tv_receivable_total;
    @BindView(R.id.tv_receivable_not_overdue_plan_total)
    TextView tv_receivable_not_overdue_plan_total;
    @BindView(R.id.tv_receivable_not_overdue_no_plan_total)
    TextView tv_receivable_not_overdue_no_plan_total;
    @BindView(R.id.tv_overdue_total)
    TextView tv_overdue_total;
    @BindView(R.id.tv_invoice_total)
    TextView tv_invoice_total;
    @BindView(R.id.tv_receivable_contract_count_tips)
    TextView tv_receivable_contract_count_tips;
    @BindView(R.id.tv_abort_total)
    TextView tv_abort_total;
    @BindView(R.id.tv_abort_tips)
    TextView tv_abort_tips;

    /**
     * Last result given to showStatistic; null before that, and the overdue, plan and invoice
     * handlers read their totals from it.
     */
    public ContractStatistic statistic;

    @Override
    public void showStatistic(ContractStatistic statistic) {
        this.statistic = statistic;
        tv_total.setText(StringUtils.formatTwoDecimals(statistic.getContractTotal()));
        tv_received_total.setText(StringUtils.formatTwoDecimals(statistic.getReceivedTotal()));
        tv_receivable_total.setText(StringUtils.formatTwoDecimals(statistic.getToReceiveTotal()));
        tv_receivable_not_overdue_plan_total.setText(StringUtils.formatTwoDecimals(statistic.getNotOverduePlanTotal()));
        tv_receivable_not_overdue_no_plan_total.setText(StringUtils.formatTwoDecimals(statistic.getNotOverdueNoPlanTotal()));
        tv_overdue_total.setText(StringUtils.formatTwoDecimals(statistic.getOverdueTotal()));
        tv_invoice_total.setText(StringUtils.formatTwoDecimals(statistic.getInvoiceTotal()));
        // Counts are cast to int and shown as the number followed by "个合同", so a count of 12
        // becomes "12个合同".
        tv_receivable_contract_count_tips.setText((int) statistic.getToReceiveContractCount() + "个合同");
        tv_abort_total.setText(StringUtils.formatTwoDecimals((statistic.getAbortTotal())));
        int count = (int) statistic.getAbortContractsCount();
        tv_abort_tips.setText(count + "个合同");
    }

    @Override
    public void onDataLoaded(ContractStatisticContract.ContractStatisticPresenter presenter) {

    }

    @Override
    public void initListeners() {
    }

    @Override
    public AppCompatActivity getActivity() {
        return ActivityResolver.getAppCompatActivity(this);
    }

    @Override
    public void showToast(String message) {

    }

    @Override
    public void hideLoading() {
        // Dismisses loading through the presenter, which must already have been injected.
        presenter.dismissLoading();
    }

    @Override
    public void initData() {
        // Asks the presenter for the statistics that showStatistic displays.
        presenter.loadStatistics();
    }

    @Override
    public void initViews() {
        // The layout must be set before ButterKnife.bind, which finds the ids in the window's
        // decor view.
        setContentView(R.layout.activity_receiver_statistics);
        ButterKnife.bind(this);
        setTitleAndLeftButton(R.string.txt_total_statistics);
    }

    @Override
    public void showToasts(String... messages) {

    }

    @Override
    public void refreshView() {

    }

    @Override
    public void setupComponent(AppComponent appComponent) {
        // Builds the Dagger component from the app-wide component and a module given this view,
        // then injects into this activity.
        DaggerReceiverStatisticsComponent
                .builder()
                .appComponent(appComponent)
                .receiverStatisticsModule(new ReceiverStatisticsModule(this)).build()
                .inject(this);
    }

    @OnClick(R.id.ll_received)
    public void received() {
        // ContainerViewActivity is told what to open by the action and ACTION_DO pair; receivable
        // and abort below follow the same pattern with their own pairs.
        Intent intent = new Intent(this, ContainerViewActivity.class);
        intent.setAction("ACTION_MINE");
        intent.putExtra("ACTION_DO", "STATISTICS_ACTION_CURRENTMONTH_RECEIVED");
        startActivity(intent);
    }

    @OnClick(R.id.ll_receivable_total)
    public void receivable() {
        Intent intent = new Intent(this, ContainerViewActivity.class);
        intent.setAction("ACTION_RECORD_RECEIVABLE");
        intent.putExtra("ACTION_DO", "STATISTICS_ACTION_NOT_RECEIVED");
        startActivity(intent);
    }

    @OnClick(R.id.rl_receivable_not_overdue_plan)
    public void receivableNotOverduePlan() {
        Intent intent = new Intent(activity, HuiKuanPlanActivity.class);
        Bundle bundle = new Bundle();
        // statistic is set only by showStatistic, so it is null until data arrives.
        if (statistic != null && statistic.getNotOverduePlanTotal() == 0) {
            // The flag is sent only when statistics have loaded and the not-overdue plan total is
            // exactly 0.
            bundle.putInt("KEY_SHOW_EMPTY", CommonEnum.TRUE_FLAG.getValue());
        }
        // With a title and the FILTER_TYPE_NOT_OVERDUE_PLAN type, HuiKuanPlanActivity shows this
        // title, hides its range row and reloads through setPageIndex in onResume.
        intent.putExtra("title", "未逾期回款计划");
        intent.putExtras(bundle);
        intent.putExtra("type", ReceiverPlanEnum.FILTER_TYPE_NOT_OVERDUE_PLAN.getValue());
        startActivity(intent);
    }

    @OnClick(R.id.ll_overdue)
    public void overdue() {
        Intent intent = new Intent(activity, HuiKuanOutofDateActivity.class);
        Bundle bundle = new Bundle();
        // Same rule as above, keyed on the overdue total.
        if (statistic != null && statistic.getOverdueTotal() == 0) {
            bundle.putInt("KEY_SHOW_EMPTY", CommonEnum.TRUE_FLAG.getValue());
        }
        intent.putExtras(bundle);
        intent.putExtra("DATA_ID", 1);
        startActivity(intent);
    }

    @OnClick(R.id.ll_invoice)
    public void invoice() {
        // Before the first result a tap does nothing, because the invoice total passed on comes
        // from statistic.
        if (statistic == null) {
            return;
        }
        Bundle bundle = new Bundle();
        // The total travels as a string formatted by formatAmount, not as a number.
        bundle.putString("total", StringUtils.formatAmount(statistic.getInvoiceTotal()));
        DialogUtils.openActivity(activity, InvoicesListActivity.class, bundle);
    }

    @OnClick(R.id.ll_abort_total)
    public void abort() {
        Intent intent = new Intent(this, ContainerViewActivity.class);
        intent.setAction("ACTION_ABORT_CONTRACTS");
        intent.putExtra("ACTION_DO", "ACTION_ABORT_CONTRACTS");
        startActivity(intent);
    }
}
