/*
 * Attaches a GridDataView to a PayHomePresenter that already exists, reading the provider anew on
 * each injectMembers call.
 */
package com.sylatia.revenue.contract.presenter;

import app.contract.GridDataContract;

import dagger.MembersInjector;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class PayHomePresenter_MembersInjector implements MembersInjector<PayHomePresenter> {
  public final Provider<GridDataContract.GridDataView> providerProvider;

  public PayHomePresenter_MembersInjector(Provider<GridDataContract.GridDataView> providerProvider) {
    this.providerProvider = providerProvider;
  }

  @Override
  public void injectMembers(PayHomePresenter instance) {
    // This is the same view step PayHomePresenter_Factory.get performs after building an instance;
    // nothing else is injected.
    BasePresenter_MembersInjector.injectView(instance, providerProvider.get());
  }

  /**
   * Only wraps the constructor.
   */
  public static MembersInjector<PayHomePresenter> create(Provider<GridDataContract.GridDataView> providerProvider) {
    return new PayHomePresenter_MembersInjector(providerProvider);
  }
}
