package com.sylatia.revenue.contract.presenter;

import com.sylatia.revenue.entity.CombDataEntity;

import javax.inject.Inject;

import app.util.StringUtils;

import task.TaskRunner;

import contract.MainFragmentContract;

import com.sylatia.revenue.dagger.scope.FragmentScope;

import service.StatisticsService;

/**
 * Presenter for the main fragment's statistics; each load method fetches from StatisticsService
 * off the main thread and hands the result to the view. The view is set by member injection, not
 * by the constructor.
 */
@FragmentScope
public class MainFragmentPresenter extends BasePresenter<MainFragmentContract.View> implements MainFragmentContract.Presenter {

    @Inject
    public MainFragmentPresenter() {
    }

    @Override
    public void loadChartData(final String period) {

        executeTask(new TaskRunner.Callback() {
            @Override
            public Object doInBackground() {
                // The view is read inside the background task, so it must already be injected when
                // the task runs.
                return StatisticsService.getInstance(view.getContext()).getChartData(period);
            }

            // Failures are dropped, so on error the view keeps its previous chart.
            @Override
            public void onFailure(String str) {

            }

            @Override
            public void onSuccess(Object data) {
                // The cast assumes getChartData returns a CombDataEntity; any other type throws
                // ClassCastException here.
                CombDataEntity entity = (CombDataEntity) data;
                view.showChartData(entity.getxValues(),
                        entity.getyValuesLineIncome(),
                        entity.getyValuesLineExpedient(),
                        entity.getyValuesBarCashFlow());
            }
        });
    }

    @Override
    public void loadTotalAmount(final String period) {
        executeTask(new TaskRunner.Callback() {
            @Override
            public Object doInBackground() {
                return StatisticsService.getInstance(view.getContext()).getTotalAmount(period);
            }

            @Override
            public void onFailure(String str) {

            }

            @Override
            public void onSuccess(Object data) {
                // Unboxing cast: a null result throws NullPointerException and a non-Double result
                // throws ClassCastException.
                double income = (double) data;
                view.showTotalAmount(income);
            }
        });
    }

    @Override
    public void loadSummary() {
        executeTask(new TaskRunner.Callback() {
            @Override
            public Object doInBackground() {
                return StatisticsService.getInstance(view.getContext()).getSummary();
            }

            @Override
            public void onFailure(String str) {

            }

            @Override
            public void onSuccess(Object data) {
                // StringUtils.valueOf turns the summary result into the text the view shows.
                String sp = StringUtils.valueOf(data);
                view.showSummary(sp);
            }
        });
    }

    @Override
    public void loadTrendData(final String period) {
        executeTask(new TaskRunner.Callback() {
            @Override
            public Object doInBackground() {
                return StatisticsService.getInstance(view.getContext()).getTrendData(period);
            }

            @Override
            public void onFailure(String str) {

            }

            @Override
            public void onSuccess(Object data) {
                CombDataEntity entity = (CombDataEntity) data;
                view.showTrendData(entity.getxValues(),
                        entity.getyValuesLineIncome(),
                        entity.getyValuesLineExpedient(),
                        entity.getyValuesBarCashFlow());
            }
        });
    }

    /**
     * Takes no action; callers must use the specific load methods to get data.
     */
    @Override
    public void loadData(String ... period) {

    }
}
