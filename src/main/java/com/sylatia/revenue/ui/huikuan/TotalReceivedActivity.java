/*
 * Shows a receivables summary passed in through the Intent as a five-element double array, plus a
 * pie chart that splits it into overdue, received and not-yet-overdue amounts. initViews binds the
 * views and reads DATE_DAY and DATA_ENTITY, and initData styles the chart once. onResume fills the
 * text fields and rebuilds the chart data each time the screen comes back. The four click handlers
 * open drill-down screens and pass the date string or values taken from the same array, so
 * dataEntity is state shared by the display, the chart and the navigation code.
 */
package com.sylatia.revenue.ui.huikuan;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.util.DialogUtils;
import app.util.StringUtils;
import app.util2.MathUtil;

import com.sylatia.haoxilib.ui.mpchart.charts.PieChart;
import com.sylatia.haoxilib.ui.mpchart.data.PieEntry;
import com.sylatia.revenue.R;
import com.sylatia.revenue.entity.enumerate.CommonEnum;
import com.sylatia.revenue.ui.ContainerViewActivity;
import com.sylatia.revenue.ui.base.AppBaseActivity;
import com.sylatia.revenue.ui.contracts.InvoicesListActivity;

import java.util.ArrayList;

import com.sylatia.haoxilib.ui.mpchart.components.Legend;
import com.sylatia.haoxilib.ui.mpchart.data.PieData;
import com.sylatia.haoxilib.ui.mpchart.data.PieDataSet;
import com.sylatia.haoxilib.ui.mpchart.formatter.PercentFormatter;


public class TotalReceivedActivity extends AppBaseActivity {

    @BindView(R.id.tv_total)
    TextView tv_total;
    @BindView(R.id.tv_current_month_to_received)
    TextView tv_current_month_to_received;
    @BindView(R.id.tv_current_month_fact_received)
    TextView tv_current_month_fact_received;
    @BindView(R.id.tv_current_month_out_received)
    TextView tv_current_month_out_received;
    @BindView(R.id.tv_invoice_fee)
    TextView tv_invoice_fee;
    @BindView(R.id.mPieChart)
    PieChart pieChart;
    @BindView(R.id.rl_pie)
    RelativeLayout rl_pie;

    public String dateDay;
    /**
     * Indexes as read here: 0 total receivable, 1 received, 2 the amount that overdue is
     * subtracted from to get the pending amount, 3 overdue, 4 invoiced. It stays null when the
     * Intent has no DATA_ENTITY, until updatePieChart replaces it with zeros.
     */
    public double[] dataEntity;

    /**
     * One-time chart styling: fixed rotation, slices drawn as percentages of their sum, a white
     * hole at 30 percent, and no description or legend. The data itself is supplied separately by
     * updatePieChart.
     */
    private void setupPieChart() {
        pieChart.setExtraOffsets(15, 15, 15, 15);
        pieChart.setRotationAngle(0);
        pieChart.setRotationEnabled(false);
        pieChart.setUsePercentValues(true);
        pieChart.getDescription().setEnabled(false);
        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleColor(Color.WHITE);
        pieChart.setTransparentCircleColor(Color.WHITE);
        pieChart.setTransparentCircleRadius(30f);
        pieChart.setHoleRadius(30f);
        Legend l = pieChart.getLegend();
        l.setDrawInside(false);
        l.setEnabled(false);
    }

    /**
     * Fills the five text fields from dataEntity and then rebuilds the chart. The rebuild runs
     * even when the array is null or empty; in that case the text fields keep their previous
     * contents.
     */
    private void refreshViews() {
        double inReceiveIncome = 0;

        if (dataEntity != null && dataEntity.length > 0) {

            // The pie area is hidden only when the total receivable is exactly zero, even if other
            // entries are non-zero.
            if (dataEntity[0] == 0) {
                rl_pie.setVisibility(View.GONE);
            } else {
                rl_pie.setVisibility(View.VISIBLE);
            }

            // 应收款
            tv_total.setText(StringUtils.formatTwoDecimals(dataEntity[0]));
            // 待实收
            inReceiveIncome = (dataEntity[2] - dataEntity[3]);
            // The pending amount is column 2 minus overdue column 3. For {1000, 300, 500, 200, 50}
            // this shows 500 - 200 = 300, while the other fields show total 1000, received 300,
            // overdue 200 and invoiced 50.
            tv_current_month_to_received.setText(StringUtils.formatTwoDecimals(inReceiveIncome));
            // 实收款
            tv_current_month_fact_received.setText(StringUtils.formatTwoDecimals(dataEntity[1]));
            // 逾期待收
            tv_current_month_out_received.setText(StringUtils.formatTwoDecimals(dataEntity[3]));
            // 开票金额
            tv_invoice_fee.setText(StringUtils.formatTwoDecimals(dataEntity[4]));
        }
        updatePieChart();
    }

    /**
     * Builds one slice per positive amount, in the order overdue, received, not overdue. Zero or
     * negative amounts are left out, so the chart has between zero and three slices.
     */
    public final void updatePieChart() {
        if (dataEntity == null) {
            // A missing array becomes all zeros. This leaves the entry list empty, and it lets
            // later reads such as outReceivedClick index the array.
            dataEntity = new double[]{0, 0, 0, 0, 0};
        }
        ArrayList<PieEntry> entries = new ArrayList<>();
        final ArrayList<Integer> colors = new ArrayList<>();
        String name;
        String number;
        double out = dataEntity[3];
        double real = dataEntity[1];
        // With {1000, 300, 500, 200, 50}, out is 200 and real is 300, and un comes from 500 and
        // 200 via MathUtil.subtract2. If un is 300, the slices sum to 800 and overdue shows as 25
        // percent.
        double un = MathUtil.subtract2(dataEntity[2], out);

        if (out > 0) {
            // Each color is added together with its entry, so the color list keeps the same order
            // and count as the slices.
            colors.add(Color.parseColor("#f65463"));
            name = "逾期待收款";
            number = StringUtils.formatCurrency(out);
            // The fourth PieEntry argument carries the currency-formatted amount as a string; the
            // third argument is left empty.
            entries.add(new PieEntry((float)out, name, "", number + ""));
        }
        if (real > 0) {
            colors.add(Color.parseColor("#f4a150"));
            name = "实收款";
            number = StringUtils.formatCurrency(real);
            entries.add(new PieEntry((float)real, name, "", number + ""));
        }
        if (un > 0) {
            colors.add(Color.parseColor("#19baa9"));
            name = "未逾期待收款";
            number = StringUtils.formatCurrency(un);
            entries.add(new PieEntry((float)un, name, "", number + ""));
        }

        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setSliceSpace(0f);
        dataSet.setSelectionShift(7);
        dataSet.setColors(colors);
        // Value labels sit outside their slices, on two-part leader lines.
        dataSet.setValueLinePart1OffsetPercentage(115f);
        dataSet.setValueLinePart1Length(0.2f);
        dataSet.setValueLinePart2Length(2f);

        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

        // Value drawing is off while the data is attached and is turned back on before invalidate,
        // so the labels appear on the next redraw.
        dataSet.setDrawValues(false);

        PieData data = new PieData(dataSet);
        PercentFormatter formatter = new PercentFormatter();
        data.setValueFormatter(formatter);
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.parseColor("#444546"));
        pieChart.setData(data);

        // Clears any slice highlighted during an earlier refresh, since the set of entries may
        // have changed.
        pieChart.highlightValues(null);

        dataSet.setDrawValues(true);
        pieChart.invalidate();
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {

        setupPieChart();
    }

    @Override
    public void initViews() {
        // The layout must be set and ButterKnife bound before any bound field is used; the chart
        // and text fields used by initData and onResume come from this binding.
        setContentView(R.layout.activity_total_received);
        ButterKnife.bind(this);

        setTitleAndLeftButton(R.string.title_total);

        if (getIntent() != null) {
            // Either extra may be absent. dateDay is then null, and a null dataEntity is handled
            // by the checks in refreshViews and updatePieChart.
            dateDay = getIntent().getStringExtra("DATE_DAY");
            dataEntity = getIntent().getDoubleArrayExtra("DATA_ENTITY");
        }
    }

    @OnClick(R.id.ll_current_month_to_received)
    public void toReceivedClick() {
        Intent intent = new Intent(this, ContainerViewActivity.class);
        intent.setAction("ACTION_RECORD_RECEIVABLE");
        // Opens the shared container screen with an action pair that selects the not-received
        // statistics view; no date is passed.
        intent.putExtra("ACTION_DO", "STATISTICS_ACTION_NOT_RECEIVED");
        startActivity(intent);
    }

    @OnClick(R.id.ll_current_month_fact_received)
    public void factReceivedClick() {
        Intent intent = new Intent(this, ContainerViewActivity.class);
        intent.setAction("ACTION_MINE");
        // The date is forwarded only when it is non-blank, so the target sees no DATE_DAY extra
        // rather than a blank one.
        if (StringUtils.notBlank(dateDay)) {
            intent.putExtra("DATE_DAY", dateDay);
        }
        intent.putExtra("ACTION_DO", "STATISTICS_ACTION_CURRENTMONTH_RECEIVED");
        startActivity(intent);
    }

    @OnClick(R.id.ll_current_month_out_received)
    public void outReceivedClick() {
        Intent i = new Intent(this, HuiKuanOutofDateActivity.class);
        Bundle data = new Bundle();
        // When the overdue amount is exactly zero, the target is told to show its empty state;
        // otherwise the flag is absent.
        if (dataEntity[3] == 0.0){
            data.putInt("KEY_SHOW_EMPTY", CommonEnum.TRUE_FLAG.getValue());
        }
        i.putExtras(data);
        i.putExtra("DATA_ID", 1);
        startActivity(i);
    }

    @OnClick(R.id.ll_invoice)
    public void invoiceClick() {
        Bundle bundle = new Bundle();
        // Passes the invoiced amount under "total" as a two-decimal string, not as a number.
        bundle.putString("total", StringUtils.formatTwoDecimals(dataEntity[4]));
        DialogUtils.startActivity(this, InvoicesListActivity.class, bundle);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so the views always show the current dataEntity when the screen
        // returns.
        refreshViews();
    }
}
