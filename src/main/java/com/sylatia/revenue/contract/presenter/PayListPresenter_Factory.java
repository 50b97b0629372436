/*
 * Supplies PayListPresenter objects: get creates one via newInstance and then passes it, with the
 * provider's current ExpendView, to BasePresenter_MembersInjector.injectView.
 */
package com.sylatia.revenue.contract.presenter;

import app.contract.ExpendContract;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@ScopeMetadata("com.sylatia.revenue.dagger.scope.ActivityScope")
@QualifierMetadata
public final class PayListPresenter_Factory implements Factory<PayListPresenter> {
  public final Provider<ExpendContract.ExpendView> providerProvider;

  public PayListPresenter_Factory(Provider<ExpendContract.ExpendView> providerProvider) {
    this.providerProvider = providerProvider;
  }

  @Override
  public PayListPresenter get() {
    PayListPresenter instance = newInstance();
    // The presenter is new on every call and gets its view only after the constructor returns, so
    // the constructor cannot depend on the view.
    BasePresenter_MembersInjector.injectView(instance, providerProvider.get());
    return instance;
  }

  /**
   * Only wraps the constructor.
   */
  public static PayListPresenter_Factory create(Provider<ExpendContract.ExpendView> providerProvider) {
    return new PayListPresenter_Factory(providerProvider);
  }

  public static PayListPresenter newInstance() {
    return new PayListPresenter();
  }
}
