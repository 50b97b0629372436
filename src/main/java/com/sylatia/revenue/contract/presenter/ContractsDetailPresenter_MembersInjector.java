/*
 * Injects the receiver-plan view into an existing contract detail presenter by asking the provider
 * for a view and passing it to the base presenter's view injection.
 */
package com.sylatia.revenue.contract.presenter;

import dagger.MembersInjector;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import app.contract.ReceiverPlanContract;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class ContractsDetailPresenter_MembersInjector implements MembersInjector<ContractsDetailPresenter> {
  public final Provider<ReceiverPlanContract.ReceiverPlanView> presenterProvider;

  public ContractsDetailPresenter_MembersInjector(
      Provider<ReceiverPlanContract.ReceiverPlanView> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ContractsDetailPresenter> create(
      Provider<ReceiverPlanContract.ReceiverPlanView> presenterProvider) {
    return new ContractsDetailPresenter_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ContractsDetailPresenter instance) {
    // Every presenter method that touches view, such as loadTracks, needs this injection or the
    // factory's to have run first.
    BasePresenter_MembersInjector.injectView(instance, presenterProvider.get());
  }
}
