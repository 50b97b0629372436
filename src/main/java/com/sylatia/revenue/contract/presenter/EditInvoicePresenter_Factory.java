/*
 * Dagger Factory for EditInvoicePresenter. get() calls the no-argument constructor, then fetches
 * the view from viewProvider and sets it with BasePresenter_MembersInjector.injectView, so the
 * presenter already has its view when get() returns. Each get() call builds a new presenter and
 * asks the provider again; the factory caches nothing.
 */
package com.sylatia.revenue.contract.presenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import app.contract.InvoiceContract;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.sylatia.revenue.dagger.scope.ActivityScope")
public final class EditInvoicePresenter_Factory implements Factory<EditInvoicePresenter> {
	public final Provider<InvoiceContract.InvoiceView> viewProvider;

	public EditInvoicePresenter_Factory(Provider<InvoiceContract.InvoiceView> viewProvider) {
		this.viewProvider = viewProvider;
	}

	public static EditInvoicePresenter_Factory create(Provider<InvoiceContract.InvoiceView> viewProvider) {
		return new EditInvoicePresenter_Factory(viewProvider);
	}

	@Override
	public EditInvoicePresenter get() {
		EditInvoicePresenter instance = newPresenter();
		BasePresenter_MembersInjector.injectView(instance, viewProvider.get());
		return instance;
	}

	/**
	 * Constructs without injection, so a caller using this alone must set the view itself.
	 */
	public static EditInvoicePresenter newPresenter() {
		return new EditInvoicePresenter();
	}
}
