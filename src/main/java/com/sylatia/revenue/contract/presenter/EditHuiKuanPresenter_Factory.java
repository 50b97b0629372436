/*
 * Dagger factory for EditHuiKuanPresenter. get creates the presenter with its no-argument
 * constructor and then injects a view taken from viewProvider through
 * BasePresenter_MembersInjector, fetching the view once per presenter.
 */
package com.sylatia.revenue.contract.presenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import app.contract.ReceiverPlanListContract;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.sylatia.revenue.dagger.scope.ActivityScope")
public final class EditHuiKuanPresenter_Factory implements Factory<EditHuiKuanPresenter> {
  /**
   * Source of the view that each presenter built by get receives.
   */
  public final Provider<ReceiverPlanListContract.ReceiverPlanListView> viewProvider;

  public EditHuiKuanPresenter_Factory(
      Provider<ReceiverPlanListContract.ReceiverPlanListView> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override
  public EditHuiKuanPresenter get() {
    EditHuiKuanPresenter instance = newInstance();
    // The presenter has no view until this line runs, because construction takes no arguments.
    BasePresenter_MembersInjector.injectView(instance, viewProvider.get());
    return instance;
  }

  /**
   * Static entry point that wraps a view provider in a new factory.
   */
  public static EditHuiKuanPresenter_Factory create(
      Provider<ReceiverPlanListContract.ReceiverPlanListView> viewProvider) {
    return new EditHuiKuanPresenter_Factory(viewProvider);
  }

  /**
   * Builds a bare presenter with no view set.
   */
  public static EditHuiKuanPresenter newInstance() {
    return new EditHuiKuanPresenter();
  }
}
