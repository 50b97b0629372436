package com.sylatia.revenue.contract.presenter;

import ce.g_2;

import ee.e_2;
import ee.w_2;

import javax.inject.Provider;

import app.contract.InvoiceContract;

@e_2
@w_2
public final class EditInvoicePresenter_MembersInjector implements g_2<EditInvoicePresenter> {
	/**
	 * Holds the provider for the view injected into an existing presenter.
	 */
	public final Provider<InvoiceContract.InvoiceView> viewProvider;

	public EditInvoicePresenter_MembersInjector(Provider<InvoiceContract.InvoiceView> viewProvider) {
		this.viewProvider = viewProvider;
	}

	public static g_2<EditInvoicePresenter> create(Provider<InvoiceContract.InvoiceView> viewProvider) {
		return new EditInvoicePresenter_MembersInjector(viewProvider);
	}

	@Override
	public void a(EditInvoicePresenter instance) {
		// Only the inherited view is injected; this presenter adds no injected fields.
		BasePresenter_MembersInjector.injectView(instance, viewProvider.get());
	}
}
