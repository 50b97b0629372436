/*
 * Draws line charts over x labels. configureLineChart turns touch on and scaling off, uses a line
 * legend form, draws thick bottom and left axis lines without grids and hides the right axis.
 * showTwoLines builds a solid red primary series and a dashed secondary series, while
 * showSingleLine builds only the red primary one. Both configure the chart first, attach the data,
 * run 2-second linear x and y animations and redraw. Series labels come from two static fields
 * shared by every chart.
 */
package app.chart2;

import com.jn.chart.components.XAxis;

import android.content.Context;
import android.graphics.Color;

import com.jn.chart.data.LineData;
import com.jn.chart.data.LineDataSet;

import com.jn.chart.charts.LineChart;
import com.jn.chart.data.Entry;

import com.jn.chart.interfaces.datasets.ILineDataSet;

import com.jn.chart.components.AxisBase;
import com.jn.chart.components.Legend;
import yb.Interpolators;

import java.util.ArrayList;

public class LineChartHelper {
    /**
     * These labels are read when a data set is built, so setPrimaryLabel and setSecondaryLabel
     * must run before the show methods. Changing them later leaves data that is already attached
     * unchanged.
     */
    public static String primaryLabel;
    public static String secondaryLabel;

    public static void configureLineChart(Context ctx, LineChart chart) {
        chart.setTouchEnabled(true);
        chart.setScaleEnabled(false);
        Legend legend = chart.getLegend();
        legend.setForm(Legend.LegendForm.LINE);

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisLineColor(Color.parseColor("#66CDAA"));
        xAxis.setAxisLineWidth(5f);
        xAxis.setDrawGridLines(false);
        xAxis.setEnabled(true);

        AxisBase left = chart.getAxisLeft();
        left.setAxisLineColor(Color.parseColor("#66CDAA"));
        left.setAxisLineWidth(5f);
        left.setDrawGridLines(false);

        chart.getAxisRight().setEnabled(false);
    }

    public static void showTwoLines(Context ctx, LineChart chart, ArrayList<String> labels, ArrayList<Entry> primaryEntries, ArrayList<Entry> secondaryEntries) {
        configureLineChart(ctx, chart);

        LineDataSet primarySet = new LineDataSet(primaryEntries, primaryLabel);
        primarySet.setColor(Color.RED);
        primarySet.setCircleColor(Color.RED);
        primarySet.setDrawValues(false);

        LineDataSet secondarySet = new LineDataSet(secondaryEntries, secondaryLabel);
        // Dashes of 10 and gaps of 10 with no phase tell the secondary series apart from the solid
        // red one.
        secondarySet.enableDashedLine(10, 10, 0);
        secondarySet.setColor(Color.parseColor("#66CDAA"));
        secondarySet.setCircleColor(Color.parseColor("#66CDAA"));
        secondarySet.setDrawValues(false);

        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        // The primary set is added first, so it is data set 0 and the secondary set is data set 1.
        dataSets.add(primarySet);
        dataSets.add(secondarySet);

        LineData data = new LineData(labels, dataSets);
        chart.setData(data);

        // 动画
        chart.animateX(2000, Interpolators.EasingType.Linear);
        chart.animateY(2000, Interpolators.EasingType.Linear);
        chart.invalidate();
    }

    public static void showSingleLine(Context ctx, LineChart chart, ArrayList<String> labels, ArrayList<Entry> yVals) {
        configureLineChart(ctx, chart);

        // The single line reuses primaryLabel and the primary red styling.
        LineDataSet set1 = new LineDataSet(yVals, primaryLabel);
        set1.setColor(Color.RED);
        set1.setCircleColor(Color.RED);
        set1.setDrawValues(false);

        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);

        LineData data = new LineData(labels, dataSets);

        chart.setData(data);

        // 动画
        chart.animateX(2000, Interpolators.EasingType.Linear);
        chart.animateY(2000, Interpolators.EasingType.Linear);
        chart.invalidate();
    }

    public static void setPrimaryLabel(String label) {
        primaryLabel = label;
    }

    public static void setSecondaryLabel(String label) {
        secondaryLabel = label;
    }
}
