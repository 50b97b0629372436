/*
 * Dagger MembersInjector for EditInvoicePresenter. injectMembers sets the view of an existing
 * presenter from viewProvider, using the same BasePresenter_MembersInjector.injectView call that
 * the factory makes after construction. The provider is asked again on every injection.
 */
package com.sylatia.revenue.contract.presenter;

import dagger.MembersInjector;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import app.contract.InvoiceContract;

@DaggerGenerated
@QualifierMetadata
public final class EditInvoicePresenter_MembersInjector implements MembersInjector<EditInvoicePresenter> {
	public final Provider<InvoiceContract.InvoiceView> viewProvider;

	public EditInvoicePresenter_MembersInjector(Provider<InvoiceContract.InvoiceView> viewProvider) {
		this.viewProvider = viewProvider;
	}

	public static MembersInjector<EditInvoicePresenter> create(Provider<InvoiceContract.InvoiceView> viewProvider) {
		return new EditInvoicePresenter_MembersInjector(viewProvider);
	}

	@Override
	public void injectMembers(EditInvoicePresenter instance) {
		BasePresenter_MembersInjector.injectView(instance, viewProvider.get());
	}
}
