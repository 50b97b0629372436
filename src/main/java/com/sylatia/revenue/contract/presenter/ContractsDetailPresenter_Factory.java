/*
 * Dagger factory for the contract detail presenter in activity scope. get constructs the presenter
 * with its no-argument constructor and then injects the receiver-plan view taken from the
 * provider.
 */
package com.sylatia.revenue.contract.presenter;

import dagger.internal.Factory;
import dagger.internal.ScopeMetadata;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import app.contract.ReceiverPlanContract;

import javax.inject.Provider;

@ScopeMetadata("com.sylatia.revenue.dagger.scope.ActivityScope")
@DaggerGenerated
@QualifierMetadata
public final class ContractsDetailPresenter_Factory implements Factory<ContractsDetailPresenter> {
  public final Provider<ReceiverPlanContract.ReceiverPlanView> provider;

  public ContractsDetailPresenter_Factory(Provider<ReceiverPlanContract.ReceiverPlanView> provider) {
    this.provider = provider;
  }

  @Override
  public ContractsDetailPresenter get() {
    // The view is set only after construction, so the presenter's constructor and field
    // initializers cannot use it; newInstance alone yields a presenter without a view.
    ContractsDetailPresenter instance = newInstance();
    BasePresenter_MembersInjector.injectView(instance, provider.get());
    return instance;
  }

  public static ContractsDetailPresenter_Factory create(
      Provider<ReceiverPlanContract.ReceiverPlanView> provider) {
    return new ContractsDetailPresenter_Factory(provider);
  }

  public static ContractsDetailPresenter newInstance() {
    return new ContractsDetailPresenter();
  }
}
