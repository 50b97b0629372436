/*
 * Fetches profit figures from the ProfitStatisticsManager singleton inside ResultCallbacks passed
 * to the inherited execute, then hands them to the view. It supplies a monthly list built from the
 * current user's cash time, and today's total as a double. Both failure handlers are empty.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.revenue.AppContext;

import java.util.List;

import javax.inject.Inject;

import app.contract.ProfitStatisticsContract;
import app.share.ViewCallback;

import com.sylatia.revenue.dagger.scope.ActivityScope;

import app.revenue.statistics.ProfitStatisticsManager;

/**
 * Presenter for the profit statistics screen, reading from the ProfitStatisticsManager singleton.
 */
@ActivityScope
public class ProfitStatisticsPresenter extends BasePresenter<ProfitStatisticsContract.ProfitStatisticsView> implements ProfitStatisticsContract.ProfitStatisticsPresenter2 {
    @Inject
    public ProfitStatisticsPresenter() {
    }

    @Override
    public void loadProfitList() {
        execute(new ViewCallback.ResultCallback() {

            @Override
            public void onFailure(String msg) {

            }

            @Override
            public Object getData() {
                // Requires AppContext to hold a current user, because getCashTime is called on it
                // directly before the manager is reached.
                String cashTime = AppContext.getInstance().getCurrentUser().getCashTime();
                return ProfitStatisticsManager.getInstance().buildMonthlyStatistics(cashTime);
            }

            @Override
            public void onSuccess(Object result) {
                // Raw List cast; the element types are not checked here.
                List list = (List) result;
                view.showMonthlyItems(list);
            }
        });
    }

    @Override
    public void loadTotalProfit() {
        execute(new ViewCallback.ResultCallback() {

            @Override
            public void onFailure(String msg) {

            }

            @Override
            public Object getData() {
                return ProfitStatisticsManager.getInstance().getTodayTotal();
            }

            @Override
            public void onSuccess(Object result) {
                // Unboxing cast: the manager must return a non-null Double.
                double total = (double) result;
                view.showTotalProfit(total);
            }
        });
    }
}
