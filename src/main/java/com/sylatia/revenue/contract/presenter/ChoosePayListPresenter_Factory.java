/*
 * Dagger factory for ChoosePayListPresenter. get builds the presenter with the no-argument
 * constructor and then fills its view field from viewProvider through
 * BasePresenter_MembersInjector.injectView. The ScopeMetadata value records ActivityScope for the
 * component.
 */
package com.sylatia.revenue.contract.presenter;

import app.contract.PactListContract;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.sylatia.revenue.dagger.scope.ActivityScope")
@DaggerGenerated
@QualifierMetadata
public final class ChoosePayListPresenter_Factory implements Factory<ChoosePayListPresenter> {
    public final Provider<PactListContract.PactListView> viewProvider;

    public ChoosePayListPresenter_Factory(Provider<PactListContract.PactListView> viewProvider) {
        this.viewProvider = viewProvider;
    }

    @Override
    public ChoosePayListPresenter get() {
        ChoosePayListPresenter instance = newInstance();
        // Without this step loadPayList would fail, because its getData calls view.getActivity().
        BasePresenter_MembersInjector.<PactListContract.PactListView>injectView(instance, viewProvider.get());
        return instance;
    }

    public static ChoosePayListPresenter_Factory create(Provider<PactListContract.PactListView> viewProvider) {
        return new ChoosePayListPresenter_Factory(viewProvider);
    }

    /**
     * Returns a presenter whose view is not yet set.
     */
    public static ChoosePayListPresenter newInstance() {
        return new ChoosePayListPresenter();
    }
}
