package com.sylatia.haoxilib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.jn.chart.data.BarData;
import com.jn.chart.data.BarDataSet;
import com.jn.chart.data.BarEntry;
import com.jn.chart.data.CombinedData;
import com.jn.chart.data.Entry;
import com.jn.chart.data.LineData;
import com.jn.chart.data.LineDataSet;
import com.jn.chart.interfaces.datasets.IBarDataSet;
import com.jn.chart.interfaces.datasets.ILineDataSet;
import com.sina.weibo.sdk.utils.MD5;
import com.sylatia.haoxilib.ui.pinyinsort.IndexBar.bean.BaseIndexPinyinBean;
import com.sylatia.haoxilib.ui.pinyinsort.IndexBar.helper.IndexBarDataHelperImpl;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The library rules the screens rest on: the contact sort, the home chart's data and MD5. */
public class LibsRulesTest {

    static class Name extends BaseIndexPinyinBean {
        final String name;

        Name(String name) {
            this.name = name;
        }

        @Override
        public String getTarget() {
            return name;
        }
    }

    @Test
    public void contactsSortByPinyinLetterWithOthersLast() {
        List<Name> names = new ArrayList<>(Arrays.asList(new Name("张三"), new Name("123"), new Name("Bob"), new Name("阿里")));
        new IndexBarDataHelperImpl().sortSourceDatas(names);

        List<String> order = new ArrayList<>();
        List<String> tags = new ArrayList<>();
        for (Name n : names) {
            order.add(n.name);
            tags.add(n.getSuspensionTag());
        }
        assertEquals(Arrays.asList("阿里", "Bob", "张三", "123"), order);
        assertEquals(Arrays.asList("A", "B", "Z", "#"), tags);

        List<String> index = new ArrayList<>();
        new IndexBarDataHelperImpl().getSortedIndexDatas(names, index);
        assertEquals(Arrays.asList("A", "B", "Z", "#"), index);
    }

    @Test
    public void combinedChartKeepsLabelsValuesAndAppendedPoints() {
        List<String> labels = new ArrayList<>(Arrays.asList("2024.01", "2024.02"));
        List<Entry> line = new ArrayList<>(Arrays.asList(new Entry(5f, 0), new Entry(-3f, 1)));
        List<BarEntry> bars = new ArrayList<>(Arrays.asList(new BarEntry(2f, 0), new BarEntry(8f, 1)));
        LineData lineData = new LineData(labels, Collections.<ILineDataSet>singletonList(new LineDataSet(line, "in")));
        BarData barData = new BarData(labels, Collections.<IBarDataSet>singletonList(new BarDataSet(bars, "balance")));
        CombinedData combined = new CombinedData(labels);
        combined.setData(barData);
        combined.setData(lineData);

        assertEquals(-3f, combined.getYMin(), 0);
        assertEquals(8f, combined.getYMax(), 0);
        assertEquals("2024.02", combined.getXVals().get(1));

        lineData.addXValue("2024.03");
        barData.addEntry(new BarEntry(11f, 2), 0);
        combined.notifyDataChanged();
        assertEquals(3, combined.getXValCount());
        assertEquals(11f, combined.getYMax(), 0);
        assertEquals(11f, barData.getDataSetByIndex(0).getEntryForXIndex(2).getVal(), 0);
        assertNull(barData.getDataSetByIndex(0).getEntryForXIndex(5));
    }

    @Test
    public void md5IsLowerCaseHex() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5.hexdigest("abc"));
    }
}
