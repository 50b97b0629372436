/*
 * Dagger Factory for EditPayPresenter. get() constructs through newPresenter, then sets the view
 * from viewProvider with BasePresenter_MembersInjector.injectView, so a presenter from get() is
 * ready to use. Each call builds a new instance and fetches the view again; newPresenter alone
 * leaves the view unset.
 */
package com.sylatia.revenue.contract.presenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import app.contract.PactContract;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.sylatia.revenue.dagger.scope.ActivityScope")
public final class EditPayPresenter_Factory implements Factory<EditPayPresenter> {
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
		BasePresenter_MembersInjector.injectView(instance, viewProvider.get());
		return instance;
	}

	public static EditPayPresenter newPresenter() {
		return new EditPayPresenter();
	}
}
