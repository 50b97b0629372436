/*
 * Dagger members injector that writes the view field of an existing ChoosePayListPresenter. It
 * delegates to the shared BasePresenter_MembersInjector.injectView helper.
 */
package com.sylatia.revenue.contract.presenter;

import app.contract.PactListContract;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
@DaggerGenerated
@QualifierMetadata
public final class ChoosePayListPresenter_MembersInjector implements MembersInjector<ChoosePayListPresenter> {
    public final Provider<PactListContract.PactListView> viewProvider;

    public ChoosePayListPresenter_MembersInjector(Provider<PactListContract.PactListView> viewProvider) {
        this.viewProvider = viewProvider;
    }

    @Override
    public void injectMembers(ChoosePayListPresenter instance) {
        // Gets a view from the provider on each call and overwrites the previous one.
        BasePresenter_MembersInjector.<PactListContract.PactListView>injectView(instance, viewProvider.get());
    }

    public static MembersInjector<ChoosePayListPresenter> create(Provider<PactListContract.PactListView> viewProvider) {
        return new ChoosePayListPresenter_MembersInjector(viewProvider);
    }
}
