/*
 * Feeds the contract statistics screen. loadSummary builds a ContractStatistic through
 * ContractStatisticsManager, turns five of its totals into one coloured line of text and shows it
 * together with the statistic. It always starts loadReceiveGrid for the same date first.
 * loadReceiveGrid compares the chosen date with the current month and picks one of three
 * ProjectStatsService queries, each paired with its own GridData builder. Both methods run through
 * execute with a ViewCallback.ResultCallback and use the view set on BasePresenter.
 */
package com.sylatia.revenue.contract.presenter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.sylatia.revenue.entity.ContractStatistic;
import com.sylatia.revenue.entity.GridData;

import app.contract.ContractStatisticChartContract;
import app.share.ViewCallback;
import app.util.StringUtils;
import app.util2.DateUtils;
import app.util2.Logger;

import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

import revenue.service.ProjectStatsService;

import com.sylatia.revenue.dagger.scope.FragmentScope;

import app.revenue.statistics.ContractStatisticsManager;

@FragmentScope
public class HomePresenter extends BasePresenter<ContractStatisticChartContract.ContractStatisticChartView> implements
        ContractStatisticChartContract.ContractStatisticChartPresenter {

    @Inject
    public HomePresenter() {
    }

    @Override
    public void onDateSelected(String date4Show) {

    }

    @Override
    public void showMessages(String... messages) {
    }

    @Override
    public void loadSummary(final String date) {
        execute(new ViewCallback.ResultCallback() {
            @Override
            public Object getData() {
                return ContractStatisticsManager.getInstance().buildStatistic();
            }

            @Override
            public void onSuccess(Object result) {
                // The grid is requested before the null check, so it is loaded even when no
                // summary is shown.
                loadReceiveGrid(date);
                if (result != null) {
                    ContractStatistic contractStat = (ContractStatistic) result;
                    String v1 = StringUtils.formatTwoDecimals(contractStat.getContractTotal());
                    String v2 = StringUtils.formatTwoDecimals(contractStat.getToReceiveTotal());
                    String v3 = StringUtils.formatTwoDecimals(contractStat.getOverdueTotal());
                    String v4 = StringUtils.formatTwoDecimals(contractStat.getInvoiceTotal());
                    String v5 = StringUtils.formatTwoDecimals(contractStat.getReceivedTotal());
                    // The labels in p1, p2, p3 and p5 are two characters plus a space, three in
                    // all, and p4 opens with a bracket, two spaces, its label and a space, six in
                    // all. The span offsets below count on these exact lengths, so changing any
                    // label text means recomputing them.
                    String p1 = "合同 " + v1 + "   ";
                    String p2 = "待收 " + v2 + "(含";
                    String p3 = "逾期 " + v3;
                    String p4 = ")  开票 " + v4 + "   ";
                    String p5 = "实收 " + v5 + "   ";

                    // For example, with v1 = "1200.00", p1 is "合同 1200.00   ", 13 chars long, so
                    // span1 runs from 3 to 10 and colours only the amount. span2 likewise skips
                    // the three-char label and the trailing "(含".
                    SpannableString ss = new SpannableString(p1 + p2 + p3 + p4 + p5);
                    ForegroundColorSpan span1 = new ForegroundColorSpan(Color.parseColor("#2c84f2"));
                    ss.setSpan(span1, 3, p1.length() - 3,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ForegroundColorSpan span2 = new ForegroundColorSpan(Color.parseColor("#2c84f2"));
                    ss.setSpan(span2, p1.length() + 3, p1.length() + p2.length() - 2,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // The overdue amount gets #f22c51, while the other four amounts share #2c84f2.
                    // span3 runs to the end of p3, which has nothing after the amount.
                    ForegroundColorSpan span3 = new ForegroundColorSpan(Color.parseColor("#f22c51"));
                    ss.setSpan(span3, p1.length() + p2.length() + 3, p1.length() + p2.length() + p3.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ForegroundColorSpan span4 = new ForegroundColorSpan(Color.parseColor("#2c84f2"));
                    // span4 starts 5 chars into p4, on the space just before v4, and runs to the
                    // end of p4, three trailing spaces included. span5 likewise runs to the end of
                    // the whole string.
                    ss.setSpan(span4, p1.length() + p2.length() + p3.length() + 5,
                            p1.length() + p2.length() + p3.length() + p4.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ForegroundColorSpan span5 = new ForegroundColorSpan(Color.parseColor("#2c84f2"));
                    ss.setSpan(span5, p1.length() + p2.length() + p3.length() + p4.length() + 3,
                            p1.length() + p2.length() + p3.length() + p4.length() + p5.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    view.showRunningTips(ss, contractStat);
                }
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    @Override
    public void loadReceiveGrid(final String date) {
        execute(new ViewCallback.ResultCallback() {

            @Override
            public Object getData() {
                List<GridData> data = null;

                Calendar selectedTime = Calendar.getInstance();
                selectedTime.setTime(DateUtils.parse(date));
                Calendar now = Calendar.getInstance();

                if (selectedTime.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                        && selectedTime.get(Calendar.MONTH) == now.get(Calendar.MONTH)) {
                    // Only year and month are compared, so any day of the current month lands
                    // here. Only the GridData conversion is inside the try: if it throws, the
                    // error is logged and data stays null, but an exception from the stats call
                    // itself is not caught here.
                    double[] summaries =
                            ProjectStatsService.getInstance(view.getActivity()).getProjectTotals(date);
                    try {
                        data = GridData.generateReceiveGridData(summaries);
                    } catch (Exception e) {
                        Logger.error(e.getMessage(), e);
                    }
                } else if ((selectedTime.get(Calendar.YEAR)
                        == now
                        .get(Calendar.YEAR)
                        && selectedTime.get(Calendar.MONTH)
                        > now.get(Calendar.MONTH))
                        || selectedTime.get(Calendar.YEAR)
                        > now.get(Calendar.YEAR)) {

                    double[] summaries =
                            ProjectStatsService.getInstance(view.getActivity()).getProjectBrief(date);
                    try {
                        data = GridData.generateFutureMonthReceiveGridData(summaries);
                    } catch (Exception e) {
                        Logger.error(e.getMessage(), e);
                    }
                } else {
                    // Anything else is an earlier month, in this year or a previous one, and uses
                    // getProjectSummary with the previous-month builder.
                    double[] summaries =
                            ProjectStatsService.getInstance(view.getActivity()).getProjectSummary(date);
                    try {
                        data = GridData.generatePreMonthReceiveGridData(summaries);
                    } catch (Exception e) {
                        Logger.error(e.getMessage(), e);
                    }
                }
                return data;
            }

            @Override
            public void onSuccess(Object result) {
                // data is null if the chosen builder threw, and it is passed to showGridData as
                // is.
                List<GridData> data = (List<GridData>) result;
                view.showGridData(data);
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

}
