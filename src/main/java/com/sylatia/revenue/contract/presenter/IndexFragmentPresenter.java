/*
 * Supplies the figures for IndexFragment. Each load method hands a ViewCallback.ResultCallback to
 * execute. Its getData pulls data from ReportCalculator, ContractStatisticsManager or
 * RecordManager, and its onSuccess casts the argument and passes it to a show method on the
 * fragment. The presenter is tied to the concrete IndexFragment and is built directly rather than
 * injected.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.entity.CombDataEntity;
import com.sylatia.revenue.entity.ContractStatistic;
import com.sylatia.revenue.entity.PactStatistic;
import com.sylatia.revenue.ui.fragment.IndexFragment;

import app.share.ViewCallback;
import app.util2.DateUtils;

import revenue.service.RecordManager;
import revenue.service.ReportCalculator;

import app.revenue.statistics.ContractStatisticsManager;

public class IndexFragmentPresenter extends BasePresenter {

    private IndexFragment view5;
    private ReportCalculator contractRepository;
    private ContractStatisticsManager statisticRepository;

    /**
     * Both repositories are fetched once here. ReportCalculator is given the fragment's activity
     * at construction, not at each load.
     */
    public IndexFragmentPresenter(IndexFragment view) {
        this.view5 = view;
        contractRepository = ReportCalculator.getInstance(view.getActivity());
        statisticRepository = ContractStatisticsManager.getInstance();
    }

    public void loadIncomeChart(final String date) {
        execute(new ViewCallback.ResultCallback() {
            @Override
            public Object getData() {
                return contractRepository.getCashFlowData(date);
            }

            @Override
            public void onSuccess(Object result) {
                // The four CombDataEntity series go to showChart in this order: x values, income
                // line, expense line, cash-flow bars.
                CombDataEntity combDataEntity = (CombDataEntity) result;
                view5.showChart(combDataEntity.getxValues(), combDataEntity.getyValuesLineIncome(),
                        combDataEntity.getyValuesLineExpedient(),
                        combDataEntity.getyValuesBarCashFlow());
            }

            @Override
            public void onFailure(String msg) {
            }

        });
    }

    public void loadStatistic() {
        execute(new ViewCallback.ResultCallback() {
            @Override
            public Object getData() {
                return statisticRepository.buildStatistic();
            }

            @Override
            public void onSuccess(Object result) {
                ContractStatistic contractStatistic = (ContractStatistic) result;

                view5.showContractStatistic(contractStatistic);
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }
    /**
     * 加载收款统计
     *
     */
    public void loadCashFlowSummary(){
        execute(new ViewCallback.ResultCallback() {
            @Override
            public Object getData() {
                // Income comes from ReportCalculator.getIncome with a null argument. Spend comes
                // from RecordManager's total expend, obtained through AppContext rather than the
                // fragment.
                double[] result = new double[3];
                //收入
                double income = contractRepository.getIncome(null);
                //支出
                double spend = RecordManager.getInstance(AppContext.getInstance()).getTotalExpend();

                //利润
                double profit = income - spend;

                // The slots are profit, income and spend, in that order. For example, income 500
                // and spend 200 give [300.0, 500.0, 200.0], and spend above income makes slot 0
                // negative.
                result[0] = profit;
                result[1] = income;
                result[2] = spend;
                return result;
            }

            @Override
            public void onSuccess(Object result) {
                double[] data = (double[]) result;
                view5.showProfitStatistic(data);
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    public void loadYearChart(final String year) {
        execute(new ViewCallback.ResultCallback() {
            @Override
            public Object getData() {
                return contractRepository.getYearChartData(year);
            }

            @Override
            public void onSuccess(Object result) {
                // Same four series as loadIncomeChart, but built from getYearChartData and shown
                // through showEmptyChart.
                CombDataEntity combDataEntity = (CombDataEntity) result;
                view5.showEmptyChart(combDataEntity.getxValues(), combDataEntity.getyValuesLineIncome(),
                        combDataEntity.getyValuesLineExpedient(),
                        combDataEntity.getyValuesBarCashFlow());
            }

            @Override
            public void onFailure(String msg) {
            }

        });
    }
    /**
     * 加载合同统计信息
     */
    public void loadPactStatistic(){
        execute(new ViewCallback.ResultCallback() {
            @Override
            public Object getData() {
                RecordManager recordManager = RecordManager.getInstance(AppContext.getInstance());
                // The date is read when getData runs, so the statistic is for the current date at
                // load time, not at construction.
                PactStatistic pactStatistic = recordManager.getPactStatistic(DateUtils.currentDate());
                return pactStatistic;
            }

            @Override
            public void onSuccess(Object result) {
                PactStatistic pactStatistic = (PactStatistic) result;
                view5.showPactStatistic(pactStatistic);
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }
}
