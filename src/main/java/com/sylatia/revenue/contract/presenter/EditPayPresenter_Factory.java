package com.sylatia.revenue.contract.presenter;

import ee.e_2;
import ee.h_2;
import ee.w_2;
import ee.x_2;

import javax.inject.Provider;

import app.contract.PactContract;

@e_2
@w_2
@x_2("com.sylatia.revenue.dagger.scope.ActivityScope")
public final class EditPayPresenter_Factory implements h_2<EditPayPresenter> {
	/**
	 * Supplies the PactView injected into each new presenter.
	 */
	public final Provider<PactContract.PactView> viewProvider;

	public EditPayPresenter_Factory(Provider<PactContract.PactView> viewProvider) {
		this.viewProvider = viewProvider;
	}

	public static EditPayPresenter_Factory create(Provider<PactContract.PactView> viewProvider) {
		return new EditPayPresenter_Factory(viewProvider);
	}

	@Override
	public EditPayPresenter get() {
		EditPayPresenter instance = newPresenter();
		// View injection happens right after the no-argument constructor, before the instance is
		// handed out.
		BasePresenter_MembersInjector.injectView(instance, viewProvider.get());
		return instance;
	}

	public static EditPayPresenter newPresenter() {
		return new EditPayPresenter();
	}
}
