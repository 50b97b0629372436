/*
 * Attaches the ExpendPlanView to an existing PactDetailPresenter, fetching it from the stored
 * provider on each injectMembers call.
 */
package com.sylatia.revenue.contract.presenter;

import app.contract.ExpendPlanContract;

import dagger.MembersInjector;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class PactDetailPresenter_MembersInjector implements MembersInjector<PactDetailPresenter> {
  public final Provider<ExpendPlanContract.ExpendPlanView> providerProvider;

  public PactDetailPresenter_MembersInjector(Provider<ExpendPlanContract.ExpendPlanView> providerProvider) {
    this.providerProvider = providerProvider;
  }

  @Override
  public void injectMembers(PactDetailPresenter instance) {
    // This is the single step PactDetailPresenter_Factory.get applies after construction; the
    // presenter declares no other injected members.
    BasePresenter_MembersInjector.injectView(instance, providerProvider.get());
  }

  /**
   * A static shortcut that only wraps the constructor.
   */
  public static MembersInjector<PactDetailPresenter> create(
      Provider<ExpendPlanContract.ExpendPlanView> providerProvider) {
    return new PactDetailPresenter_MembersInjector(providerProvider);
  }
}
