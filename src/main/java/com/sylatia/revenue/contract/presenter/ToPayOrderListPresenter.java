/*
 * Presenter for the payable orders of one contract and period, with a way to cancel a single
 * order. loadOrders fetches the list via ExpendPlanManager and hands it to showToPayList.
 * deleteExpend calls ExpendService.updateExpendContract with the order's guid and contract UUID.
 * It reports onCancelSuccess for any non-null result and shows the toast only for null.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.revenue.entity.Expend;

import java.util.List;

import javax.inject.Inject;

import app.share.ViewCallback;

import app.contract.ToPayDetailContract;

import com.sylatia.revenue.dagger.scope.ActivityScope;

import revenue.service.ExpendPlanManager;
import revenue.service.ExpendService;

@ActivityScope
public class ToPayOrderListPresenter extends BasePresenter<ToPayDetailContract.ToPayDetailView> implements ToPayDetailContract.ToPayDetailPresenter2 {

    @Inject
    public ToPayOrderListPresenter() {
    }

    @Override
    public void showMessages(String... messages) {

    }

    @Override
    public void deleteExpend(final Expend expend) {
        execute(new ViewCallback.ResultCallback() {
            @Override
            public void onFailure(String error) {

            }

            @Override
            public Object getData() {
                // The guid and contract UUID are read from the order inside getData, so the values
                // used are the ones the order holds when getData runs.
                return ExpendService.getInstance(view.getActivity()).updateExpendContract(expend.getGuid(), expend.getContractUUID());
            }

            @Override
            public void onSuccess(Object data) {
                if (data != null) {
                    view.onCancelSuccess();
                } else {
                    view.showToast("");
                }
            }
        });
    }

    @Override
    public void loadOrders(final String contractGuid, final String period) {
        execute(new ViewCallback.ResultCallback() {
            @Override
            public void onFailure(String error) {

            }

            @Override
            public Object getData() {
                return ExpendPlanManager.getInstance(view.getActivity()).listToPayEntities(contractGuid, period);
            }

            @Override
            public void onSuccess(Object data) {
                // No null or empty check here: a null result reaches showToPayList as null, and an
                // empty list is shown as is.
                List cashOrders = (List) data;
                view.showToPayList(cashOrders);
            }
        });
    }
}
