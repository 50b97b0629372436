package com.sylatia.revenue.contract.presenter;

import ee.e_2;
import ee.h_2;
import ee.w_2;
import ee.x_2;

import javax.inject.Provider;

import app.contract.ExpendPlanListSimpleContract;

@e_2
@w_2
@x_2("com.sylatia.revenue.dagger.scope.ActivityScope")
public final class EditPayHuiKuanPresenter_Factory implements h_2<EditPayHuiKuanPresenter> {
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
		BasePresenter_MembersInjector.injectView(instance, viewProvider.get());
		return instance;
	}

	public static EditPayHuiKuanPresenter newPresenter() {
		return new EditPayHuiKuanPresenter();
	}
}
