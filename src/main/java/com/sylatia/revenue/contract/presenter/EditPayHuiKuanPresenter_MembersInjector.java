/*
 * Dagger MembersInjector for EditPayHuiKuanPresenter. injectMembers sets the view on an already
 * built presenter through BasePresenter_MembersInjector.injectView, exactly as the factory does
 * after construction. The provider is asked again on every injection, so two calls may set
 * different view instances.
 */
package com.sylatia.revenue.contract.presenter;

import dagger.MembersInjector;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import app.contract.ExpendPlanListSimpleContract;

@DaggerGenerated
@QualifierMetadata
public final class EditPayHuiKuanPresenter_MembersInjector implements MembersInjector<EditPayHuiKuanPresenter> {
	public final Provider<ExpendPlanListSimpleContract.ExpendPlanListSimpleView> viewProvider;

	public EditPayHuiKuanPresenter_MembersInjector(Provider<ExpendPlanListSimpleContract.ExpendPlanListSimpleView> viewProvider) {
		this.viewProvider = viewProvider;
	}

	public static MembersInjector<EditPayHuiKuanPresenter> create(Provider<ExpendPlanListSimpleContract.ExpendPlanListSimpleView> viewProvider) {
		return new EditPayHuiKuanPresenter_MembersInjector(viewProvider);
	}

	@Override
	public void injectMembers(EditPayHuiKuanPresenter instance) {
		BasePresenter_MembersInjector.injectView(instance, viewProvider.get());
	}
}
