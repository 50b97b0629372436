/*
 * Home chart contract. The presenter loads chart, total, summary and trend data for a period. The
 * view receives x-axis labels with income and expense line entries and cash-flow bar entries. The
 * chart and trend callbacks take the same shape of data, so one view can fill either chart.
 */
package app.contract;

import android.content.Context;

import com.jn.chart.data.BarEntry;
import com.jn.chart.data.Entry;

import app.share.BaseView;
import app.share.ViewCallback;

import java.util.ArrayList;

//首页图表约定
public interface MainFragmentContract {
    /**
     * View side of the home charts.
     */
    interface View extends BaseView<Presenter> {
        /**
         * Lets the presenter reach a context through the view.
         */
        Context getContext();
        void showChartData(ArrayList<String> xValues, ArrayList<Entry> incomes, ArrayList<Entry> expends, ArrayList<BarEntry> cashFlows);
        void showTotalAmount(double amount);
        void showSummary(String summary);
        void showTrendData(ArrayList<String> xValues, ArrayList<Entry> incomes, ArrayList<Entry> expends, ArrayList<BarEntry> cashFlows);
    }

    /**
     * Presenter side; each load takes the period shown.
     */
    interface Presenter extends ViewCallback {
        void loadChartData(String period);
        void loadTotalAmount(String period);
        void loadSummary();
        void loadTrendData(String period);
        /**
         * Takes periods as varargs, so callers may pass none, one or several.
         */
        void loadData(String... period);
    }
}
