/*
 * Supplies PayHomePresenter objects: get builds one through newInstance and then gives it the
 * provider's current GridDataView through BasePresenter_MembersInjector.injectView.
 */
package com.sylatia.revenue.contract.presenter;

import app.contract.GridDataContract;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@ScopeMetadata("com.sylatia.revenue.dagger.scope.FragmentScope")
@QualifierMetadata
public final class PayHomePresenter_Factory implements Factory<PayHomePresenter> {
  public final Provider<GridDataContract.GridDataView> providerProvider;

  public PayHomePresenter_Factory(Provider<GridDataContract.GridDataView> providerProvider) {
    this.providerProvider = providerProvider;
  }

  @Override
  public PayHomePresenter get() {
    // Each call yields a fresh presenter, and the view arrives only after construction, so the
    // empty constructor must stay free of any view use.
    PayHomePresenter instance = newInstance();
    BasePresenter_MembersInjector.injectView(instance, providerProvider.get());
    return instance;
  }

  /**
   * Only wraps the constructor.
   */
  public static PayHomePresenter_Factory create(Provider<GridDataContract.GridDataView> providerProvider) {
    return new PayHomePresenter_Factory(providerProvider);
  }

  public static PayHomePresenter newInstance() {
    return new PayHomePresenter();
  }
}
