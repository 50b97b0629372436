/*
 * Dagger members injector that sets the view on an EditHuiKuanPresenter that already exists. It
 * uses the same BasePresenter_MembersInjector.injectView step as the factory and calls
 * viewProvider.get on each injection.
 */
package com.sylatia.revenue.contract.presenter;

import dagger.MembersInjector;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import app.contract.ReceiverPlanListContract;

@DaggerGenerated
@QualifierMetadata
public final class EditHuiKuanPresenter_MembersInjector implements MembersInjector<EditHuiKuanPresenter> {
  /**
   * Provider queried once per injectMembers call.
   */
  public final Provider<ReceiverPlanListContract.ReceiverPlanListView> viewProvider;

  public EditHuiKuanPresenter_MembersInjector(
      Provider<ReceiverPlanListContract.ReceiverPlanListView> viewProvider) {
    this.viewProvider = viewProvider;
  }

  public static MembersInjector<EditHuiKuanPresenter> create(
      Provider<ReceiverPlanListContract.ReceiverPlanListView> viewProvider) {
    return new EditHuiKuanPresenter_MembersInjector(viewProvider);
  }

  @Override
  public void injectMembers(EditHuiKuanPresenter instance) {
    // Sets the view through the base-class injector, because the view field lives in
    // BasePresenter.
    BasePresenter_MembersInjector.injectView(instance, viewProvider.get());
  }
}
