/*
 * Sets the ExpendView on a PayListPresenter that already exists, taking it from the stored
 * provider each time injectMembers runs.
 */
package com.sylatia.revenue.contract.presenter;

import app.contract.ExpendContract;

import dagger.MembersInjector;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class PayListPresenter_MembersInjector implements MembersInjector<PayListPresenter> {
  public final Provider<ExpendContract.ExpendView> providerProvider;

  public PayListPresenter_MembersInjector(Provider<ExpendContract.ExpendView> providerProvider) {
    this.providerProvider = providerProvider;
  }

  @Override
  public void injectMembers(PayListPresenter instance) {
    // This matches the view step in PayListPresenter_Factory.get; the presenter has no other
    // injected members.
    BasePresenter_MembersInjector.injectView(instance, providerProvider.get());
  }

  /**
   * Only wraps the constructor.
   */
  public static MembersInjector<PayListPresenter> create(Provider<ExpendContract.ExpendView> providerProvider) {
    return new PayListPresenter_MembersInjector(providerProvider);
  }
}
