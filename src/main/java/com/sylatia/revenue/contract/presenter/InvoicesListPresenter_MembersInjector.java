/*
 * Sets the view of an existing InvoicesListPresenter from the stored InvoicesListView provider;
 * create returns a new injector around the given provider.
 */
package com.sylatia.revenue.contract.presenter;

import app.contract.InvoicesListContract;

import dagger.MembersInjector;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class InvoicesListPresenter_MembersInjector implements MembersInjector<InvoicesListPresenter> {
    private final Provider<InvoicesListContract.InvoicesListView> viewProvider;

    public InvoicesListPresenter_MembersInjector(Provider<InvoicesListContract.InvoicesListView> viewProvider) {
        this.viewProvider = viewProvider;
    }

    public static MembersInjector<InvoicesListPresenter> create(Provider<InvoicesListContract.InvoicesListView> viewProvider){
        return new InvoicesListPresenter_MembersInjector(viewProvider);
    }

    @Override
    public void injectMembers(InvoicesListPresenter instance) {
        // A new provider call supplies the view each time, and
        // BasePresenter_MembersInjector.injectView then assigns it.
        BasePresenter_MembersInjector.injectView(instance, viewProvider.get());
    }
}
