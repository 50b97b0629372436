/*
 * Dagger members injector for ToPayOrderListPresenter. injectMembers pulls a view from
 * viewProvider each time it runs and assigns it through BasePresenter_MembersInjector.injectView.
 * It performs the same view injection the factory does, so the presenter can read view in its
 * callbacks.
 */
package com.sylatia.revenue.contract.presenter;

import dagger.MembersInjector;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import app.contract.ToPayDetailContract.ToPayDetailView;

@DaggerGenerated
@QualifierMetadata
public final class ToPayOrderListPresenter_MembersInjector implements MembersInjector<ToPayOrderListPresenter> {
  public final Provider<ToPayDetailView> viewProvider;

  public ToPayOrderListPresenter_MembersInjector(Provider<ToPayDetailView> viewProvider) {
    this.viewProvider = viewProvider;
  }

  public static MembersInjector<ToPayOrderListPresenter> create(
      Provider<ToPayDetailView> viewProvider) {
    return new ToPayOrderListPresenter_MembersInjector(viewProvider);
  }

  @Override
  public void injectMembers(ToPayOrderListPresenter instance) {
    BasePresenter_MembersInjector.injectView(instance, viewProvider.get());
  }
}
