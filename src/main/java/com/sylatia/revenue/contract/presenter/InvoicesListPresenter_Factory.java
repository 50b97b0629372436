/*
 * Produces InvoicesListPresenter objects: get creates one with newInstance and then sets its
 * InvoicesListView from the provider through BasePresenter_MembersInjector.injectView.
 */
package com.sylatia.revenue.contract.presenter;

import app.contract.InvoicesListContract;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata(value = "com.sylatia.revenue.dagger.scope.ActivityScope")
public final class InvoicesListPresenter_Factory implements Factory<InvoicesListPresenter> {
    private final Provider<InvoicesListContract.InvoicesListView> viewProvider;

    public InvoicesListPresenter_Factory(Provider<InvoicesListContract.InvoicesListView> viewProvider) {
        this.viewProvider = viewProvider;
    }

    public static InvoicesListPresenter_Factory create(Provider<InvoicesListContract.InvoicesListView> viewProvider){
        return new InvoicesListPresenter_Factory(viewProvider);
    }

    /**
     * The presenter from here has no view; it needs one injected before loadInvoices, which reads
     * view.getActivity.
     */
    public static InvoicesListPresenter newInstance(){
        return new InvoicesListPresenter();
    }

    @Override
    public InvoicesListPresenter get() {
        // Every get makes a new presenter and asks the provider again; the provider is the only
        // thing stored.
        InvoicesListPresenter instance = newInstance();
        BasePresenter_MembersInjector.injectView(instance, viewProvider.get());
        return instance;
    }
}
