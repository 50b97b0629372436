/*
 * Shows the current month's amounts: the pending plan total and the received total as text, a tip
 * line with their sum, and a pie chart of the two. Every onResume calls refreshData, which sets
 * selectedDate, gets both totals from queryAmounts and passes them to drawPieChart. queryAmounts
 * also writes the totals into the text views. Tapping the three rows opens the plan list, a
 * container screen or the overdue list, and the first two carry selectedDate along.
 */
package com.sylatia.revenue.ui.huikuan;

import android.content.Intent;
import android.graphics.Color;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylatia.haoxilib.ui.mpchart.charts.PieChart;
import com.sylatia.haoxilib.ui.mpchart.data.PieEntry;
import com.sylatia.revenue.R;
import com.sylatia.revenue.ui.ContainerViewActivity;
import com.sylatia.revenue.ui.base.AppBaseActivity;

import app.util.StringUtils;
import app.util2.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import com.sylatia.haoxilib.ui.mpchart.components.Legend;
import com.sylatia.haoxilib.ui.mpchart.data.PieData;
import com.sylatia.haoxilib.ui.mpchart.data.PieDataSet;
import com.sylatia.haoxilib.ui.mpchart.formatter.PercentFormatter;


import revenue.service.ReceiverService;
import revenue.service.ReceiverPlanService;

/**
 * 当月预计回款
 */

public class ExpectReceivedActivity extends AppBaseActivity {

    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.tv_current_month_to_received)
    TextView tv_current_month_to_received;
    @BindView(R.id.tv_current_month_fact_received)
    TextView tv_current_month_fact_received;
    @BindView(R.id.tv_current_month_out_received)
    TextView tv_current_month_out_received;

    @BindView(R.id.mPieChart)
    PieChart pieChart;

    /**
     * The sum of the pending and received totals; it is used only for the tip text.
     */
    public double totalExpected;
    /**
     * The current date string from DateUtils, refreshed on every resume; the services and the
     * started activities both use it.
     */
    public String selectedDate;

    @Override
    public void initListeners() {

    }

    @Override
    public void initViews() {
        setContentView(R.layout.activity_expect_received);
        // Binding must follow setContentView, because ButterKnife looks the views up in the layout
        // that was just set.
        ButterKnife.bind(this);
        setTitleAndLeftButton(R.string.titlle_plan_receive_curr_month);
    }

    @Override
    public void initData() {


        // Only the chart style is set up here; the data is drawn later, from onResume through
        // refreshData.
        setupChart();
    }


    private void setupChart() {

        pieChart.setExtraOffsets(15f,15f,15f,15f);
        pieChart.setRotationAngle(0);
        // disable rotation of the chart by touch
        pieChart.setRotationEnabled(false);


        // With percent values on, each slice is drawn as its share of the total, and the
        // PercentFormatter set in drawPieChart formats the labels as percentages.
        pieChart.setUsePercentValues(true);

        pieChart.getDescription().setEnabled(false);

        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleColor(Color.WHITE);

        pieChart.setTransparentCircleColor(Color.WHITE);
        pieChart.setTransparentCircleRadius(30f);

        pieChart.setHoleRadius(30);

        Legend l = pieChart.getLegend();
        l.setDrawInside(false);
        // The legend is off, so the slices can only be told apart by the labels set on each
        // PieEntry.
        l.setEnabled(false);


    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume means that returning from any of the three linked screens
        // shows fresh totals.
        refreshData();
    }

    /**
     * 刷新界面数据
     */
    private void refreshData(){
        //获取当前时间
        Date date = DateUtils.parseDate(DateUtils.getCurrentDate());
        // The parsed date and selectedDate both come from getCurrentDate, so the month in the tip
        // matches the month that was queried. selectedDate must be set before queryAmounts,
        // because queryAmounts reads it.
        selectedDate = DateUtils.getCurrentDate();
        //获取预计回款
        double[] val = queryAmounts();
        // For example, a pending total of 3000 and a received total of 1500 show as an expected
        // total of 4500 in the tip.
        totalExpected = val[0] + val[1];
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.MONTH counts from zero, hence the +1; March comes back as 2 and is shown as 3.
        String queryDateTxt = String.format("%d年%d月份 - 预计回款：%s", calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1,
                StringUtils.formatAmount(totalExpected));

        tv_tip.setText(queryDateTxt);


        drawPieChart(val);
    }

    public final double[] queryAmounts(){
        // Besides returning the totals, this method writes them into the two text views, so it has
        // to run after the views are bound.
        double  planTotal = ReceiverPlanService.getInstance(this).pendingTotal(selectedDate);
        tv_current_month_to_received.setText(StringUtils.formatTwoDecimals(planTotal));
        double realTotal = ReceiverService.getInstance(this).getReceivedTotal(selectedDate);
        tv_current_month_fact_received.setText(StringUtils.formatTwoDecimals(realTotal));

        // Index 0 is the pending total and index 1 the received total; drawPieChart reads them in
        // that order.
        return new double[]{planTotal , realTotal};
    }

    public final void drawPieChart(double[] vals){
        if (vals == null) {
            vals = new double[]{0, 0};   //init can not be null
        }

        ArrayList<PieEntry> categoryEntries = new ArrayList<>();

        ArrayList<Integer> colors = new ArrayList<>();


        double fact = vals[1];
        double todo = vals[0];

        Date date = DateUtils.parseDate(selectedDate);
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        int currentMonth = calendar.get(Calendar.MONTH) + 1;


        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date);
        int selectYear = cal2.get(Calendar.YEAR);
        int selectMonth = cal2.get(Calendar.MONTH) + 1;

        // A slice is added only for a positive amount. For example, received 0 and pending 800
        // gives a single slice that fills the whole chart.
        if (fact > 0) {
            colors.add(Color.parseColor("#f4a150"));
            categoryEntries.add(new PieEntry(((float) fact), "当月实收", "", ""+StringUtils.formatCurrency(fact)));
        }
        if (todo > 0) {
            colors.add(Color.parseColor("#19baa9"));
            categoryEntries.add(new PieEntry(((float) todo), "当月待收", "", ""+StringUtils.formatCurrency(todo)));
        }


        // Only when both amounts are exactly zero is the grey placeholder slice of 100 added, so
        // an empty chart is never drawn in that case.
        if (fact == 0 && todo == 0) {
            colors.add(Color.parseColor("#989b9f"));
            categoryEntries.add(new PieEntry(100,"无预计收入","", " "));
        }

        PieDataSet cateGoryDataSet = new PieDataSet(categoryEntries, "");
        cateGoryDataSet.setSliceSpace(0f);
        cateGoryDataSet.setSelectionShift(7f);
        cateGoryDataSet.setColors(colors);



        //value line style and color
        cateGoryDataSet.setValueLinePart1OffsetPercentage(115f);
        cateGoryDataSet.setValueLinePart1Length(.2f);
        cateGoryDataSet.setValueLinePart2Length(2f);

        cateGoryDataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        cateGoryDataSet.setDrawValues(false);


        PieData categoryData = new PieData(cateGoryDataSet);
        categoryData.setValueFormatter(new PercentFormatter());
        categoryData.setValueTextSize(11);
        categoryData.setValueTextColor(Color.parseColor("#444546"));


        pieChart.setData(categoryData);

        // Passing null clears any slice that was highlighted on the previous data.
        pieChart.highlightValues(null);


        // Values are switched off while the data set is built and back on only after setData, just
        // before invalidate redraws the chart.
        cateGoryDataSet.setDrawValues(true);
        pieChart.invalidate();
    }

    @OnClick(R.id.ll_current_month_to_received)
    public void toReceivedClick(){
        Intent intent = new Intent(this,HuiKuanPlanActivity.class);
        // The DATE_DAY extra passes the month being shown to the plan list.
        intent.putExtra("DATE_DAY",selectedDate);
        startActivity(intent);
    }

    @OnClick(R.id.ll_current_month_fact_received)
    public void factReceivedClick(){
        Intent intent = new Intent(this, ContainerViewActivity.class);
        intent.setAction("ACTION_MINE");
        intent.putExtra("DATE_DAY",selectedDate);
        intent.putExtra("ACTION_DO", "STATISTICS_ACTION_CURRENTMONTH_RECEIVED");
        startActivity(intent);
    }

    @OnClick(R.id.ll_current_month_out_received)
    public void outReceivedClick(){
        // No extras are sent, so HuiKuanOutofDateActivity falls back to DATA_ID 0 and the default
        // empty flag, which gives the "历史逾期" title and a normal load.
        Intent intent = new Intent(this,HuiKuanOutofDateActivity.class);
        startActivity(intent);
    }



}
