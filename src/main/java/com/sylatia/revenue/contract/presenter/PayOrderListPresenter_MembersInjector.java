/*
 * Sets the ToPayView on a PayOrderListPresenter that already exists, asking the stored provider
 * for it on every injectMembers call.
 */
package com.sylatia.revenue.contract.presenter;

import app.contract.ToPayContract;

import dagger.MembersInjector;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class PayOrderListPresenter_MembersInjector implements MembersInjector<PayOrderListPresenter> {
  public final Provider<ToPayContract.ToPayView> providerProvider;

  public PayOrderListPresenter_MembersInjector(Provider<ToPayContract.ToPayView> providerProvider) {
    this.providerProvider = providerProvider;
  }

  @Override
  public void injectMembers(PayOrderListPresenter instance) {
    // This is the same view step PayOrderListPresenter_Factory.get performs after construction; no
    // other member is injected.
    BasePresenter_MembersInjector.injectView(instance, providerProvider.get());
  }

  /**
   * Only wraps the constructor.
   */
  public static MembersInjector<PayOrderListPresenter> create(Provider<ToPayContract.ToPayView> providerProvider) {
    return new PayOrderListPresenter_MembersInjector(providerProvider);
  }
}
