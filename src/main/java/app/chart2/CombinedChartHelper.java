package app.chart2;

import android.content.Context;
import android.graphics.Color;

import bc.j_2;
import bc.k_2;
import bc.m_2;
import bc.n_2;

import com.jn.chart.charts.CombinedChart;
import com.jn.chart.data.BarEntry;
import com.jn.chart.data.Entry;

import hc.e_2;
import hc.f_2;

import java.util.ArrayList;
import java.util.List;

public class CombinedChartHelper {
    public static String lineLabel;
    public static String barLabel;

    // 数据缓存
    public static ArrayList<Entry> lineEntries = new ArrayList<>();
    /**
     * These caches are static, so every combined chart in the process shares them, and
     * setChartData replaces their contents.
     */
    public static ArrayList<Entry> lineEntries2 = new ArrayList<>();
    public static ArrayList<BarEntry> barEntries = new ArrayList<>();
    public static ArrayList<String> xLabels = new ArrayList<>();
    public static float minValue = 0, maxValue = 0;
    public static boolean initialized = false;

    // 1. 初始化图表
    public static void setChartData(Context ctx, CombinedChart chart,
                                    ArrayList<String> labels,
                                    ArrayList<Entry> lineList1,
                                    ArrayList<Entry> lineList2,
                                    ArrayList<BarEntry> barList, int currentIndex) {
        // The caches must be filled before scrollToIndex, since it reads entries and labels from
        // them.
        configureChart(ctx, chart);

        // 缓存原始数据
        lineEntries.clear();
        lineEntries.addAll(lineList1);
        lineEntries2.clear();
        lineEntries2.addAll(lineList2);
        barEntries.clear();
        barEntries.addAll(barList);
        xLabels.clear();
        xLabels.addAll(labels);

        // currentIndex must be a valid index into all four lists, which need equal lengths, or the
        // loop in scrollToIndex throws.
        scrollToIndex(chart, currentIndex);

        // 折线数据集
        n_2 season1Set = new n_2(lineList1, lineLabel);
        season1Set.c(false);
        season1Set.l1(Color.parseColor("#19BAA9"));
        season1Set.N1(Color.parseColor("#19BAA9"));
        season1Set.W1(false);
        season1Set.D0(false);
        season1Set.H1(1f);
        season1Set.T1(3f);
        season1Set.J1(10, 10, 0);
        season1Set.e1(ac.f_2.a_2.LEFT);

        n_2 season2Set = new n_2(lineList2, lineLabel);
        season2Set.c(false);
        season2Set.l1(Color.parseColor("#FF9C38"));      // 另一种颜色
        season2Set.N1(Color.parseColor("#FF9C38"));
        season2Set.W1(false);
        season2Set.D0(false);
        season2Set.e1(ac.f_2.a_2.LEFT);
        season2Set.H1(1f);
        season2Set.T1(3f);
        season2Set.J1(10, 10, 0);
        // 合并两条折线
        ArrayList<f_2> allLineSets = new ArrayList<>();
        // The second series is added first, so it is data set 0 and the first series is data set
        // 1; updateChart relies on this order.
        allLineSets.add(season2Set);
        allLineSets.add(season1Set);
        // 创建LineData并添加两条折线
        m_2 lineData = new m_2(labels, allLineSets);
        lineData.T(9f);

        // 柱状图
        bc.b_2 barDataSet = new bc.b_2(barList, barLabel);
        barDataSet.l1(Color.parseColor("#73A3EB"));
        barDataSet.D0(false);
        barDataSet.H(Color.parseColor("#898f97"));
        barDataSet.C1(1f);
        barDataSet.B1(Color.parseColor("#A6C5EF"));
        barDataSet.E1(75f);

        // 按每个柱状条目的标记生成绘制开关列表
        List<Boolean> drawMaxValueAboveBarFlags = new ArrayList<>();
        // One flag per bar, taken from each entry, decides whether a value is drawn above that
        // bar.
        for (BarEntry entry : barList) {
            boolean shouldDraw = entry.g();
            drawMaxValueAboveBarFlags.add(shouldDraw);
        }
        barDataSet.r1(drawMaxValueAboveBarFlags);
        barDataSet.e1(ac.f_2.a_2.LEFT);

        ArrayList<hc.a_2> barDataSets = new ArrayList<>();
        barDataSets.add(barDataSet);
        bc.a_2 barData = new bc.a_2(labels,barDataSets);

        // 组合
        k_2 combinedData = new k_2(labels);
        combinedData.c0(barData);
        combinedData.f0(lineData);
        chart.setData(combinedData);

        // The animation and five-point window are applied once; resetRange clears the flag on
        // every scroll, so the next setChartData animates again.
        if(!initialized) {
            // 动画
            chart.q(2000, yb.b_2.c_2.Linear);
            chart.k(2000, yb.b_2.c_2.Linear);
            chart.setVisibleXRangeMaximum(5f);
            chart.setVisibleXRangeMinimum(5f);
            initialized = true;
        }
    }

    public static void configureChart(Context ctx, CombinedChart chart) {
        chart.setNoDataTextDescription("");
        chart.setNoDataText("");
        chart.setDescription("");
        chart.setTouchEnabled(true);
        chart.setScaleEnabled(false);
        ac.c_2 l = chart.getLegend();
        l.g(false);

        ac.e_2 xAxis = chart.getXAxis();
        xAxis.e0(ac.e_2.a_2.BOTTOM);
        xAxis.O(false);
        xAxis.N(false);
        xAxis.g(true);
        xAxis.d0(0);
        xAxis.a0();
        xAxis.b0(true);

        ac.f_2 left = chart.getAxisLeft();
        left.h(Color.parseColor("#898f97"));
        left.x0(6, false);
        left.s0(true);
        left.O(true);
        left.N(false);
        left.A0(ac.f_2.b_2.INSIDE_CHART);
        left.v0(oc.k_2.d(40f));
        left.i(9f);
        left.y0(50f);

        chart.getAxisRight().g(false);
    }

    // 2. 以指定下标为中心刷新坐标范围
    public static void scrollToIndex(CombinedChart chart, int currentIndex) {
        // Shows the current point with up to two points on each side; for example, index 0 of 10
        // covers 0 to 2, and index 5 covers 3 to 7.
        int start = currentIndex - 2;
        int end = currentIndex + 2;
        if (start < 0) start = 0;
        // An empty label list makes end -1, so the loop runs zero times.
        if (end > xLabels.size() - 1) end = xLabels.size() - 1;

        // 只取当前项前后2个
        ArrayList<Entry> subLineEntries = new ArrayList<>();
        ArrayList<Entry> subLineEntries2 = new ArrayList<>();
        ArrayList<BarEntry> subBarEntries = new ArrayList<>();
        for (int i = start; i <= end; i++) {
            subLineEntries.add(lineEntries.get(i));
            subLineEntries2.add(lineEntries2.get(i));
            subBarEntries.add(barEntries.get(i));
        }

        updateRangeAndRender(chart, subLineEntries,subLineEntries2, subBarEntries);
    }

    // 3. 追加数据
    public static void updateChart(Context ctx, CombinedChart chart,
                                   ArrayList<String> newLabels,
                                   ArrayList<Entry> newLineList1,
                                   ArrayList<Entry> newLineLIst2,
                                   ArrayList<BarEntry> newBarList) {
        // 追加缓存
        lineEntries.addAll(newLineList1);
        lineEntries2.addAll(newLineLIst2);
        barEntries.addAll(newBarList);
        xLabels.addAll(newLabels);

        // New points are numbered from the current x count, so they are placed after existing
        // data.
        int size = ((k_2)chart.getData_2()).z().size();
        j_2 lineData = chart.getLineData();
        if(lineData!=null&&lineData.s()!=null&& lineData.s().size()>0) {
            List lis = lineData.s();
            if(lis!=null&& lis.size()>0) {
                // Set 0 is the second series, so it receives newLineLIst2; set 1 receives
                // newLineList1.
                e_2 set = (f_2) lineData.m(0);
                for (int i = 0; i < newLineLIst2.size(); i++) {
                    Entry lineEntry = newLineLIst2.get(i);
                    lineEntry.n(size + i);
                    set.U0(lineEntry);
                }
                set = (f_2) lineData.m(1);
                for (int i = 0; i < newLineList1.size(); i++) {
                    Entry lineEntry = newLineList1.get(i);
                    lineEntry.n(size + i);
                    set.U0(lineEntry);
                }
            }
        }
        // If the chart has no line data, lineData is null here and appending labels throws.
        if(newLabels!=null&&newLabels.size()>0){
            for(String s : newLabels){
                lineData.c(s);
            }
        }
        j_2 barData = chart.getBarData();
        List<Boolean> drawMaxValueAboveBarFlags = new ArrayList<>();
        for (int i = 0; i < newBarList.size(); i++) {
            BarEntry barEntry = newBarList.get(i);
            barEntry.n(size + i);
            barData.b(barEntry, 0);
            // Every appended bar draws its value, unlike the per-entry flags used in setChartData.
            drawMaxValueAboveBarFlags.add(Boolean.TRUE);
        }
        bc.b_2 lastDataSet = (bc.b_2) barData.s().get(0);
        lastDataSet.h1(drawMaxValueAboveBarFlags);
        // 刷新
        lineData.I();
        barData.I();
        chart.S();
        chart.setVisibleXRangeMaximum(5f);
        chart.setVisibleXRangeMinimum(5f);
        chart.invalidate();
    }

    /**
     * 统一渲染逻辑
     */
    public static void updateRangeAndRender(CombinedChart chart,
                                            ArrayList<Entry> subLineEntries,
                                            ArrayList<Entry> subLineEntries2,
                                            ArrayList<BarEntry> subBarEntries) {
        // Both bounds start at 0, so 0 always lies inside the axis range.
        resetRange();
        if (subLineEntries != null && subLineEntries.size() > 0) {
            for (Entry entry : subLineEntries) {
                if (minValue > entry.e()) minValue = entry.e();
                if (maxValue < entry.e()) maxValue = entry.e();
            }
        }
        if (subLineEntries2 != null && subLineEntries2.size() > 0) {
            for (Entry entry : subLineEntries2) {
                if (minValue > entry.e()) minValue = entry.e();
                if (maxValue < entry.e()) maxValue = entry.e();
            }
        }

        if (subBarEntries != null && subBarEntries.size() > 0) {
            for (BarEntry entry : subBarEntries) {
                if (minValue > entry.e()) minValue = entry.e();
                if (maxValue < entry.e()) maxValue = entry.e();
            }
        }

        float[] range = computeRange();
        // If nothing visible is positive, the maximum of all cached data is used, or 100000 when
        // there is none.
        if (maxValue <= 0) maxValue = range[1] > 0 ? range[1] : 100000;
        // Adds headroom: a max of 500 becomes 600 and a min of -100 becomes -110.
        maxValue *= 1.2f;
        minValue *= 1.1f;
        chart.getAxisLeft().M(minValue);
        chart.getAxisLeft().L(maxValue);
        chart.getAxisLeft().T(minValue, maxValue);
        chart.u();
    }

    public static void resetRange() {
        minValue = 0;
        maxValue = 0;
        initialized = false;
    }

    /**
     * Minimum and maximum over all cached points, both clamped to include 0.
     */
    public static float[] computeRange() {
        float min = 0, max = 0;

        if (lineEntries != null && lineEntries.size() > 0) {
            for (Entry entry : lineEntries) {
                if (min > entry.e()) min = entry.e();
                if (max < entry.e()) max = entry.e();
            }
        }
        if (lineEntries2 != null && lineEntries2.size() > 0) {
            for (Entry entry : lineEntries2) {
                if (min > entry.e()) min = entry.e();
                if (max < entry.e()) max = entry.e();
            }
        }

        if (barEntries != null && barEntries.size() > 0) {
            for (BarEntry entry : barEntries) {
                if (min > entry.e()) min = entry.e();
                if (max < entry.e()) max = entry.e();
            }
        }
        return new float[]{min, max};
    }

    public static void setLabel(String labe) {
        barLabel = labe;
    }

    public static void setLineLabel(String labe) {
        lineLabel = labe;
    }
}
