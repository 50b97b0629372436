/*
 * Dagger Factory for ExpendableDetailPresenter. get() builds the presenter with newPresenter, then
 * sets its view from viewProvider through BasePresenter_MembersInjector.injectView before
 * returning it. Each get() call creates a new presenter and asks the provider again.
 */
package com.sylatia.revenue.contract.presenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import app.contract.ExpendableInvoiceContract;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.sylatia.revenue.dagger.scope.ActivityScope")
public final class ExpendableDetailPresenter_Factory implements Factory<ExpendableDetailPresenter> {
	public final Provider<ExpendableInvoiceContract.ExpendableInvoiceView> viewProvider;

	public ExpendableDetailPresenter_Factory(Provider<ExpendableInvoiceContract.ExpendableInvoiceView> viewProvider) {
		this.viewProvider = viewProvider;
	}

	public static ExpendableDetailPresenter_Factory create(Provider<ExpendableInvoiceContract.ExpendableInvoiceView> viewProvider) {
		return new ExpendableDetailPresenter_Factory(viewProvider);
	}

	@Override
	public ExpendableDetailPresenter get() {
		ExpendableDetailPresenter instance = newPresenter();
		BasePresenter_MembersInjector.injectView(instance, viewProvider.get());
		return instance;
	}

	/**
	 * Constructs without setting the view, so a presenter made here alone must still be injected
	 * before any load method runs.
	 */
	public static ExpendableDetailPresenter newPresenter() {
		return new ExpendableDetailPresenter();
	}
}
