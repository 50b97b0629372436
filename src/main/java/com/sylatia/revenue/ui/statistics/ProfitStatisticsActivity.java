/*
 * Wires the profit screen to its presenter and to the cyclic report page. setupComponent injects
 * the presenter, initViews sets the layout, binds the views and prepares the list, and initData
 * asks the presenter for both data sets. The results come back through showTotalProfit and
 * showMonthlyItems, which write to bound views, so initViews must have run before those callbacks
 * arrive.
 */
package com.sylatia.revenue.ui.statistics;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylatia.revenue.R;
import com.sylatia.revenue.entity.common.ProfitStatisticsMonthItem;
import com.sylatia.revenue.ui.base.MvpAppBaseActivity;
import com.sylatia.revenue.widget.FullyLinearLayoutManager;

import app.contract.ProfitStatisticsContract.ProfitStatisticsPresenter2;
import app.contract.ProfitStatisticsContract.ProfitStatisticsView;
import app.dagger.provider.ProfitStatisticsModule;
import app.di.ProfitStatisticsDaggerComponent;
import app.share.ActivityResolver;
import app.util.ActivityStack;
import app.util.DialogUtils;
import app.util.StringUtils;
import profit.ProfitMonthAdapter;
import app.di2.AppComponent;

import java.util.List;

/**
 * Shows total profit and a month-by-month list; both are filled by presenter callbacks started
 * from initData.
 */
public class ProfitStatisticsActivity extends MvpAppBaseActivity<ProfitStatisticsPresenter2> implements ProfitStatisticsView {
    @BindView(R.id.btn_left)
    Button btnLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_right)
    Button btnRight;
    @BindView(R.id.tv_total_profit)
    TextView tvTotalProfit; // 利润总计
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;  // 利润统计项
    @BindView(R.id.root_view)
    RelativeLayout rootView; // 全局布局
    @BindView(R.id.mScrollView)
    LinearLayout llOverview; // 收支概览

    /**
     * The injected presenter is kept; the passed presenter is ignored.
     */
    @Override
    public void onDataLoaded(ProfitStatisticsPresenter2 presenter) {
    }

    @Override
    public void initData() {
        // Two separate requests; each callback updates only its own view, so the screen does not
        // depend on which result arrives first.
        presenter.loadProfitList();
        presenter.loadTotalProfit();
    }

    @Override
    public void initViews() {
        setContentView(R.layout.activity_profit_statistics);
        // Binds after setContentView so that the annotated ids exist in the window.
        ButterKnife.bind(this);
        // With nested scrolling off, the list does not coordinate its scrolling with an enclosing
        // scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        FullyLinearLayoutManager layoutManager = new FullyLinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // The right header button is shown here; its click opens CyclicReportActivity through
        // gotoCyclicReport.
        btnRight.setVisibility(View.VISIBLE);
    }

    /**
     * 返回上一页
     */
    @OnClick(R.id.btn_left)
    public void back() {
        // Finishes the screen through the shared ActivityStack rather than calling finish
        // directly.
        ActivityStack.getInstance().finishCurrentActivity();
    }

    @OnClick(R.id.btn_right)
    public void gotoCyclicReport() {
        DialogUtils.startActivity(this, CyclicReportActivity.class);
    }

    /**
     * 获取上下文
     */
    @Override
    public AppCompatActivity getActivity() {
        return ActivityResolver.getAppCompatActivity(this);
    }

    @Override
    public void initListeners() {

    }

    // 数据总和
    @Override
    public void showTotalProfit(double totalProfit) {
        // The amount is formatted with StringUtils.formatAmount, the same formatting the cyclic
        // report uses for its figures.
        tvTotalProfit.setText(StringUtils.formatAmount(totalProfit));
    }

    @Override
    public void showMonthlyItems(List<ProfitStatisticsMonthItem> monthlyItems) {
        // Each call builds a fresh adapter, replacing whatever list was shown before.
        ProfitMonthAdapter adapter = new ProfitMonthAdapter(getActivity(), monthlyItems);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showToasts(String... msgs) {
    }

    /**
     * 设置沉浸式状态栏,修改背景为transparent
     */
    @Override
    public void initStatusBar() {
        // 设置状态栏
        setTransparentStatusBar();
    }


    @Override
    public void showToast(String msg) {
    }

    @Override
    public void refreshView() {

    }

    @Override
    public void setupComponent(AppComponent appComponent) {
        // Injects this activity's dependencies, including the presenter that initData calls; the
        // module is given the activity itself.
        ProfitStatisticsDaggerComponent
                .builder()
                .appComponent(appComponent)
                .profitStatisticsModule(new ProfitStatisticsModule(this))
                .build()
                .inject(this);
    }
}
