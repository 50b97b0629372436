package com.sylatia.revenue.contract.presenter;

import ee.e_2;
import ee.h_2;
import ee.w_2;
import ee.x_2;

import javax.inject.Provider;

import app.contract.InvoiceContract;

@e_2
@w_2
@x_2("com.sylatia.revenue.dagger.scope.ActivityScope")
public final class EditInvoicePresenter_Factory implements h_2<EditInvoicePresenter> {
	/**
	 * Supplies the view that is injected into each new presenter.
	 */
	public final Provider<InvoiceContract.InvoiceView> viewProvider;

	public EditInvoicePresenter_Factory(Provider<InvoiceContract.InvoiceView> viewProvider) {
		this.viewProvider = viewProvider;
	}

	public static EditInvoicePresenter_Factory create(Provider<InvoiceContract.InvoiceView> viewProvider) {
		return new EditInvoicePresenter_Factory(viewProvider);
	}

	@Override
	public EditInvoicePresenter get() {
		// The view is injected after construction because the constructor takes no arguments.
		EditInvoicePresenter instance = newPresenter();
		// Uses the BasePresenter injector, since the view field belongs to the base class.
		BasePresenter_MembersInjector.injectView(instance, viewProvider.get());
		return instance;
	}

	public static EditInvoicePresenter newPresenter() {
		return new EditInvoicePresenter();
	}
}
