/*
 * Dagger MembersInjector for EditPayPresenter. injectMembers sets the view of an existing
 * presenter through BasePresenter_MembersInjector.injectView, the same step the factory performs
 * after construction. The provider is queried afresh on each injection.
 */
package com.sylatia.revenue.contract.presenter;

import dagger.MembersInjector;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import app.contract.PactContract;

@DaggerGenerated
@QualifierMetadata
public final class EditPayPresenter_MembersInjector implements MembersInjector<EditPayPresenter> {
	public final Provider<PactContract.PactView> viewProvider;

	public EditPayPresenter_MembersInjector(Provider<PactContract.PactView> viewProvider) {
		this.viewProvider = viewProvider;
	}

	public static MembersInjector<EditPayPresenter> create(Provider<PactContract.PactView> viewProvider) {
		return new EditPayPresenter_MembersInjector(viewProvider);
	}

	@Override
	public void injectMembers(EditPayPresenter instance) {
		BasePresenter_MembersInjector.injectView(instance, viewProvider.get());
	}
}
