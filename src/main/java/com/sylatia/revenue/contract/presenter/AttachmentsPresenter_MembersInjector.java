/*
 * Dagger members injector that sets the view field on an AttachmentsPresenter that already exists.
 * It delegates to BasePresenter_MembersInjector.injectView because the view field is declared in
 * BasePresenter, not in the subclass.
 */
package com.sylatia.revenue.contract.presenter;

import app.contract.ContractInvoiceContract;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
@DaggerGenerated
@QualifierMetadata
public final class AttachmentsPresenter_MembersInjector implements MembersInjector<AttachmentsPresenter> {
    public final Provider<ContractInvoiceContract.ContractInvoiceView> viewProvider;

    public AttachmentsPresenter_MembersInjector(Provider<ContractInvoiceContract.ContractInvoiceView> viewProvider) {
        this.viewProvider = viewProvider;
    }

    @Override
    public void injectMembers(AttachmentsPresenter instance) {
        // Calls the provider on every injection and overwrites any view already set.
        BasePresenter_MembersInjector.<ContractInvoiceContract.ContractInvoiceView>injectView(instance, viewProvider.get());
    }

    public static MembersInjector<AttachmentsPresenter> create(Provider<ContractInvoiceContract.ContractInvoiceView> viewProvider) {
        return new AttachmentsPresenter_MembersInjector(viewProvider);
    }
}
