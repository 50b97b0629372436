/*
 * Lists expenses for an activity-scoped screen and revokes a single expense. Both go through
 * ExpendService with the view's activity and are queued via the inherited execute.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.revenue.entity.Expend;

import java.util.List;

import javax.inject.Inject;

import app.contract.ExpendContract;

import app.share.ViewCallback;

import revenue.service.ExpendService;

import com.sylatia.revenue.dagger.scope.ActivityScope;

@ActivityScope
public class PayListPresenter extends BasePresenter<ExpendContract.ExpendView> implements ExpendContract.ExpendPresenter {

    @Inject
    public PayListPresenter() {
    }


    @Override
    public void loadPayList(final String pactId,final String payId,final int status,final String subjectId) {
        // These are renamed final copies that getData reads; the parameters are already final.
        final String contractId = pactId;
        final String planId = payId;
        execute(new ViewCallback.ResultCallback() {
            @Override
            public void onFailure(String msg) {

            }

            @Override
            public Object getData() {
                // listByFilter takes contract id, status, plan id and subject id in that order,
                // which differs from this method's parameter order.
                return ExpendService.getInstance(view.getActivity())
                        .listByFilter(contractId, status, planId, subjectId);
            }

            @Override
            public void onSuccess(Object result) {
                List list = (List) result;
                view.onExpendsLoaded(list);
            }
        });
    }

    @Override
    public void showMessages(String... messages) {

    }

    @Override
    public void cancelExpend(final Expend expend) {
        execute(new ViewCallback.ResultCallback() {
            @Override
            public void onFailure(String msg) {

            }

            @Override
            public Object getData() {
                // Revokes with the expense's guid and contract UUID, the same updateExpendContract
                // call that PactDetailPresenter.revokeExpend makes from an ExpendItem.
                return ExpendService.getInstance(view.getActivity()).updateExpendContract(expend.getGuid(),expend.getContractUUID());
            }

            @Override
            public void onSuccess(Object result) {
                // A null result takes the toast branch, with empty text, instead of
                // onRevokeSuccess.
                if(result!=null){
                    view.onRevokeSuccess();
                }else
                {
                    view.showToast("");
                }
            }
        });
    }
}
