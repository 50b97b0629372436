/*
 * Feeds a fragment-scoped screen with a bill grid for one contract and an overall expense total,
 * both read from RecordManager with the view's activity. Each load queues its read through the
 * inherited execute and passes the result straight to the view.
 */
package com.sylatia.revenue.contract.presenter;

import java.util.List;

import javax.inject.Inject;

import app.contract.GridDataContract;

import app.share.ViewCallback;

import app.util2.Logger;

import revenue.service.RecordManager;

import com.sylatia.revenue.dagger.scope.FragmentScope;

@FragmentScope
public class PayHomePresenter extends BasePresenter<GridDataContract.GridDataView> implements GridDataContract.GridDataPresenter {

    @Inject
    public PayHomePresenter() {

    }
    @Override
    public void showMessages(String... messages) {

    }

    @Override
    public void loadBills(String pactId) {

        // The anonymous callback reads this final copy of pactId.
        final String contractId = pactId;
        execute(new ViewCallback.ResultCallback() {
            @Override
            public void onFailure(String msg) {

            }

            @Override
            public Object getData() {
                return RecordManager.getInstance(view.getActivity()).getGridDataList(contractId);
            }

            @Override
            public void onSuccess(Object result) {
                List billItems = (List) result;
                // The whole list is turned into a string for the log on every load, before the
                // view gets it.
                Logger.info("应付界面的datas"+billItems.toString());
                view.showBills(billItems);
            }
        });
    }

    @Override
    public void loadBalance() {
        execute(new ViewCallback.ResultCallback() {
            @Override
            public void onFailure(String msg) {

            }

            @Override
            public Object getData() {
                return RecordManager.getInstance(view.getActivity()).getTotalExpend();
            }

            @Override
            public void onSuccess(Object result) {
                // The cast unboxes the result, so getTotalExpend must yield a non-null Double.
                double balance = (double)result;
                view.showBalance(balance);
            }
        });
    }
}
