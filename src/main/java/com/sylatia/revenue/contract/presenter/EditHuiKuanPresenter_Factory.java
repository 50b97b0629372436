package com.sylatia.revenue.contract.presenter;

import ee.e_2;
import ee.h_2;
import ee.w_2;
import ee.x_2;

import javax.inject.Provider;

import app.contract.ReceiverPlanListContract;

/**
 * Factory that creates the presenter and injects its view from the provider on each get call.
 */
@e_2
@w_2
@x_2("com.sylatia.revenue.dagger.scope.ActivityScope")
public final class EditHuiKuanPresenter_Factory implements h_2<EditHuiKuanPresenter> {
  public final Provider<ReceiverPlanListContract.ReceiverPlanListView> viewProvider;

  public EditHuiKuanPresenter_Factory(
      Provider<ReceiverPlanListContract.ReceiverPlanListView> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override
  public EditHuiKuanPresenter get() {
    EditHuiKuanPresenter instance = newInstance();
    // The view is injected after the no-argument constructor runs.
    BasePresenter_MembersInjector.injectView(instance, viewProvider.get());
    return instance;
  }

  public static EditHuiKuanPresenter_Factory create(
      Provider<ReceiverPlanListContract.ReceiverPlanListView> viewProvider) {
    return new EditHuiKuanPresenter_Factory(viewProvider);
  }

  public static EditHuiKuanPresenter newInstance() {
    return new EditHuiKuanPresenter();
  }
}
