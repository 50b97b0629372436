/*
 * Holds the data for a combined chart: two line series of Entry, one bar series of BarEntry, and
 * the x-axis labels. Each setter stores the given list reference and each getter returns that same
 * list, so changes made by a caller show through.
 */
package com.sylatia.revenue.entity;

import com.jn.chart.data.BarEntry;
import com.jn.chart.data.Entry;

import java.util.ArrayList;

public class CombDataEntity {
    private ArrayList<Entry> yValuesLineIncome;
    private ArrayList<Entry> yValuesLineExpedient;
    private ArrayList<BarEntry> yValuesBarCashFlow;
    /**
     * Like the three series, this stays null until its setter runs. Nothing here checks that the
     * series and label lists have matching sizes.
     */
    private ArrayList<String> xValues;

    public ArrayList<String> getxValues() {
        return xValues;
    }

    public ArrayList<BarEntry> getyValuesBarCashFlow() {
        return yValuesBarCashFlow;
    }

    public ArrayList<Entry> getyValuesLineExpedient() {
        return yValuesLineExpedient;
    }

    public ArrayList<Entry> getyValuesLineIncome() {
        return yValuesLineIncome;
    }

    public void setxValues(ArrayList<String> xValues) {
        this.xValues = xValues;
    }

    public void setyValuesBarCashFlow(ArrayList<BarEntry> yValuesBarCashFlow) {
        this.yValuesBarCashFlow = yValuesBarCashFlow;
    }

    public void setyValuesLineExpedient(ArrayList<Entry> yValuesLineExpedient) {
        this.yValuesLineExpedient = yValuesLineExpedient;
    }

    public void setyValuesLineIncome(ArrayList<Entry> yValuesLineIncome) {
        this.yValuesLineIncome = yValuesLineIncome;
    }
}
