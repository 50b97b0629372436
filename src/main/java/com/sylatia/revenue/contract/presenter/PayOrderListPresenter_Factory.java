/*
 * Supplies PayOrderListPresenter objects: get makes one through newInstance, then hands it and the
 * provider's current ToPayView to BasePresenter_MembersInjector.injectView.
 */
package com.sylatia.revenue.contract.presenter;

import app.contract.ToPayContract;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@ScopeMetadata("com.sylatia.revenue.dagger.scope.ActivityScope")
@QualifierMetadata
public final class PayOrderListPresenter_Factory implements Factory<PayOrderListPresenter> {
  public final Provider<ToPayContract.ToPayView> providerProvider;

  public PayOrderListPresenter_Factory(Provider<ToPayContract.ToPayView> providerProvider) {
    this.providerProvider = providerProvider;
  }

  @Override
  public PayOrderListPresenter get() {
    // A new presenter is built on each call, and its view is set only after the constructor has
    // run, so the constructor must not read the view.
    PayOrderListPresenter instance = newInstance();
    BasePresenter_MembersInjector.injectView(instance, providerProvider.get());
    return instance;
  }

  /**
   * Only wraps the constructor.
   */
  public static PayOrderListPresenter_Factory create(Provider<ToPayContract.ToPayView> providerProvider) {
    return new PayOrderListPresenter_Factory(providerProvider);
  }

  public static PayOrderListPresenter newInstance() {
    return new PayOrderListPresenter();
  }
}
