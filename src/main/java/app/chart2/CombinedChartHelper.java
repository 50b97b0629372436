/*
 * Draws a combined chart of one bar series and two dashed line series over shared x labels. It
 * keeps copies of all entries in static lists so later calls can append data or rescale the left
 * axis around one index. setChartData fills the caches and builds the whole data. updateChart
 * appends entries to both the caches and the live data sets. scrollToIndex takes up to five cached
 * points around an index and hands them to updateRangeAndRender, which sets the axis limits. Every
 * field is static, so all charts drawn through this class share one cache, one label pair and one
 * range.
 */
package app.chart2;

import android.content.Context;
import android.graphics.Color;

import com.jn.chart.data.BarLineScatterCandleBubbleData;
import com.jn.chart.data.CombinedData;
import com.jn.chart.data.LineData;
import com.jn.chart.data.LineDataSet;

import com.jn.chart.charts.CombinedChart;
import com.jn.chart.data.BarEntry;
import com.jn.chart.data.Entry;

import com.jn.chart.interfaces.datasets.IDataSet;
import com.jn.chart.interfaces.datasets.ILineDataSet;

import com.jn.chart.components.Legend;
import com.jn.chart.components.XAxis;
import com.jn.chart.components.YAxis;
import com.jn.chart.data.BarData;
import com.jn.chart.data.BarDataSet;
import com.jn.chart.interfaces.datasets.IBarDataSet;
import com.jn.chart.utils.Utils;
import yb.Interpolators;

import java.util.ArrayList;
import java.util.List;

public class CombinedChartHelper {
    public static String lineLabel;
    public static String barLabel;

    // 数据缓存
    public static ArrayList<Entry> lineEntries = new ArrayList<>();
    public static ArrayList<Entry> lineEntries2 = new ArrayList<>();
    public static ArrayList<BarEntry> barEntries = new ArrayList<>();
    public static ArrayList<String> xLabels = new ArrayList<>();
    /**
     * These are the left-axis limits from the latest updateRangeAndRender call. Both restart from
     * zero on each call, so before scaling min is never above 0 and max is never below 0.
     */
    public static float minValue = 0, maxValue = 0;
    /**
     * setChartData checks this flag before its animation block, and resetRange sets it back to
     * false.
     */
    public static boolean initialized = false;

    // 1. 初始化图表
    public static void setChartData(Context ctx, CombinedChart chart,
                                    ArrayList<String> labels,
                                    ArrayList<Entry> lineList1,
                                    ArrayList<Entry> lineList2,
                                    ArrayList<BarEntry> barList, int currentIndex) {
        configureChart(ctx, chart);

        // 缓存原始数据
        lineEntries.clear();
        // The caller's lists are copied into the caches before scrollToIndex runs, because
        // scrollToIndex reads only the caches. Each of the three entry lists must be at least as
        // long as labels, since scrollToIndex reads them by label position.
        lineEntries.addAll(lineList1);
        lineEntries2.clear();
        lineEntries2.addAll(lineList2);
        barEntries.clear();
        barEntries.addAll(barList);
        xLabels.clear();
        xLabels.addAll(labels);

        scrollToIndex(chart, currentIndex);

        // 折线数据集
        LineDataSet season1Set = new LineDataSet(lineList1, lineLabel);
        season1Set.setHighlightEnabled(false);
        season1Set.setColor(Color.parseColor("#19BAA9"));
        season1Set.setCircleColor(Color.parseColor("#19BAA9"));
        season1Set.setDrawCircleHole(false);
        season1Set.setDrawValues(false);
        season1Set.setLineWidth(1f);
        season1Set.setCircleRadius(3f);
        season1Set.enableDashedLine(10, 10, 0);
        season1Set.setAxisDependency(YAxis.AxisDependency.LEFT);

        // This set uses lineLabel like the first one, so both line series carry the same label.
        LineDataSet season2Set = new LineDataSet(lineList2, lineLabel);
        season2Set.setHighlightEnabled(false);
        season2Set.setColor(Color.parseColor("#FF9C38"));      // 另一种颜色
        season2Set.setCircleColor(Color.parseColor("#FF9C38"));
        season2Set.setDrawCircleHole(false);
        season2Set.setDrawValues(false);
        season2Set.setAxisDependency(YAxis.AxisDependency.LEFT);
        season2Set.setLineWidth(1f);
        season2Set.setCircleRadius(3f);
        season2Set.enableDashedLine(10, 10, 0);
        // 合并两条折线
        ArrayList<ILineDataSet> allLineSets = new ArrayList<>();
        // season2Set goes in first, so it is data set 0 and season1Set is data set 1. updateChart
        // relies on this order when it appends the second list to index 0 and the first list to
        // index 1.
        allLineSets.add(season2Set);
        allLineSets.add(season1Set);
        // 创建LineData并添加两条折线
        LineData lineData = new LineData(labels, allLineSets);
        lineData.setValueTextSize(9f);

        // 柱状图
        BarDataSet barDataSet = new BarDataSet(barList, barLabel);
        barDataSet.setColor(Color.parseColor("#73A3EB"));
        barDataSet.setDrawValues(false);
        barDataSet.setHighLightColor(Color.parseColor("#898f97"));
        barDataSet.setBarBorderWidth(1f);
        barDataSet.setBarBorderColor(Color.parseColor("#A6C5EF"));
        barDataSet.setBarSpacePercent(75f);

        // 按每个柱状条目的标记生成绘制开关列表
        List<Boolean> drawMaxValueAboveBarFlags = new ArrayList<>();
        // One flag is added per bar, in entry order, copied from each entry's own
        // isDrawValueAboveBar setting.
        for (BarEntry entry : barList) {
            boolean shouldDraw = entry.isDrawValueAboveBar();
            drawMaxValueAboveBarFlags.add(shouldDraw);
        }
        barDataSet.setDrawValueAboveBarFlags(drawMaxValueAboveBarFlags);
        barDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);

        ArrayList<IBarDataSet> barDataSets = new ArrayList<>();
        barDataSets.add(barDataSet);
        BarData barData = new BarData(labels,barDataSets);

        // 组合
        CombinedData combinedData = new CombinedData(labels);
        combinedData.setData(barData);
        combinedData.setData(lineData);
        chart.setData(combinedData);

        // This block runs 2-second linear x and y animations and fixes the visible window to
        // exactly 5 x-values, then sets the flag.
        if(!initialized) {
            // 动画
            chart.animateX(2000, Interpolators.EasingType.Linear);
            chart.animateY(2000, Interpolators.EasingType.Linear);
            chart.setVisibleXRangeMaximum(5f);
            chart.setVisibleXRangeMinimum(5f);
            initialized = true;
        }
    }

    public static void configureChart(Context ctx, CombinedChart chart) {
        // Empty texts make a chart with no data show nothing.
        chart.setNoDataTextDescription("");
        chart.setNoDataText("");
        chart.setDescription("");
        chart.setTouchEnabled(true);
        // Touch stays on while scaling is off, so the 5-value window set elsewhere keeps its
        // width.
        chart.setScaleEnabled(false);
        Legend l = chart.getLegend();
        l.setEnabled(false);

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setEnabled(true);
        xAxis.setSpaceBetweenLabels(0);
        xAxis.resetLabelsToSkip();
        xAxis.setAvoidFirstLastClipping(true);

        YAxis left = chart.getAxisLeft();
        left.setTextColor(Color.parseColor("#898f97"));
        // The axis shows six labels, and they are not forced to exact positions.
        left.setLabelCount(6, false);
        left.setDrawZeroLine(true);
        left.setDrawGridLines(true);
        left.setDrawAxisLine(false);
        left.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        left.setMinWidth(Utils.convertDpToPixel(40f));
        left.setTextSize(9f);
        left.setSpaceTop(50f);

        chart.getAxisRight().setEnabled(false);
    }

    // 2. 以指定下标为中心刷新坐标范围
    public static void scrollToIndex(CombinedChart chart, int currentIndex) {
        // The window is currentIndex plus or minus 2, clamped to the label range. With 10 labels,
        // index 1 gives 0..3 and index 9 gives 7..9. An index past the end leaves start above end,
        // so nothing is collected.
        int start = currentIndex - 2;
        int end = currentIndex + 2;
        if (start < 0) start = 0;
        if (end > xLabels.size() - 1) end = xLabels.size() - 1;

        // 只取当前项前后2个
        ArrayList<Entry> subLineEntries = new ArrayList<>();
        ArrayList<Entry> subLineEntries2 = new ArrayList<>();
        ArrayList<BarEntry> subBarEntries = new ArrayList<>();
        for (int i = start; i <= end; i++) {
            // All three caches are read at the same position, so each must hold at least end+1
            // items.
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
        // The caches grow here as well, so a later scrollToIndex can reach the appended points.
        lineEntries2.addAll(newLineLIst2);
        barEntries.addAll(newBarList);
        xLabels.addAll(newLabels);

        // size is the x-value count before appending, and new entries get x indexes starting
        // there. For example, 10 existing values and 3 new points give 10, 11 and 12. setXIndex
        // changes the caller's Entry objects, which are the same objects just added to the caches.
        int size = ((CombinedData)chart.getData()).getXVals().size();
        BarLineScatterCandleBubbleData lineData = chart.getLineData();
        if(lineData!=null&&lineData.getDataSets()!=null&& lineData.getDataSets().size()>0) {
            List lis = lineData.getDataSets();
            if(lis!=null&& lis.size()>0) {
                // Data set 0 is season2Set, so the second list goes here and the first list goes
                // to data set 1.
                IDataSet set = (ILineDataSet) lineData.getDataSetByIndex(0);
                for (int i = 0; i < newLineLIst2.size(); i++) {
                    Entry lineEntry = newLineLIst2.get(i);
                    lineEntry.setXIndex(size + i);
                    set.addEntry(lineEntry);
                }
                set = (ILineDataSet) lineData.getDataSetByIndex(1);
                for (int i = 0; i < newLineList1.size(); i++) {
                    Entry lineEntry = newLineList1.get(i);
                    lineEntry.setXIndex(size + i);
                    set.addEntry(lineEntry);
                }
            }
        }
        if(newLabels!=null&&newLabels.size()>0){
            for(String s : newLabels){
                lineData.addXValue(s);
            }
        }
        BarLineScatterCandleBubbleData barData = chart.getBarData();
        List<Boolean> drawMaxValueAboveBarFlags = new ArrayList<>();
        // Appended bars always draw their value above the bar, unlike setChartData, which takes
        // the flag from each entry. One flag is added per new bar so the flag list stays aligned
        // with the entries.
        for (int i = 0; i < newBarList.size(); i++) {
            BarEntry barEntry = newBarList.get(i);
            barEntry.setXIndex(size + i);
            barData.addEntry(barEntry, 0);
            drawMaxValueAboveBarFlags.add(Boolean.TRUE);
        }
        BarDataSet lastDataSet = (BarDataSet) barData.getDataSets().get(0);
        lastDataSet.addDrawValueAboveBarFlags(drawMaxValueAboveBarFlags);
        // 刷新
        lineData.notifyDataChanged();
        barData.notifyDataChanged();
        chart.notifyDataSetChanged();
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
        // resetRange zeroes both limits, so the scans below start from 0 and the computed range
        // always includes zero.
        resetRange();
        if (subLineEntries != null && subLineEntries.size() > 0) {
            for (Entry entry : subLineEntries) {
                if (minValue > entry.getVal()) minValue = entry.getVal();
                if (maxValue < entry.getVal()) maxValue = entry.getVal();
            }
        }
        if (subLineEntries2 != null && subLineEntries2.size() > 0) {
            for (Entry entry : subLineEntries2) {
                if (minValue > entry.getVal()) minValue = entry.getVal();
                if (maxValue < entry.getVal()) maxValue = entry.getVal();
            }
        }

        if (subBarEntries != null && subBarEntries.size() > 0) {
            for (BarEntry entry : subBarEntries) {
                if (minValue > entry.getVal()) minValue = entry.getVal();
                if (maxValue < entry.getVal()) maxValue = entry.getVal();
            }
        }

        // computeRange scans the full caches, not just the window.
        float[] range = computeRange();
        // If every windowed value is 0 or negative, max falls back to the whole-cache max, or to
        // 100000 when that is not positive either. Both limits then get headroom: a max of 80
        // becomes 96, a min of -20 becomes -22, and a min of 0 stays 0.
        if (maxValue <= 0) maxValue = range[1] > 0 ? range[1] : 100000;
        maxValue *= 1.2f;
        minValue *= 1.1f;
        chart.getAxisLeft().setAxisMinValue(minValue);
        chart.getAxisLeft().setAxisMaxValue(maxValue);
        // The axis is recalculated with the new fixed limits before the chart recomputes its
        // offsets.
        chart.getAxisLeft().calculate(minValue, maxValue);
        chart.calculateOffsets();
    }

    public static void resetRange() {
        minValue = 0;
        maxValue = 0;
        initialized = false;
    }

    /**
     * Returns {min, max} over every cached entry, with both values anchored at zero like
     * updateRangeAndRender. Empty caches give {0, 0}.
     */
    public static float[] computeRange() {
        float min = 0, max = 0;

        if (lineEntries != null && lineEntries.size() > 0) {
            for (Entry entry : lineEntries) {
                if (min > entry.getVal()) min = entry.getVal();
                if (max < entry.getVal()) max = entry.getVal();
            }
        }
        if (lineEntries2 != null && lineEntries2.size() > 0) {
            for (Entry entry : lineEntries2) {
                if (min > entry.getVal()) min = entry.getVal();
                if (max < entry.getVal()) max = entry.getVal();
            }
        }

        if (barEntries != null && barEntries.size() > 0) {
            for (BarEntry entry : barEntries) {
                if (min > entry.getVal()) min = entry.getVal();
                if (max < entry.getVal()) max = entry.getVal();
            }
        }
        return new float[]{min, max};
    }

    /**
     * Sets the bar series label, which setChartData reads when it builds the bar data set.
     */
    public static void setLabel(String labe) {
        barLabel = labe;
    }

    /**
     * Both line series use this label, so it must be set before setChartData.
     */
    public static void setLineLabel(String labe) {
        lineLabel = labe;
    }
}
