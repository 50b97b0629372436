package com.sylatia.revenue.contract.presenter;

import ce.g_2;

import ee.e_2;
import ee.w_2;

import javax.inject.Provider;

import app.contract.ReceiverPlanListContract;

/**
 * Sets the view on an existing presenter from the provider.
 */
@e_2
@w_2
public final class EditHuiKuanPresenter_MembersInjector implements g_2<EditHuiKuanPresenter> {
  public final Provider<ReceiverPlanListContract.ReceiverPlanListView> viewProvider;

  public EditHuiKuanPresenter_MembersInjector(
      Provider<ReceiverPlanListContract.ReceiverPlanListView> viewProvider) {
    this.viewProvider = viewProvider;
  }

  public static g_2<EditHuiKuanPresenter> create(
      Provider<ReceiverPlanListContract.ReceiverPlanListView> viewProvider) {
    return new EditHuiKuanPresenter_MembersInjector(viewProvider);
  }

  @Override
  public void a(EditHuiKuanPresenter instance) {
    // The view is fetched from the provider on every call.
    BasePresenter_MembersInjector.injectView(instance, viewProvider.get());
  }
}
