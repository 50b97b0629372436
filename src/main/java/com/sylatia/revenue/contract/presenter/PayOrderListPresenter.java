/*
 * Loads to-pay entries for an activity-scoped screen from ExpendPlanManager, either by pact and
 * subject or by pact and status. Both queries run through the inherited execute and render through
 * showToPayList, so the view cannot tell which query produced a list.
 */
package com.sylatia.revenue.contract.presenter;

import java.util.List;

import javax.inject.Inject;

import app.contract.ToPayContract;

import app.share.ViewCallback;

import revenue.service.ExpendPlanManager;

import com.sylatia.revenue.dagger.scope.ActivityScope;

@ActivityScope
public class PayOrderListPresenter extends BasePresenter<ToPayContract.ToPayView> implements ToPayContract.ToPayPresenter {

    @Inject
    public PayOrderListPresenter() {
    }

    @Override
    public void loadOrders(final String pactId,final String subjectId) {

        execute(new ViewCallback.ResultCallback() {
            @Override
            public void onFailure(String msg) {

            }

            @Override
            public Object getData() {
                return ExpendPlanManager.getInstance(view.getActivity()).listToPayEntities(pactId,subjectId);
            }

            @Override
            public void onSuccess(Object result) {
                // The result must be a List, or the cast throws ClassCastException before the view
                // is reached.
                List list = (List) result;
                view.showToPayList(list);
            }
        });
    }

    @Override
    public void showMessages(String... messages) {

    }

    @Override
    public void loadOrdersByStatus(final String pactId,final String status) {

        execute(new ViewCallback.ResultCallback() {
            @Override
            public void onFailure(String msg) {

            }

            @Override
            public Object getData() {
                // Here status is a String, unlike the int status that PayListPresenter.loadPayList
                // takes.
                return ExpendPlanManager.getInstance(view.getActivity()).listToPayFromPlans(pactId,status);
            }

            @Override
            public void onSuccess(Object result) {
                List list = (List) result;
                view.showToPayList(list);
            }
        });
    }
}
