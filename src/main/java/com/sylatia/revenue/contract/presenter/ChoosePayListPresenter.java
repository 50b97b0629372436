/*
 * Loads the pacts that have a next payment and match a search key, then hands the list to the
 * view. Work goes through execute and PactManager, using the injected view's activity.
 */
package com.sylatia.revenue.contract.presenter;

import app.contract.PactListContract;
import com.sylatia.revenue.dagger.scope.ActivityScope;
import app.share.ViewCallback;

import java.util.List;

import javax.inject.Inject;

import revenue.service.PactManager;

/**
 * 列表
 */
@ActivityScope
public class ChoosePayListPresenter extends BasePresenter<PactListContract.PactListView> implements PactListContract.PactListPresenter {

    @Inject
    public ChoosePayListPresenter() {

    }


    @Override
    public void showMessages(String... msgs) {

    }

    @Override
    public void loadPayList(final String searchKey) {

        execute(new ViewCallback.ResultCallback() {
            @Override
            public Object getData() {
                // searchKey is passed to the manager unchanged.
                return PactManager.getInstance(view.getActivity()).listPactsWithNextPay(1, searchKey);
            }

            @Override
            public void onSuccess(Object result) {

                // The result is cast without a null or empty check, so showPacts may receive null
                // or an empty list.
                List list = (List) result;
                view.showPacts(list);
            }

            @Override
            public void onFailure(String message) {

            }
        });

    }
}
