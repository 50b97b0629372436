/*
 * Supplies PactDetailPresenter objects: get creates one with the no-argument constructor via
 * newInstance, then hands it and the provider's current ExpendPlanView to
 * BasePresenter_MembersInjector.injectView.
 */
package com.sylatia.revenue.contract.presenter;

import app.contract.ExpendPlanContract;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@ScopeMetadata("com.sylatia.revenue.dagger.scope.ActivityScope")
@QualifierMetadata
public final class PactDetailPresenter_Factory implements Factory<PactDetailPresenter> {
  public final Provider<ExpendPlanContract.ExpendPlanView> providerProvider;

  public PactDetailPresenter_Factory(Provider<ExpendPlanContract.ExpendPlanView> providerProvider) {
    this.providerProvider = providerProvider;
  }

  @Override
  public PactDetailPresenter get() {
    // Every call makes a new presenter, and the view is attached only once the constructor has
    // finished, so the constructor must not rely on it.
    PactDetailPresenter instance = newInstance();
    BasePresenter_MembersInjector.injectView(instance, providerProvider.get());
    return instance;
  }

  public static PactDetailPresenter_Factory create(Provider<ExpendPlanContract.ExpendPlanView> providerProvider) {
    return new PactDetailPresenter_Factory(providerProvider);
  }

  public static PactDetailPresenter newInstance() {
    return new PactDetailPresenter();
  }
}
