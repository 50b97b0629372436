package app.chart2;

import ac.e_2;

import android.content.Context;
import android.graphics.Color;

import com.jn.chart.charts.BarChart;
import com.jn.chart.data.BarEntry;

import java.util.ArrayList;

public class BarChartHelper {
    /**
     * Shared static label read by every chart drawn afterwards, so call setLabel before
     * showBarChart.
     */
    public static String label;

    /**
     * Configures the chart, builds a single bar data set from yVals and animates it over 2000 ms.
     */
    public static void showBarChart(Context ctx, BarChart chart, ArrayList<String> labels, ArrayList<BarEntry> yVals) {
        configureBarChart(ctx, chart);

        bc.b_2 set1 = new bc.b_2(yVals, label);
        set1.l1(Color.parseColor("#7EC0EE"));
        set1.D0(true);
        set1.H(Color.RED);

        ArrayList dataSets = new ArrayList<>();
        dataSets.add(set1);

        bc.a_2 data = new bc.a_2(labels, dataSets);

        chart.setData(data);
        chart.q(2000, yb.b_2.c_2.Linear);
        chart.invalidate();
    }

    public static void configureBarChart(Context ctx, BarChart chart) {
        // Touch is disabled, so this chart cannot be scrolled or tapped.
        chart.setTouchEnabled(false);
        ac.c_2 l = chart.getLegend();
        l.X(ac.c_2.c_3.SQUARE);

        e_2 xl = chart.getXAxis();
        xl.e0(e_2.a_2.BOTTOM);
        xl.J(Color.parseColor("#66CDAA"));
        xl.K(5f);
        xl.O(false);
        xl.g(true);

        ac.a_2 left = chart.getAxisLeft();
        left.J(Color.parseColor("#66CDAA"));
        left.K(5f);
        left.O(false);
        chart.getAxisRight().g(false);
    }

    public static void setLabel(String labe) {
        label = labe;
    }
}
