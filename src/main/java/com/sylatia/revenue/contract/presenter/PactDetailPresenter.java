/*
 * Backs a contract detail screen: it loads one pact with its plan and offers four write actions on
 * expenses and on the pact itself. Each method queues a ResultCallback through the inherited
 * execute, doing the data work in getData. It then reports to the injected view in onSuccess or
 * onFailure. The write actions report through view.onOperationDone with a numeric code and a fixed
 * message; deletePact passes 3 where the other three pass 1.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.entity.common.ExpendItem;
import com.sylatia.revenue.entity.common.ExpendPlanItem;
import com.sylatia.revenue.entity.newpays.Pact;

import java.util.List;

import javax.inject.Inject;

import app.contract.ExpendPlanContract;

import app.share.ViewCallback;

import revenue.service.ExpendService;
import revenue.service.PactManager;

import app.revenue.statistics.ContractManager;

import com.sylatia.revenue.dagger.scope.ActivityScope;

@ActivityScope
public class PactDetailPresenter extends BasePresenter<ExpendPlanContract.ExpendPlanView> implements ExpendPlanContract.ExpendPlanPresenter {

    @Inject
    public PactDetailPresenter() {
    }

    @Override
    public void loadPact(final String pactId) {
        execute(new ViewCallback.ResultCallback() {
            @Override
            public void onFailure(String msg) {
            }

            @Override
            public Object getData() {
                // This ContractManager is the app.revenue.statistics class, not the
                // revenue.service one that LoginPresenter uses.
                Pact pact = ContractManager.getInstance().getPact(pactId);
                return pact;
            }

            @Override
            public void onSuccess(Object result) {
                // A null result leaves pact null, and that null still goes to buildPlan and
                // showPact.
                Pact pact = null;
                if(result!=null){
                    pact=(Pact)result;
                }
                // The plan is built in onSuccess, after the pact read, and is shown after the pact
                // itself.
                List<ExpendPlanItem> expendPlanItems = ContractManager.getInstance().buildPlan(pact);
                view.showPact(pact);
                view.showPlanList(expendPlanItems);
            }
        });
    }

    @Override
    public void markExpendComplete(final Object expendObject) {
        execute(new ViewCallback.ResultCallback() {

            @Override
            public void onFailure(String msg) {
                view.onOperationDone(1, "操作失败", null);
            }

            @Override
            public Object getData() {
                // A null argument returns null without touching ExpendService; onSuccess ignores
                // the result, so the view still receives the completed message.
                if (expendObject == null) {
                    return null;
                }
                // The signature takes Object, but anything other than an ExpendItem throws
                // ClassCastException here.
                ExpendItem expendItem = (ExpendItem) expendObject;
                return ExpendService.getInstance(AppContext.getInstance()).createExpendFromItem(expendItem);
            }

            @Override
            public void onSuccess(Object result) {
                view.onOperationDone(1, "已标记完成", null);
            }
        });
    }

    @Override
    public void revokeExpend(final Object expendObject) {
        execute(new ViewCallback.ResultCallback() {

            @Override
            public void onFailure(String msg) {
                view.onOperationDone(1, "操作失败", null);
            }

            @Override
            public Object getData() {
                if (expendObject == null) {
                    return null;
                }
                ExpendItem expendItem = (ExpendItem) expendObject;
                // Revoking goes through updateExpendContract with the item's uuid and pact UUID,
                // the same call PayListPresenter.cancelExpend makes from an Expend.
                return ExpendService.getInstance(AppContext.getInstance()).updateExpendContract(expendItem.getUuid(), expendItem.getPactUUID());
            }

            @Override
            public void onSuccess(Object result) {
                view.onOperationDone(1, "撤销成功", null);
            }
        });
    }

    @Override
    public void terminatePact(final String contractId) {
        execute(new ViewCallback.ResultCallback() {
            @Override
            public void onFailure(String msg) {
                view.onOperationDone(1, "操作失败", null);
            }

            @Override
            public Object getData() {
                // Termination calls PactManager.delete, while deletePact calls deletePactCascade;
                // both take the view's activity.
                return PactManager.getInstance(view.getActivity()).delete(contractId);
            }

            @Override
            public void onSuccess(Object result) {
                view.onOperationDone(1, "终止成功！", null);
            }
        });
    }

    @Override
    public void deletePact(final String contractId) {
        execute(new ViewCallback.ResultCallback() {
            @Override
            public void onFailure(String msg) {
                view.onOperationDone(1, "操作失败", null);
            }

            @Override
            public Object getData() {
                return PactManager.getInstance(view.getActivity()).deletePactCascade(contractId);
            }

            @Override
            public void onSuccess(Object result) {
                view.onOperationDone(3, "删除成功！", null);
            }
        });
    }
}
