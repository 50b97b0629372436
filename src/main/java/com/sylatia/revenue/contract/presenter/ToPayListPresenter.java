/*
 * Presenter for a paged list of pacts. It loads either finished or open pacts for one page through
 * PactManager and tells the view to show them. A null result and an empty list both lead to
 * showEmpty.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.revenue.entity.newpays.Pact;

import java.util.List;

import javax.inject.Inject;

import app.share.ViewCallback;

import app.contract.PactListSimpleContract;

import com.sylatia.revenue.dagger.scope.FragmentScope;

import revenue.service.PactManager;

@FragmentScope
public class ToPayListPresenter extends BasePresenter<PactListSimpleContract.PactListSimpleView> implements PactListSimpleContract.PactListSimplePresenter {
    public static final String TAG = "ContractsListPresenter";

    @Inject
    public ToPayListPresenter() {
    }

    @Override
    public void showMessages(String... messages) {

    }

    @Override
    public void loadPayments(final Pact pact, final int page, final boolean finished) {
        execute(new ViewCallback.ResultCallback() {
            @Override
            public void onFailure(String error) {
            }

            @Override
            public Object getData() {
                // The finished flag picks the query: listFinishedPacts when true, listPacts
                // otherwise. Both receive the same page number and pact.
                if (finished) {
                    return PactManager.getInstance(view.getActivity()).listFinishedPacts(page, pact);
                } else {
                    return PactManager.getInstance(view.getActivity()).listPacts(page, pact);
                }
            }

            @Override
            public void onSuccess(Object data) {
                if (data != null) {
                    // The raw List is passed on without checking its elements, so their type is
                    // left to the view.
                    List pactSimpleList = (List) data;
                    if (!pactSimpleList.isEmpty()) {
                        view.showPacts(pactSimpleList);
                    } else {
                        view.showEmpty();
                    }
                } else {
                    view.showEmpty();
                }
            }
        });
    }



}
