/*
 * Gathers figures for the fragment's statistics panel. Each load method fills the same five
 * MineStats slots in getData and passes the object to fragment.refreshStatistics in onSuccess. All
 * three therefore share one display path and differ only in where the numbers come from. The
 * presenter holds the fragment itself instead of an injected view. It reads the fragment's context
 * in the constructor to look up the two context-based managers.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.revenue.entity.PactStatistic;
import com.sylatia.revenue.ui.fragment.MineFragment_new;

import app.share.ViewCallback;

import revenue.service.RecordManager;
import revenue.service.ReportCalculator;

import app.revenue.statistics.ContractStatisticsManager;

public class MineFragmentPresenter extends BasePresenter {

    /**
     * A ReportCalculator, used only for the total in loadUserInfo.
     */
    public ReportCalculator userService;
    /**
     * Supplies the last four figures in loadUserInfo and all five in loadSummary.
     */
    public ContractStatisticsManager summaryService;
    /**
     * Feeds only loadStatistic, through one PactStatistic.
     */
    public RecordManager statisticService;
    /**
     * Receives every result and also provides the context the constructor reads.
     */
    public MineFragment_new fragment;

    public MineFragmentPresenter(MineFragment_new fragment) {
        this.fragment = fragment;
        userService = ReportCalculator.getInstance(this.fragment.getContext());
        summaryService = ContractStatisticsManager.getInstance();
        statisticService = RecordManager.getInstance(this.fragment.getContext());
    }

    public void loadStatistic() {
        execute(new ViewCallback.ResultCallback() {
            @Override
            public void onFailure(String msg) {

            }

            @Override
            public Object getData() {
                MineFragment_new.MineStats stats = new MineFragment_new.MineStats();
                // All five figures come from this single PactStatistic: the payable total and
                // count fill the second and contract-count slots, and the overdue payable total
                // and count fill third and plan count.
                PactStatistic pactStatistic = statisticService.getPactStatistic("");
                stats.setTotal(pactStatistic.getExpendTotal());
                stats.setSecond(pactStatistic.getPayableTotal());
                stats.setContractCount(pactStatistic.getPayableCount());
                stats.setThird(pactStatistic.getOverduePayable());
                stats.setPlanCount(pactStatistic.getOverduePaybleCount());
                return stats;
            }

            @Override
            public void onSuccess(Object result) {
                // This cast holds only because getData returns a MineStats; changing either side
                // alone ends in a ClassCastException.
                MineFragment_new.MineStats stats = (MineFragment_new.MineStats) result;
                fragment.refreshStatistics(stats);
            }
        });
    }

    public void loadUserInfo() {
        execute(new ViewCallback.ResultCallback() {

            @Override
            public void onFailure(String msg) {

            }

            // Same MineStats layout as loadSummary except that total comes from
            // userService.getTotalAssets rather than summaryService.getReceivedTotal.
            @Override
            public Object getData() {
                MineFragment_new.MineStats stats = new MineFragment_new.MineStats();
                stats.setTotal(userService.getTotalAssets(""));
                stats.setSecond(summaryService.getToReceiveTotal());
                stats.setContractCount(summaryService.getToReceiveContractCount());
                stats.setThird(summaryService.getOverdueTotal());
                stats.setPlanCount(summaryService.getOverduePlanCount());
                return stats;
            }

            @Override
            public void onSuccess(Object result) {
                MineFragment_new.MineStats stats = (MineFragment_new.MineStats) result;
                fragment.refreshStatistics(stats);
            }
        });
    }

    public void loadSummary() {
        execute(new ViewCallback.ResultCallback() {
            @Override
            public void onFailure(String msg) {

            }

            @Override
            public Object getData() {
                MineFragment_new.MineStats stats = new MineFragment_new.MineStats();
                stats.setTotal(summaryService.getReceivedTotal());
                // These four lines match loadUserInfo, so the two methods show the same values
                // everywhere except the total.
                stats.setSecond(summaryService.getToReceiveTotal());
                stats.setContractCount(summaryService.getToReceiveContractCount());
                stats.setThird(summaryService.getOverdueTotal());
                stats.setPlanCount(summaryService.getOverduePlanCount());
                return stats;
            }

            @Override
            public void onSuccess(Object result) {
                MineFragment_new.MineStats stats = (MineFragment_new.MineStats) result;
                fragment.refreshStatistics(stats);
            }
        });
    }
}
