package app.chart2;

import ac.e_2;

import android.content.Context;
import android.graphics.Color;

import bc.m_2;
import bc.n_2;

import com.jn.chart.charts.LineChart;
import com.jn.chart.data.Entry;

import hc.f_2;

import java.util.ArrayList;

public class LineChartHelper {
    /**
     * Static labels are shared by all line charts and must be set before drawing.
     */
    public static String primaryLabel;
    public static String secondaryLabel;

    public static void configureLineChart(Context ctx, LineChart chart) {
        chart.setTouchEnabled(true);
        chart.setScaleEnabled(false);
        ac.c_2 legend = chart.getLegend();
        legend.X(ac.c_2.c_3.LINE);

        e_2 xAxis = chart.getXAxis();
        xAxis.e0(e_2.a_2.BOTTOM);
        xAxis.J(Color.parseColor("#66CDAA"));
        xAxis.K(5f);
        xAxis.O(false);
        xAxis.g(true);

        ac.a_2 left = chart.getAxisLeft();
        left.J(Color.parseColor("#66CDAA"));
        left.K(5f);
        left.O(false);

        chart.getAxisRight().g(false);
    }

    /**
     * The two entry lists are drawn as separate series, the primary in red and the secondary in
     * the configured green.
     */
    public static void showTwoLines(Context ctx, LineChart chart, ArrayList<String> labels, ArrayList<Entry> primaryEntries, ArrayList<Entry> secondaryEntries) {
        configureLineChart(ctx, chart);

        n_2 primarySet = new n_2(primaryEntries, primaryLabel);
        primarySet.l1(Color.RED);
        primarySet.N1(Color.RED);
        primarySet.D0(false);

        n_2 secondarySet = new n_2(secondaryEntries, secondaryLabel);
        // Applied only to the secondary series, so the two lines are styled differently.
        secondarySet.J1(10, 10, 0);
        secondarySet.l1(Color.parseColor("#66CDAA"));
        secondarySet.N1(Color.parseColor("#66CDAA"));
        secondarySet.D0(false);

        ArrayList<f_2> dataSets = new ArrayList<>();
        dataSets.add(primarySet);
        dataSets.add(secondarySet);

        m_2 data = new m_2(labels, dataSets);
        chart.setData(data);

        // 动画
        chart.q(2000, yb.b_2.c_2.Linear);
        chart.k(2000, yb.b_2.c_2.Linear);
        chart.invalidate();
    }

    /**
     * Draws one red series and reuses primaryLabel for its legend.
     */
    public static void showSingleLine(Context ctx, LineChart chart, ArrayList<String> labels, ArrayList<Entry> yVals) {
        configureLineChart(ctx, chart);

        n_2 set1 = new n_2(yVals, primaryLabel);
        set1.l1(Color.RED);
        set1.N1(Color.RED);
        set1.D0(false);

        ArrayList<f_2> dataSets = new ArrayList<>();
        dataSets.add(set1);

        m_2 data = new m_2(labels, dataSets);

        chart.setData(data);

        // 动画
        chart.q(2000, yb.b_2.c_2.Linear);
        chart.k(2000, yb.b_2.c_2.Linear);
        chart.invalidate();
    }

    public static void setPrimaryLabel(String label) {
        primaryLabel = label;
    }

    public static void setSecondaryLabel(String label) {
        secondaryLabel = label;
    }
}
