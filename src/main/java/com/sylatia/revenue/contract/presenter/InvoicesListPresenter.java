/*
 * Loads the invoices of one contract from InvoiceManager and hands them to the injected
 * InvoicesListView.
 */
package com.sylatia.revenue.contract.presenter;

import java.util.List;

import javax.inject.Inject;

import app.contract.InvoicesListContract;
import app.share.ViewCallback;

import revenue.service.InvoiceManager;

import com.sylatia.revenue.dagger.scope.ActivityScope;

@ActivityScope
public class InvoicesListPresenter extends BasePresenter<InvoicesListContract.InvoicesListView> implements
        InvoicesListContract.InvoicesListPresenter {


    private static final String TAG = "InvoicesListPresenter";


    @Inject
    public InvoicesListPresenter() {
    }

    @Override
    public void showMessages(String... messages) {

    }

    @Override
    public void loadInvoices(final String contractId) {

        execute(new ViewCallback.ResultCallback() {
            @Override
            public Object getData() {
                // The manager is looked up on each load with the view's activity, so the view must
                // be set before loadInvoices runs.
                InvoiceManager service = InvoiceManager.getInstance(view.getActivity());
                return service.listInvoicesDataByContract(contractId);
            }

            @Override
            public void onSuccess(Object result) {
                // No null or empty check is made: the list the manager returns goes straight to
                // showInvoices.
                List entities = (List) result;

                view.showInvoices(entities);
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }


}
