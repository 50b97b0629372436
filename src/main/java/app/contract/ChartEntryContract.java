/*
 * Declares the chart-entry screen. ChartEntryView is typed on ChartEntryRepository through
 * BaseView. The repository returns ArrayLists of ChartEntry for yearly, monthly or daily ranges,
 * chosen by year, month and an int ftype, and showReportItems hands such a list to the view.
 */
package app.contract;

import app.share.BaseView;
import app.share.ViewCallback;

import java.util.ArrayList;

/**
 * 图表数据约定
 */
public interface ChartEntryContract {

    interface ChartEntryView extends BaseView<ChartEntryRepository> {

        void showReportItems(ArrayList<ChartEntry> chartEntries);
        void hideLoading();
    }

    interface ChartEntryRepository extends ViewCallback {
        ArrayList<ChartEntryContract.ChartEntry> getYearlyEntries(int ftype);
        ArrayList<ChartEntryContract.ChartEntry> getDailyEntries(int year, int month, int ftype);
        ArrayList<ChartEntryContract.ChartEntry> getMonthlyEntries(int year, int ftype);
    }

    /**
     * Mutable holder with public fields and matching accessors. The three amounts are boxed
     * Double, so each stays null until set, and code that unboxes them must check for null first.
     */
    public static class ChartEntry {
        public String name;
        public Double amountA;
        public Double amountC;
        public Double amountB;

        public String getName() {
            return name;
        }

        public Double getAmountA() {
            return amountA;
        }

        public Double getAmountC() {
            return amountC;
        }

        public Double getAmountB() {
            return amountB;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setAmountA(Double amountA) {
            this.amountA = amountA;
        }

        public void setAmountC(Double amountC) {
            this.amountC = amountC;
        }

        public void setAmountB(Double amountB) {
            this.amountB = amountB;
        }
    }
}
