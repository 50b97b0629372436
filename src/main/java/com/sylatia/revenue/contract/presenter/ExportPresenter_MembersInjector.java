/*
 * Fills the view of an ExportPresenter that already exists. On each injectMembers call it takes a
 * PayUnitListView from the provider and passes it to BasePresenter_MembersInjector.injectView.
 */
package com.sylatia.revenue.contract.presenter;

import app.contract.PayUnitListContract;

import dagger.MembersInjector;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class ExportPresenter_MembersInjector implements MembersInjector<ExportPresenter> {
    private final Provider<PayUnitListContract.PayUnitListView> viewProvider;

    public ExportPresenter_MembersInjector(Provider<PayUnitListContract.PayUnitListView> viewProvider) {
        this.viewProvider = viewProvider;
    }

    public static MembersInjector<ExportPresenter> create(Provider<PayUnitListContract.PayUnitListView> viewProvider){
        return new ExportPresenter_MembersInjector(viewProvider);
    }

    @Override
    public void injectMembers(ExportPresenter instance) {
        // The view is the only member this call sets.
        BasePresenter_MembersInjector.injectView(instance, viewProvider.get());
    }
}
