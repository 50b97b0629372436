/*
 * Loads contract statistics for the statistics view: getData asks ContractStatisticsManager to
 * build a ContractStatistic, and onSuccess casts the result and passes it to the view.
 */
package com.sylatia.revenue.contract.presenter;

import app.contract.ContractStatisticContract;
import app.share.ViewCallback;

import com.sylatia.revenue.entity.ContractStatistic;

import javax.inject.Inject;

import com.sylatia.revenue.dagger.scope.ActivityScope;

import app.revenue.statistics.ContractStatisticsManager;

@ActivityScope
public class ReceiverStatisticsPresenter extends BasePresenter<ContractStatisticContract.ContractStatisticView> implements ContractStatisticContract.ContractStatisticPresenter {


    @Inject
    public ReceiverStatisticsPresenter() {
    }

    @Override
    public void loadStatistics() {
        execute(new ViewCallback.ResultCallback() {
            @Override
            public void onFailure(String errorString) {

            }

            @Override
            public Object getData() {
                // Unlike the other loads in these presenters, this manager is obtained without an
                // activity context.
                return ContractStatisticsManager.getInstance().buildStatistic();
            }

            @Override
            public void onSuccess(Object data) {
                // A null result is cast and passed on as null, and a failure makes no call on the
                // view because onFailure is empty.
                ContractStatistic statistic = (ContractStatistic) data;
                view.showStatistic(statistic);
            }
        });
    }
}
