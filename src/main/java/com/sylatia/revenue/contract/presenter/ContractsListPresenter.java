/*
 * Presents contract lists and a summary total to a list view. Each public method hands a
 * ResultCallback to the inherited execute: getData queries ContractManager or ReceiverPlanService,
 * and onSuccess pushes the result to the view. Dagger builds the presenter through the @Inject
 * constructor and then sets the view through the generated members injector. The BaseView
 * constructor is for creating the presenter by hand.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.revenue.entity.Contract;
import com.sylatia.revenue.entity.ReceiverPlanBean;

import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import app.share.ViewCallback;
import app.share.BaseView;

import app.contract.ContractListActiveContract;

import com.sylatia.revenue.dagger.scope.FragmentScope;

import revenue.service.ContractManager;
import revenue.service.ReceiverPlanService;

/**
 * Because the class is fragment-scoped, one instance is shared by every consumer injected from the
 * same fragment component.
 */
@FragmentScope
public class ContractsListPresenter extends BasePresenter<ContractListActiveContract.ContractListActiveView> implements ContractListActiveContract.ContractListActivePresenter {
    public static final String TAG = "ContractsListPresenter";

    /**
     * This constructor leaves the view unset. The factory calls
     * BasePresenter_MembersInjector.injectView right after it, so no presenter method may run
     * before that injection.
     */
    @Inject
    public ContractsListPresenter() {
    }

    /**
     * This is a no-op, because this presenter has no messages to show.
     */
    @Override
    public void showMessages(String... messages) {
    }

    @Override
    public void loadContractRecords(final Contract contract, final int type, boolean showLoading) {

        // The loading runs through execute. showLoading is not used, and the contract together
        // with type is the query passed to listContracts.
        execute(new ViewCallback.ResultCallback() {
            @Override
            public void onFailure(String msg) {

            }

            @Override
            public Object getData() {
                return ContractManager.getInstance().listContracts(type, contract);
            }

            @Override
            public void onSuccess(Object result) {
                // The result is dropped once the view is inactive, so a closed screen is never
                // touched.
                if (!view.isActive()) {
                    return;
                }
                // A null result shows the empty state and stops. An empty list also calls
                // showEmpty, but it then falls through to showContracts with that empty list.
                if (result == null) {
                    view.showEmpty();
                    return;
                }
                List list = (List) result;
                if (list.isEmpty()) {
                    view.showEmpty();
                }
                view.showContracts(list);
            }

        });
    }

    @Override
    public void loadSummary(final int type, final String date) {
        // getSyncVersion is queried with the type and date, and its value is handed to showTotal
        // as the total.
        execute(new ViewCallback.ResultCallback() {
            @Override
            public void onFailure(String msg) {
            }

            @Override
            public Object getData() {
                return ContractManager.getInstance().getSyncVersion(type, date);
            }

            @Override
            public void onSuccess(Object result) {
                // The cast requires getData to have produced a Long or null.
                view.showTotal((Long) result);

            }

        });

    }

    @Override
    public void loadReceivers(final Contract contract, int type, boolean showLoading) {

        // This finds the contracts that own receiver plans matching the given contract's deal
        // time. The type and showLoading arguments are not used.
        execute(new ViewCallback.ResultCallback() {
            @Override
            public void onFailure(String msg) {

            }

            @Override
            public Object getData() {
                List resultList = new ArrayList();
                // contract must be non-null here, since its deal time is read on the background
                // path. The two booleans are passed to listPlansFiltered as given.
                List<ReceiverPlanBean> data = ReceiverPlanService.getInstance(activity).listPlansFiltered(contract.getDealTime(), true, false);
                if (data != null && data.size() > 0) {
                    // distinct contract ids of the matching plans
                    List<String> ids = new ArrayList<>();
                    // For example, plans with contract ids A, B, A give the ids [A, B], so
                    // findContractsByIds receives each contract once.
                    for (ReceiverPlanBean precord : data) {
                        if (!ids.contains(precord.getContractId())) {
                            ids.add(precord.getContractId());
                        }
                    }
                    if (ids.size() > 0) {
                        resultList.addAll(ContractManager.getInstance().findContractsByIds(ids));
                    }
                }

                // When no plans match, the result is an empty list, never null.
                return resultList;
            }

            @Override
            public void onSuccess(Object result) {
                // A null result and an empty list both lead to showEmpty, and only while the view
                // is active.
                if (result != null) {
                    List list = (List) result;
                    if (view.isActive()) {
                        if (!list.isEmpty()) {
                            view.showContracts(list);
                        } else {
                            view.showEmpty();
                        }
                    }
                } else {
                    if (view.isActive()) {
                        view.showEmpty();
                    }

                }
            }

        });
    }

    public ContractsListPresenter(BaseView view) {
        super(view);
    }
}
