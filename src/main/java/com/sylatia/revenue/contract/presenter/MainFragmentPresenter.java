/*
 * Loads report figures for a main screen and pushes them to its view. Each load method wraps a
 * ReportCalculator query in a ViewCallback.ResultCallback and passes it to the inherited execute.
 * That callback's getData produces the value, and its onSuccess casts the value and calls the
 * matching view method. The calculator is reached through the view's context, so the view
 * inherited from BasePresenter must be set before any load method runs; the factory and members
 * injector in this package set it.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.revenue.entity.CombDataEntity;

import javax.inject.Inject;

import app.util.StringUtils;

import app.share.ViewCallback;

import app.contract.MainFragmentContract;

import com.sylatia.revenue.dagger.scope.FragmentScope;

import revenue.service.ReportCalculator;

/**
 * Presenter for the main fragment's statistics; each load method fetches from ReportCalculator
 * off the main thread and hands the result to the view. The view is set by member injection, not
 * by the constructor.
 */
@FragmentScope
public class MainFragmentPresenter extends BasePresenter<MainFragmentContract.View> implements MainFragmentContract.Presenter {

    /**
     * Takes no arguments, so the generated factory's newInstance can build it before injectView
     * fills in the view.
     */
    @Inject
    public MainFragmentPresenter() {
    }

    @Override
    public void loadChartData(final String period) {

        execute(new ViewCallback.ResultCallback() {
            @Override
            public Object getData() {
                // The period is passed through unchanged; getCashFlowData must return a
                // CombDataEntity, because onSuccess casts the result to that type.
                return ReportCalculator.getInstance(view.getContext()).getCashFlowData(period);
            }

            @Override
            public void onFailure(String str) {

            }

            @Override
            public void onSuccess(Object data) {
                CombDataEntity entity = (CombDataEntity) data;
                // Argument order matters: x values first, then the income, getyValuesLineExpedient
                // and cash-flow series.
                view.showChartData(entity.getxValues(),
                        entity.getyValuesLineIncome(),
                        entity.getyValuesLineExpedient(),
                        entity.getyValuesBarCashFlow());
            }
        });
    }

    @Override
    public void loadTotalAmount(final String period) {
        execute(new ViewCallback.ResultCallback() {
            @Override
            public Object getData() {
                return ReportCalculator.getInstance(view.getContext()).getTotalAssets(period);
            }

            @Override
            public void onFailure(String str) {

            }

            @Override
            public void onSuccess(Object data) {
                // Casting an Object to double unboxes a Double, so getTotalAssets must return a
                // non-null Double; another type throws ClassCastException and null throws
                // NullPointerException.
                double income = (double) data;
                view.showTotalAmount(income);
            }
        });
    }

    @Override
    public void loadSummary() {
        execute(new ViewCallback.ResultCallback() {
            @Override
            public Object getData() {
                // Makes the same calculator call as loadTotalAmount, but with a fixed empty
                // period, and the result is shown as text rather than a number.
                return ReportCalculator.getInstance(view.getContext()).getTotalAssets("");
            }

            @Override
            public void onFailure(String str) {

            }

            @Override
            public void onSuccess(Object data) {
                // StringUtils.toTrimmedString turns the summary result into the text the view shows.
                String sp = StringUtils.toTrimmedString(data);
                view.showSummary(sp);
            }
        });
    }

    @Override
    public void loadTrendData(final String period) {
        execute(new ViewCallback.ResultCallback() {
            @Override
            public Object getData() {
                return ReportCalculator.getInstance(view.getContext()).getYearChartData(period);
            }

            @Override
            public void onFailure(String str) {

            }

            @Override
            public void onSuccess(Object data) {
                // Unpacks the result the same way as loadChartData, but from getYearChartData and
                // into showTrendData, so both charts rely on these four CombDataEntity getters.
                CombDataEntity entity = (CombDataEntity) data;
                view.showTrendData(entity.getxValues(),
                        entity.getyValuesLineIncome(),
                        entity.getyValuesLineExpedient(),
                        entity.getyValuesBarCashFlow());
            }
        });
    }

    @Override
    public void loadData(String ... period) {

    }
}
