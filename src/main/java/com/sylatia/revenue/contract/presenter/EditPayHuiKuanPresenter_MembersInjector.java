package com.sylatia.revenue.contract.presenter;

import ce.g_2;

import ee.e_2;
import ee.w_2;

import javax.inject.Provider;

import app.contract.ExpendPlanListSimpleContract;

@e_2
@w_2
public final class EditPayHuiKuanPresenter_MembersInjector implements g_2<EditPayHuiKuanPresenter> {
	public final Provider<ExpendPlanListSimpleContract.ExpendPlanListSimpleView> viewProvider;

	public EditPayHuiKuanPresenter_MembersInjector(Provider<ExpendPlanListSimpleContract.ExpendPlanListSimpleView> viewProvider) {
		this.viewProvider = viewProvider;
	}

	public static g_2<EditPayHuiKuanPresenter> create(Provider<ExpendPlanListSimpleContract.ExpendPlanListSimpleView> viewProvider) {
		return new EditPayHuiKuanPresenter_MembersInjector(viewProvider);
	}

	@Override
	public void a(EditPayHuiKuanPresenter instance) {
		BasePresenter_MembersInjector.injectView(instance, viewProvider.get());
	}
}
