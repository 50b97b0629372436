/*
 * Builds bar-chart entries of amounts per year, per day of a month, or per month of a year. Each
 * method makes one entry per period, named by that period's number. Amounts A and B come from
 * ContractManager and amount C from PactManager. The whole list is pushed to view.showReportItems
 * and also returned. The helpers produce the period numbers: days 1 to the month's last day,
 * months 1 to 12, and each year from the start year to the current one.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.revenue.AppContext;

import java.util.ArrayList;
import java.util.Calendar;

import javax.inject.Inject;

import app.contract.ChartEntryContract;

import app.util2.DateUtils;

import revenue.service.ContractManager;
import revenue.service.PactManager;

import com.sylatia.revenue.dagger.scope.ActivityScope;

@ActivityScope
public class CyclicReportPresenter extends BasePresenter<ChartEntryContract.ChartEntryView> implements ChartEntryContract.ChartEntryRepository {

    /**
     * Both managers are fetched when the presenter is constructed, before Dagger injects the view.
     */
    public ContractManager dataManager = ContractManager.getInstance();
    public PactManager reportManager = PactManager.getInstance(AppContext.getInstance());

    @Inject
    public CyclicReportPresenter() {
    }

    @Override
    public ArrayList<ChartEntryContract.ChartEntry> getYearlyEntries(int ftype) {
        // ftype is not used here, nor in the daily or monthly builders.
        int[] days = getYearRange(ftype);
        ArrayList<ChartEntryContract.ChartEntry> barEntries = new ArrayList<>();
        for (int day : days) {
            ChartEntryContract.ChartEntry entry = new ChartEntryContract.ChartEntry();
            entry.setName(String.format("%d", day));
            entry.setAmountA(dataManager.sumFeeByYear(day));
            entry.setAmountC(reportManager.getFeeByType(day));
            entry.setAmountB(dataManager.getReceivedFee(day));
            barEntries.add(entry);
        }

        view.showReportItems(barEntries);
        return barEntries;
    }

    @Override
    public ArrayList<ChartEntryContract.ChartEntry> getDailyEntries(int year, int month, int ftype) {
        // month is 1-based here, and daysInMonth converts it for Calendar.
        int[] days = daysInMonth(year, month);
        ArrayList<ChartEntryContract.ChartEntry> barEntries = new ArrayList<>();
        for (int day : days) {
            ChartEntryContract.ChartEntry entry = new ChartEntryContract.ChartEntry();
            entry.setName(String.format("%d", day));
            entry.setAmountA(dataManager.sumFee(year, month, day));
            entry.setAmountC(reportManager.getFeeByParams(year, month, day));
            entry.setAmountB(dataManager.getReceivedFee(year, month, day));
            barEntries.add(entry);
        }

        view.showReportItems(barEntries);
        return barEntries;
    }

    @Override
    public ArrayList<ChartEntryContract.ChartEntry> getMonthlyEntries(int year, int ftype) {
        int[] months = indexArray(12); //1-12
        ArrayList<ChartEntryContract.ChartEntry> barEntries = new ArrayList<>();

        for (int month : months) {
            ChartEntryContract.ChartEntry entry = new ChartEntryContract.ChartEntry();
            entry.setName(String.format("%d", month));
            entry.setAmountA(dataManager.sumFeeByYear(year, month));
            entry.setAmountC(reportManager.getFeeByTypeAndStatus(year, month));
            entry.setAmountB(dataManager.getReceivedFee(year, month));
            barEntries.add(entry);
        }
        view.showReportItems(barEntries);

        return barEntries;
    }

    public final int[] daysInMonth(int year, int month) {
        Calendar cal = Calendar.getInstance();
        // Calendar months start at 0, so month 2 becomes 1, which is February. Setting the day to
        // 1 keeps the date valid before the maximum is asked for, so February of a leap year gives
        // 29 days.
        cal.set(year, month - 1, 1);
        int mxDay = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        return indexArray(mxDay);
    }

    // returns 1..length
    public final int[] indexArray(int length) {
        // A length of 0 gives an empty array, and a negative length throws
        // NegativeArraySizeException.
        int[] days = new int[length];
        for (int i = 0; i < days.length; i++) {
            days[i] = i + 1;
        }
        return days;
    }

    public final int[] getYearRange(int ftype) {
        Calendar now = Calendar.getInstance();

        int maxYear = DateUtils.getYear(now);
        int minYear = DateUtils.getStartYear();

        // If the start year is three before the current year, diffYear is 3 and four years are
        // returned. A start year one past the current year gives an empty array, and a larger gap
        // throws NegativeArraySizeException.
        int diffYear = maxYear - minYear;
        int[] a = new int[diffYear + 1];
        for (int i = 0; i <= diffYear; i++) {
            a[i] = minYear + i;
        }
        return a;
    }

}
