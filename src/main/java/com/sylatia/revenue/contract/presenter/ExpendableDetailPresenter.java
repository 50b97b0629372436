/*
 * Feeds one detail view from two loads. loadExpendable reads an Expendable by guid through
 * ExpendPlanService, and loadInvoicePact reads an InvoicePact by uuid through InvoicePactManager.
 * Each runs inside a ViewCallback.ResultCallback passed to execute; neither depends on the other,
 * and they may be called in any order.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.revenue.entity.Expendable;
import com.sylatia.revenue.entity.InvoicePact;

import javax.inject.Inject;

import app.share.ViewCallback;

import app.contract.ExpendableInvoiceContract;

import revenue.service.ExpendPlanService;
import revenue.service.InvoicePactManager;

import com.sylatia.revenue.dagger.scope.ActivityScope;

/**
 * ExpendableDetailPresenter：分别读取 Expendable（ExpendPlanService.findExpendable）
 * 与 InvoicePact（InvoicePactManager.getPactByUuid），交给同一详情视图展示。
 */
@ActivityScope
public class ExpendableDetailPresenter extends BasePresenter<ExpendableInvoiceContract.ExpendableInvoiceView> implements ExpendableInvoiceContract.ExpendableInvoicePresenter {

    @Inject
    public ExpendableDetailPresenter() {
    }

    @Override
    public void loadExpendable(final String guid) {
        execute(new ViewCallback.ResultCallback() {

            @Override
            public Object getData() {
                return ExpendPlanService.getInstance(view.getActivity()).findExpendable(guid);
            }

            @Override
            public void onSuccess(Object data) {
                // No null check: a null result is cast and shown as null, and failures reported to
                // onFailure are dropped.
                Expendable expendable = (Expendable) data;
                view.showExpendable(expendable);
            }

            @Override
            public void onFailure(String errorMsg) {

            }
        });
    }

    @Override
    public void loadInvoicePact(final String uuid) {
        execute(new ViewCallback.ResultCallback() {

            @Override
            public Object getData() {
                return InvoicePactManager.getInstance(view.getActivity()).getPactByUuid(uuid);
            }

            @Override
            public void onSuccess(Object data) {
                // Same handling as loadExpendable: a null result reaches showInvoicePact as null,
                // and a non-null result of any other type throws ClassCastException.
                InvoicePact invoicePact = (InvoicePact) data;
                view.showInvoicePact(invoicePact);
            }

            @Override
            public void onFailure(String errorMsg) {

            }
        });
    }
}
