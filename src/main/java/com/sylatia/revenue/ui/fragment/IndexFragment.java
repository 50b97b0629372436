/*
 * Drives a dashboard screen: it asks IndexFragmentPresenter for cash-flow, contract and payable
 * statistics and for income chart data, and its public show methods put the results into text
 * views and a combined chart. onViewCreated binds the views, registers for EventBus messages, sets
 * selectedDate to the current month and sets up the chart, which starts a chart load. onResume and
 * two refresh message codes reload the statistics. Tapping a chart value turns its x label into
 * selectedMonth and selectedDate. Those values feed the next chart request, the bar that showChart
 * centers on, and the DATE_DAY extras that some click handlers pass on.
 */
package com.sylatia.revenue.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.revenue.contract.presenter.IndexFragmentPresenter;
import com.sylatia.revenue.entity.ContractStatistic;
import com.sylatia.revenue.entity.PactStatistic;
import com.sylatia.revenue.ui.ContainerViewActivity;
import com.sylatia.revenue.ui.huikuan.ExpectReceivedActivity;
import com.sylatia.revenue.ui.newpay.ToPayOrderListActivity;
import com.sylatia.revenue.ui.user.ScanLoginInfoActivity;
import com.sylatia.revenue.widget.MyMakerView;
import com.jn.chart.charts.CombinedChart;
import com.jn.chart.components.MarkerView;
import com.jn.chart.data.BarEntry;
import com.jn.chart.data.Entry;

import app.util.StringUtils;
import app.util.DialogUtils;

import java.util.ArrayList;
import java.util.Date;

import app.ui.base.MvpLoadingFragment;

import app.chart2.CombinedChartHelper;

import com.jn.chart.components.YAxis;
import com.jn.chart.data.CombinedData;
import com.jn.chart.formatter.YAxisValueFormatter;
import com.jn.chart.highlight.Highlight;
import com.jn.chart.listener.ChartTouchListener;
import com.jn.chart.listener.OnChartGestureListener;
import com.jn.chart.listener.OnChartValueSelectedListener;

import app.util2.DateUtils;
import app.util2.Logger;
import app.util2.NavigationUtil;

import app.event.MessageEvent;
import app.event.GlobalEventBus;
import app.event.PayableEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class IndexFragment extends MvpLoadingFragment<IndexFragmentPresenter> {

    @BindView(R.id.mCombinedChart)
    CombinedChart mChart;

    @BindView(R.id.mProgressBar)
    ProgressBar mProgressBar;

    @BindView(R.id.ib_profit)
    ImageButton ib_profit;

    @BindView(R.id.ll_profit)
    LinearLayout ll_profit;

    @BindView(R.id.ll_cyclic_report)
    LinearLayout ll_cyclic_report;

    @BindView(R.id.ib_report)
    ImageButton ib_report;

    @BindView(R.id.ib_project)
    ImageButton ib_project;

    @BindView(R.id.ll_project)
    LinearLayout ll_project;

    @BindView(R.id.tv_right)
    TextView tv_right;


    /**
     * Every callback is empty, so drag, scale and tap gestures are left to the chart's own
     * handling.
     */
    public OnChartGestureListener chartGestureListener = new OnChartGestureListener() {
        @Override
        public void onChartScale(MotionEvent motionEvent, float x, float y) {
        }

        @Override
        public void onChartFling(MotionEvent motionEvent, MotionEvent motionEvent1, float velocityX, float velocityY) {
        }

        @Override
        public void onChartLongPressed(MotionEvent motionEvent) {
        }

        @Override
        public void onChartDoubleTapped(MotionEvent motionEvent) {
        }

        @Override
        public void onChartSingleTapped(MotionEvent motionEvent) {
        }

        @Override
        public void onChartTranslate(MotionEvent motionEvent, float dX, float dY) {
        }

        @Override
        public void onChartGestureEnd(MotionEvent motionEvent, ChartTouchListener.ChartGesture gesture, float scaleX, float scaleY) {
        }

        @Override
        public void onChartGestureStart(MotionEvent motionEvent, ChartTouchListener.ChartGesture gesture) {
        }
    };

    /**
     * Label of the last tapped month, in the chart's year.month form. It stays empty until a tap,
     * and loadData2 sends it to loadIncomeChart.
     */
    public String selectedMonth = "";
    /**
     * Set from the current month in onViewCreated and replaced on each chart tap. showChart and
     * the DATE_DAY extras read it.
     */
    public Date selectedDate;

    public OnChartValueSelectedListener chartValueSelectedListener = new OnChartValueSelectedListener() {
        @Override
        public void onNothingSelected() {
        }

        @Override
        public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
            // The entry's x index picks the label from the chart's current data, and that label
            // drives both fields set below.
            String xAxisValue = ((CombinedData) mChart.getData()).getXVals().get(e.getXIndex());
            Logger.debug("xAxisValue", "------------->"+xAxisValue);
            int index = e.getXIndex();

            selectedMonth = xAxisValue;
            // "yyyy.MM" -> "yyyy-MM-01"
            Date date = DateUtils.parseDate((xAxisValue + ".01").replace(".", "-"));
            selectedDate = date;
            // Looks the label up again in CombinedChartHelper.xLabels rather than reusing index,
            // so centering follows that static list's order.
            highlightMonth(xAxisValue);
        }
    };

    /**
     * Scrolls the chart so x index i sits in the middle of the visible range. The y value 0 is
     * taken on the left axis.
     */
    public final void highlightIndex(int i){
        mChart.centerViewTo(i, 0, YAxis.AxisDependency.LEFT);
    }

    /**
     * Linear search in which the first equal label wins. A label not in the list leaves the chart
     * where it is. value must be non-null because equals is called on it.
     */
    public final void highlightMonth(String value) {
        for (int i = 0; i < CombinedChartHelper.xLabels.size(); i++) {
            if(value.equals(CombinedChartHelper.xLabels.get(i))){
                highlightIndex(i);
                break;
            }
        }
    }

    public final void setupChart() {
        // 支持: 拖拽阻滞动画
        mChart.setDragDecelerationEnabled(false);
        // 拖拽时的减速摩擦系数
        mChart.setDragDecelerationFrictionCoef(0f);

        // 支持: 触摸手势
        mChart.setTouchEnabled(true);

        // 无数据时的描述文字
        mChart.setNoDataTextDescription("");

        // Chooses the unit by magnitude. Between ten thousand and ten million, in either sign, the
        // value is divided by 10000 and suffixed 万; for example, 25000 gives
        // formatTwoDecimals(2.5) plus 万. Beyond ten million the value is divided by 100000000 and
        // suffixed 亿. Other values are formatted unchanged.
        mChart.getAxisLeft().setValueFormatter(new YAxisValueFormatter() {
            @Override
            public String getFormattedValue(float v, YAxis axisBase) {
                if ((v > 10000F && v < 10000000F) || (v < -10000F && v > -10000000F)) {
                    return StringUtils.formatTwoDecimals((v / 10000F)) + "万";
                } else if (v > 10000000F || v < -10000000F) {
                    return StringUtils.formatTwoDecimals((v / 100000000F)) + "亿";
                } else {
                    return StringUtils.formatTwoDecimals((v));
                }
            }
        });


        // 图表点击事件监听
        mChart.setOnChartValueSelectedListener(chartValueSelectedListener);

        // 图表拖拽/缩放事件监听
        mChart.setOnChartGestureListener(chartGestureListener);

        // Runs only after the formatter and listeners are installed, so the first data set shown
        // already uses them.
        loadData2();
    }


    /**
     * The view onViewCreated received and bound.
     */
    public View rootView;

    /**
     * One id guards the whole method. If tv_total_toreceive_fee is absent, every lookup is
     * skipped; otherwise all eight text views are expected to exist. Amounts go through
     * StringUtils.formatAmount, and counts get a unit suffix appended.
     */
    public void showContractStatistic(ContractStatistic contractStatistic) {
        if (getView().findViewById(R.id.tv_total_toreceive_fee) == null) {
            return;
        }

        ((TextView) getView().findViewById(R.id.tv_total_toreceive_fee)).setText(StringUtils.formatAmount(contractStatistic.getToReceiveTotal()));
        ((TextView) getView().findViewById(R.id.tv_second_desc)).setText(contractStatistic.getToReceiveContractCount() + "个合同");

        ((TextView) getView().findViewById(R.id.tv_total_overdue_fee)).setText(StringUtils.formatAmount(contractStatistic.getOverdueTotal()));
        ((TextView) getView().findViewById(R.id.tv_total_overdue_desc)).setText(contractStatistic.getOverduePlanCount() + "笔回款计划");

        ((TextView) getView().findViewById(R.id.tv_month_toreceive_fee)).setText(StringUtils.formatAmount(contractStatistic.getmCurrentToReceive()));
        ((TextView) getView().findViewById(R.id.tv_month_toreceive_desc)).setText(contractStatistic.getmCurrentToReceivePlanCount() + "笔回款计划");

        ((TextView) getView().findViewById(R.id.tv_month_add_fee)).setText(StringUtils.formatAmount(contractStatistic.getmCurrentNewAdded()));
        ((TextView) getView().findViewById(R.id.tv_month_add_desc)).setText(contractStatistic.getmCurrentNewAddedCount() + "个合同");
    }

    /**
     * ps is read by position: 0 is profit, 1 is the received total and 2 is the expended total, so
     * it needs at least three elements.
     */
    public void showProfitStatistic(double[] ps) {
        if (getView().findViewById(R.id.tv_profit) == null) {
            return;
        }

        ((TextView) getView().findViewById(R.id.tv_profit)).setText(StringUtils.formatAmount(ps[0]));
        ((TextView) getView().findViewById(R.id.tv_received_total)).setText(StringUtils.formatAmount(ps[1]));
        ((TextView) getView().findViewById(R.id.tv_expended_total)).setText(StringUtils.formatAmount(ps[2]));

        // The listener does nothing, but setting it makes this view clickable, so it consumes taps
        // instead of passing them to its parents.
        getView().findViewById(R.id.tv_expended_total).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Each return to the foreground reloads the three statistic blocks; the chart is not reloaded
     * here.
     */
    @Override
    public void onResume() {
        super.onResume();
        presenter.loadCashFlowSummary();
        presenter.loadStatistic();
        presenter.loadPactStatistic();
    }

    /**
     * Uses the same guard pattern as showContractStatistic, keyed on the payable-total view.
     */
    public void showPactStatistic(PactStatistic ps) {
        if (getView().findViewById(R.id.tv_total_topay_fee) == null) {
            return;
        }

        ((TextView) getView().findViewById(R.id.tv_total_topay_fee)).setText(StringUtils.formatAmount(ps.getPayableTotal()));
        ((TextView) getView().findViewById(R.id.tv_total_topay_desc)).setText(ps.getPayableCount() + "个合同");

        ((TextView) getView().findViewById(R.id.tv_month_topay_fee)).setText(StringUtils.formatAmount(ps.getCurrentPayable()));
        ((TextView) getView().findViewById(R.id.tv_month_topay_desc)).setText(ps.getCurrentPayableCount() + "笔付款计划");
        // A positive payable total posts global event code 1001 tagged with PayableEvent's class
        // name. A zero or negative total posts nothing.
        if (ps.getPayableTotal() > 0) {
            GlobalEventBus.postEvent(1001, PayableEvent.class.getName());
        }
    }

    /**
     * Resets the helper's shared range, hides the chart behind the progress bar, then requests
     * data for selectedMonth. showChart reverses the visibility change.
     */
    public final void loadData2() {
        CombinedChartHelper.resetRange();

        mChart.setVisibility(View.INVISIBLE);
        mProgressBar.setVisibility(View.VISIBLE);
        presenter.loadIncomeChart(selectedMonth);
    }

    /**
     * Returns early when the fragment has no activity, since the helper and the marker both take
     * it as context. mIndex is the position of the label equal to selectedDate in year.month form,
     * or 0 when none matches; a selectedDate in the fourth listed month gives 3.
     */
    public void showChart(ArrayList<String> xLabels, ArrayList<Entry> vLine1Values, ArrayList<Entry> vLine2Values, ArrayList<BarEntry> vBarValues) {
        if (getActivity() == null) {
            return;
        }

        mChart.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);

        int mIndex = 0;

        String monthStr = DateUtils.formatDate(selectedDate, "yyyy.MM");
        for (int i = 0; i < xLabels.size(); i++) {
            if (monthStr.equals(xLabels.get(i))) {
                mIndex = i;
                break;
            }
        }

        CombinedChartHelper.setChartData(getActivity(), mChart, xLabels, vLine1Values, vLine2Values, vBarValues, mIndex);

        /* 显示自定义 MarkerView */
        MarkerView myMakerView = new MyMakerView(getActivity());
        // The marker is linked both ways: the chart draws it, and setChartView gives it the chart.
        mChart.setMarkerView(myMakerView);
        myMakerView.setChartView(mChart);

        mChart.invalidate();
        highlightIndex(mIndex);
    }

    public void showEmptyChart(ArrayList<String> mIndex, ArrayList<Entry> mReceive, ArrayList<Entry> mExpended, ArrayList<BarEntry> mProfit) {
    }

    /**
     * Each handler is bound to several resource ids, so a tap on any of them opens the same
     * screen.
     */
    @OnClick({2131231438, 2131232184, 2131231213})
    public void goProfitStatistics() {
        NavigationUtil.openProfitStatistics(getActivity());
    }

    @OnClick({2131231396, 2131231216, 2131232211})
    public void goCyclicReportActivity() {
        NavigationUtil.openCyclicReport(getActivity());
    }

    @OnClick({2131231214, 2131232187, 2131231439})
    public void goProjectList() {
        NavigationUtil.openHomeIfVip(getActivity());
    }


    /**
     * Sends selectedDate as yyyy-MM-dd, so the target follows the month picked in the chart, or
     * the current month before any tap.
     */
    @OnClick({2131231360, 2131232140, 2131231935})
    public void goCurrentNewAddedActivity() {
        Bundle bundle = new Bundle();
        bundle.putString("DATE_DAY", DateUtils.formatDate(selectedDate, "yyyy-MM-dd"));
        bundle.putString("ACTION_DO", "STATISTICS_ACTION_CURRENTMONTH_ADDED");
        DialogUtils.startActivityWithAction(getActivity(), ContainerViewActivity.class, "ACTION_RECORD_RECEIVABLE", bundle);
    }


    /**
     * Builds an explicit Intent with its own action instead of using DialogUtils, and sends no
     * date.
     */
    @OnClick({2131232201, 2131232200})
    public void goTotalReceived() {
        Intent intent = new Intent(getActivity(), ContainerViewActivity.class);
        intent.setAction("ACTION_MINE");
        intent.putExtra("ACTION_DO", "STATISTICS_ACTION_CURRENTMONTH_RECEIVED");
        startActivity(intent);
    }

    @OnClick({2131232079, 2131232169})
    public void goTotalPayed() {
        NavigationUtil.openPayList(getContext());
    }



    @Override
    public int getLayoutId() {
        return R.layout.fragment_index;
    }

    /**
     * Ignores the event unless the fragment is attached and the event carries a message. Codes 1
     * and 2199 refresh the three statistic blocks and the chart together.
     */
    @Subscribe
    public void onEventMainThread(MessageEvent event) {
        if (!isAdded()) {
            return;
        }
        if (event == null) {
            return;
        }
        if (event.getMessage() == null) {
            return;
        }
        if (event.getMessage().what == 1 || event.getMessage().what == 2199) {// 刷新数据
            presenter.loadCashFlowSummary();
            presenter.loadStatistic();
            presenter.loadPactStatistic();
            loadData2();
        }
    }

    /**
     * onViewCreated, onResume and loadData2 all dereference presenter, so it must be assigned here
     * before any of them run.
     */
    @Override
    public void initData() {
        presenter = new IndexFragmentPresenter(this);
    }

    @Override
    public void loadData() {
        loadData2();
    }

    /**
     * Views are bound before tv_right and the chart are touched, and selectedDate is set before
     * setupChart because showChart formats it.
     */
    @Override
    public void onViewCreated(final View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        this.rootView = rootView;
        ButterKnife.bind(this, rootView);
        // Registration is what lets onEventMainThread receive refresh messages.
        EventBus.getDefault().register(this);

        tv_right.setText("网页版");
        tv_right.setVisibility(View.VISIBLE);

        // The title is the current user's company name, so getCurrentUser must return a user at
        // this point.
        setupTitleBar(rootView, AppContext.getInstance().getCurrentUser().getCompanyName(), true, null);


        selectedDate = DateUtils.parseDate(DateUtils.getCurrentMonth());
        // This request passes null. setupChart then issues a second request through loadData2 with
        // selectedMonth, which is still empty here.
        presenter.loadIncomeChart(null);

        setupChart();
    }

    @OnClick(2131232212)
    public void doScanClick() {
        DialogUtils.startActivity(getActivity(), ScanLoginInfoActivity.class);
    }

    @OnClick(2131231428)
    public void overdue() {
        NavigationUtil.openOutOfDateReceivables(getContext());
    }

    /**
     * Uses the same container action as goCurrentNewAddedActivity but a different ACTION_DO and no
     * date.
     */
    @OnClick(2131231465)
    public void receivable() {
        Bundle bundle;
        bundle = new Bundle();
        bundle.putString("ACTION_DO", "STATISTICS_ACTION_UNFINISHED");
        DialogUtils.startActivityWithAction(getActivity(), ContainerViewActivity.class, "ACTION_RECORD_RECEIVABLE", bundle);
    }

    @OnClick({2131231359, 2131232144, 2131232143})
    public void goExpectReceivedActivity() {
        DialogUtils.startActivity(getActivity(), ExpectReceivedActivity.class);
    }

    @OnClick({2131231363, 2131232279, 2131232278})
    public void goPayOrderListActivity() {
        NavigationUtil.openContractPays(getContext());
    }

    /**
     * Passes selectedDate as DATE_DAY so the to-pay list follows the chart's selected month.
     */
    @OnClick({2131231364, 2131232142, 2131232141})
    public void goCurrentToPayOrderListActivity() {
        Bundle bundle = new Bundle();
        bundle.putString("DATE_DAY", DateUtils.formatDate(selectedDate, "yyyy-MM-dd"));
        DialogUtils.startActivityWithBundle(getActivity(), ToPayOrderListActivity.class, bundle);
    }

}
