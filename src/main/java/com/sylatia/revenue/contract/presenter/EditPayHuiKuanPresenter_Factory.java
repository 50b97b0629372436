/*
 * Dagger Factory for EditPayHuiKuanPresenter. get() calls the no-argument constructor, then sets
 * the view from viewProvider with BasePresenter_MembersInjector.injectView before returning. Each
 * get() call builds a fresh presenter and fetches the view again. newPresenter builds without
 * injection, so callers using it directly must supply the view through the members injector.
 */
package com.sylatia.revenue.contract.presenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import app.contract.ExpendPlanListSimpleContract;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.sylatia.revenue.dagger.scope.ActivityScope")
public final class EditPayHuiKuanPresenter_Factory implements Factory<EditPayHuiKuanPresenter> {
	public final Provider<ExpendPlanListSimpleContract.ExpendPlanListSimpleView> viewProvider;

	public EditPayHuiKuanPresenter_Factory(Provider<ExpendPlanListSimpleContract.ExpendPlanListSimpleView> viewProvider) {
		this.viewProvider = viewProvider;
	}

	public static EditPayHuiKuanPresenter_Factory create(Provider<ExpendPlanListSimpleContract.ExpendPlanListSimpleView> viewProvider) {
		return new EditPayHuiKuanPresenter_Factory(viewProvider);
	}

	@Override
	public EditPayHuiKuanPresenter get() {
		EditPayHuiKuanPresenter instance = newPresenter();
		// The view is injected before the instance escapes, so no presenter method runs with a
		// null view.
		BasePresenter_MembersInjector.injectView(instance, viewProvider.get());
		return instance;
	}

	public static EditPayHuiKuanPresenter newPresenter() {
		return new EditPayHuiKuanPresenter();
	}
}
