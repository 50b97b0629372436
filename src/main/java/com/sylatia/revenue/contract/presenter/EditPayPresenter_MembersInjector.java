package com.sylatia.revenue.contract.presenter;

import ce.g_2;

import ee.e_2;
import ee.w_2;

import javax.inject.Provider;

import app.contract.PactContract;

@e_2
@w_2
public final class EditPayPresenter_MembersInjector implements g_2<EditPayPresenter> {
	/**
	 * Holds the view provider for injecting into an existing presenter.
	 */
	public final Provider<PactContract.PactView> viewProvider;

	public EditPayPresenter_MembersInjector(Provider<PactContract.PactView> viewProvider) {
		this.viewProvider = viewProvider;
	}

	public static g_2<EditPayPresenter> create(Provider<PactContract.PactView> viewProvider) {
		return new EditPayPresenter_MembersInjector(viewProvider);
	}

	@Override
	public void a(EditPayPresenter instance) {
		// Only the base class view field is set.
		BasePresenter_MembersInjector.injectView(instance, viewProvider.get());
	}
}
