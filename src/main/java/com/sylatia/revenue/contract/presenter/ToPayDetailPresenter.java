/*
 * Presenter for a payment-plan list screen that turns view requests into service calls. Each
 * public method hands execute a callback: its getData calls ExpendService or PactManager with the
 * view's activity, and its onSuccess maps the result onto a view method. Saving a plan and
 * confirming a pact count as success only when the result converts to 1. The two delete paths
 * count any non-null result as success. The inherited view field must be set before any method
 * runs, because every getData reads view.getActivity().
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.revenue.entity.Expend;
import com.sylatia.revenue.entity.ExpendPlan;
import com.sylatia.revenue.entity.newpays.Pact;

import app.util.StringUtils;

import javax.inject.Inject;

import app.share.ViewCallback;

import app.contract.ExpendPlanContract2;
import app.contract.ExpendPlanContract2.ExpendPlanListView;

import com.sylatia.revenue.dagger.scope.ActivityScope;

import revenue.service.ExpendService;
import revenue.service.PactManager;

@ActivityScope
public class ToPayDetailPresenter extends BasePresenter<ExpendPlanListView> implements ExpendPlanContract2.ExpendPlanListPresenter {

    @Inject
    public ToPayDetailPresenter() {
    }


    @Override
    public void savePaymentPlan(final ExpendPlan plan, final boolean existed) {
        execute(new ViewCallback.ResultCallback() {
            @Override
            public void onFailure(String error) {

            }

            @Override
            public Object getData() {
                return ExpendService.getInstance(view.getActivity()).createExpendFromPlan(plan, existed);
            }

            @Override
            public void onSuccess(Object data) {
                // StringUtils.toInt converts the result to a number. A result of 1 calls
                // onPlanSaved, and any other value, such as 0 or 2, shows the toast instead.
                if (StringUtils.toInt(data) == 1) {
                    view.onPlanSaved();
                } else {
                    view.showToast("");
                }
            }
        });
    }

    @Override
    public void confirmPact(final Pact pact) {
        execute(new ViewCallback.ResultCallback() {
            @Override
            public void onFailure(String error) {

            }

            @Override
            public Object getData() {
                return PactManager.getInstance(view.getActivity()).delete(pact);
            }

            @Override
            public void onSuccess(Object data) {
                // Same numeric rule as savePaymentPlan: only a converted result of 1 reaches
                // onPactConfirmed.
                if (StringUtils.toInt(data) == 1) {
                    view.onPactConfirmed();
                } else {
                    view.showToast("");
                }
            }
        });
    }

    @Override
    public void showMessages(String... messages) {

    }

    @Override
    public void deletePact(final String guid) {
        execute(new ViewCallback.ResultCallback() {
            @Override
            public void onFailure(String error) {

            }

            @Override
            public Object getData() {
                return PactManager.getInstance(view.getActivity()).deletePactCascade(guid);
            }

            @Override
            public void onSuccess(Object data) {
                // Any non-null value calls onDeleted, whatever it holds; only a null result shows
                // the toast.
                if (data != null) {
                    view.onDeleted();
                } else {
                    view.showToast("");
                }
            }
        });
    }

    @Override
    public void deleteExpend(final Expend expend) {
        execute(new ViewCallback.ResultCallback() {
            @Override
            public void onFailure(String error) {

            }

            @Override
            public Object getData() {
                return ExpendService.getInstance(view.getActivity()).updateExpendContract(expend.getGuid(), expend.getContractUUID());
            }

            @Override
            public void onSuccess(Object data) {
                // The result of updateExpendContract is checked only for null, not for its value,
                // before onExpendDeleted is called.
                if (data != null) {
                    view.onExpendDeleted();
                } else {
                    view.showToast("");
                }
            }
        });
    }

    @Override
    public void loadPact(final String guid) {
        execute(new ViewCallback.ResultCallback() {
            @Override
            public void onFailure(String error) {

            }

            @Override
            public Object getData() {
                return PactManager.getInstance(view.getActivity()).getPact(guid);
            }

            @Override
            public void onSuccess(Object data) {
                // The cast does no null check, so a missing pact reaches showPact as null rather
                // than showing a toast.
                Pact pact = (Pact) data;
                view.showPact(pact);
            }
        });
    }

}
