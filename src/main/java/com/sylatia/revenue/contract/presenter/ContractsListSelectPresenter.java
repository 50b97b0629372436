/*
 * Searches contracts by name for a selection view. The constructor casts the view to
 * ContractSearchView and fetches a ContractManager bound to that view's activity. searchContracts
 * runs listContractsWithNextDate through execute and reports either a non-empty list or a failure.
 * The static getters let the anonymous callback reach the presenter's fields.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.revenue.entity.Contract;

import java.util.List;

import app.share.ViewCallback;
import app.share.BaseView;

import app.contract.ContractSearchContract;

import revenue.service.ContractManager;

/**
 * This class extends the raw BasePresenter, so the typed view is kept separately in view2.
 */
public class ContractsListSelectPresenter extends BasePresenter implements ContractSearchContract.ContractSearchPresenter {
    public static final String TAG = "ContractsListSelectPresenter";
    public ContractSearchContract.ContractSearchView view2;
    public ContractManager dataManager;

    public ContractsListSelectPresenter(BaseView view) {
        super(view);
        // The cast throws ClassCastException unless the view passed in implements
        // ContractSearchView.
        view2 = (ContractSearchContract.ContractSearchView) view;
        dataManager = ContractManager.getInstance(view2.getActivity());
    }

    @Override
    public void showMessages(String... messages) {

    }

    @Override
    public void searchContracts(String filterText, final int type, boolean refresh) {
        // A new Contract with only its name set acts as the search template. The refresh argument
        // is not used.
        final Contract contract = new Contract();
        contract.setName(filterText);
        execute(new ViewCallback.ResultCallback() {
            @Override
            public void onFailure(String msg) {

            }

            @Override
            public Object getData() {
                return getDataManager(ContractsListSelectPresenter.this).listContractsWithNextDate(type, contract);
            }

            @Override
            public void onSuccess(Object result) {
                if (result != null) {
                    List list = (List) result;
                    // Null and empty results both report onContractsFailed, and nothing is
                    // reported while the view is inactive.
                    if (getView(ContractsListSelectPresenter.this).isActive()) {
                        if (!list.isEmpty()) {
                            getView(ContractsListSelectPresenter.this).onContractsLoaded(list);
                        } else {
                            getView(ContractsListSelectPresenter.this).onContractsFailed();
                        }
                    }
                } else {
                    if (getView(ContractsListSelectPresenter.this).isActive()) {
                        getView(ContractsListSelectPresenter.this).onContractsFailed();
                    }
                }
            }

        });

    }

    public static ContractManager getDataManager(ContractsListSelectPresenter presenter) {
        return presenter.dataManager;
    }

    public static ContractSearchContract.ContractSearchView getView(ContractsListSelectPresenter presenter) {
        return presenter.view2;
    }
}
