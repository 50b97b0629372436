/*
 * Draws a single-series bar chart. configureBarChart turns touch off, uses a square legend form,
 * draws thick bottom and left axis lines with no grid, and hides the right axis. showBarChart then
 * wraps the given entries in one colored data set over the labels, attaches it to the chart and
 * starts a 2-second linear x animation. The data set label comes from the static label field.
 */
package app.chart2;

import com.jn.chart.components.XAxis;

import android.content.Context;
import android.graphics.Color;

import com.jn.chart.charts.BarChart;
import com.jn.chart.data.BarEntry;

import com.jn.chart.components.AxisBase;
import com.jn.chart.components.Legend;
import com.jn.chart.data.BarData;
import com.jn.chart.data.BarDataSet;
import yb.Interpolators;

import java.util.ArrayList;

public class BarChartHelper {
    /**
     * Every chart this class draws shares this one value. It is read when showBarChart builds the
     * data set, so setLabel must run first.
     */
    public static String label;

    public static void showBarChart(Context ctx, BarChart chart, ArrayList<String> labels, ArrayList<BarEntry> yVals) {
        configureBarChart(ctx, chart);

        BarDataSet set1 = new BarDataSet(yVals, label);
        set1.setColor(Color.parseColor("#7EC0EE"));
        set1.setDrawValues(true);
        set1.setHighLightColor(Color.RED);

        ArrayList dataSets = new ArrayList<>();
        dataSets.add(set1);

        BarData data = new BarData(labels, dataSets);

        chart.setData(data);
        chart.animateX(2000, Interpolators.EasingType.Linear);
        chart.invalidate();
    }

    public static void configureBarChart(Context ctx, BarChart chart) {
        chart.setTouchEnabled(false);
        Legend l = chart.getLegend();
        l.setForm(Legend.LegendForm.SQUARE);

        XAxis xl = chart.getXAxis();
        xl.setPosition(XAxis.XAxisPosition.BOTTOM);
        xl.setAxisLineColor(Color.parseColor("#66CDAA"));
        xl.setAxisLineWidth(5f);
        xl.setDrawGridLines(false);
        xl.setEnabled(true);

        AxisBase left = chart.getAxisLeft();
        left.setAxisLineColor(Color.parseColor("#66CDAA"));
        left.setAxisLineWidth(5f);
        left.setDrawGridLines(false);
        chart.getAxisRight().setEnabled(false);
    }

    public static void setLabel(String labe) {
        label = labe;
    }
}
