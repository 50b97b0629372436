/*
 * Dagger factory that builds an AttachmentsPresenter. It first calls the no-argument constructor
 * and then writes the view field from viewProvider through
 * BasePresenter_MembersInjector.injectView. The ScopeMetadata value records ActivityScope for the
 * component that uses this factory.
 */
package com.sylatia.revenue.contract.presenter;

import app.contract.ContractInvoiceContract;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.sylatia.revenue.dagger.scope.ActivityScope")
@DaggerGenerated
@QualifierMetadata
public final class AttachmentsPresenter_Factory implements Factory<AttachmentsPresenter> {
    /**
     * Queried once for every get call, so each built presenter gets whatever view the provider
     * returns at that moment.
     */
    public final Provider<ContractInvoiceContract.ContractInvoiceView> viewProvider;

    public AttachmentsPresenter_Factory(Provider<ContractInvoiceContract.ContractInvoiceView> viewProvider) {
        this.viewProvider = viewProvider;
    }

    @Override
    public AttachmentsPresenter get() {
        // The presenter must be built before injection. Code that calls only newInstance gets a
        // presenter whose view is null, and its callbacks would fail on first use.
        AttachmentsPresenter instance = newInstance();
        BasePresenter_MembersInjector.<ContractInvoiceContract.ContractInvoiceView>injectView(instance, viewProvider.get());
        return instance;
    }

    public static AttachmentsPresenter_Factory create(Provider<ContractInvoiceContract.ContractInvoiceView> viewProvider) {
        return new AttachmentsPresenter_Factory(viewProvider);
    }

    /**
     * Returns a presenter without a view; callers must inject view before using it.
     */
    public static AttachmentsPresenter newInstance() {
        return new AttachmentsPresenter();
    }
}
