package com.sylatia.revenue.contract.presenter;

import ee.e_2;
import ee.h_2;
import ee.w_2;
import ee.x_2;

import javax.inject.Provider;

import app.contract.ExpendableInvoiceContract;

@e_2
@w_2
@x_2("com.sylatia.revenue.dagger.scope.ActivityScope")
public final class ExpendableDetailPresenter_Factory implements h_2<ExpendableDetailPresenter> {
	/**
	 * Supplies the view injected into each presenter this factory creates.
	 */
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
		// The view is set through the base class injector after the no-argument constructor runs,
		// so it is in place before get returns.
		BasePresenter_MembersInjector.injectView(instance, viewProvider.get());
		return instance;
	}

	public static ExpendableDetailPresenter newPresenter() {
		return new ExpendableDetailPresenter();
	}
}
