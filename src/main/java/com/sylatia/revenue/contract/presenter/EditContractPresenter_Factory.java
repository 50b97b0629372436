/*
 * Dagger factory for EditContractPresenter. get builds a presenter through the no-argument
 * constructor and then hands it a view from viewProvider through BasePresenter_MembersInjector,
 * calling viewProvider.get once per presenter built.
 */
package com.sylatia.revenue.contract.presenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import app.contract.ContractListContract;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.sylatia.revenue.dagger.scope.FragmentScope")
public final class EditContractPresenter_Factory implements Factory<EditContractPresenter> {
  /**
   * Source of the view that each presenter built by get receives.
   */
  public final Provider<ContractListContract.ContractListView> viewProvider;

  public EditContractPresenter_Factory(Provider<ContractListContract.ContractListView> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override
  public EditContractPresenter get() {
    EditContractPresenter instance = newInstance();
    // The constructor takes no arguments, so the presenter has no view until this line sets one;
    // any use of the view before this would find nothing.
    BasePresenter_MembersInjector.injectView(instance, viewProvider.get());
    return instance;
  }

  /**
   * Static entry point that wraps a view provider in a new factory.
   */
  public static EditContractPresenter_Factory create(
      Provider<ContractListContract.ContractListView> viewProvider) {
    return new EditContractPresenter_Factory(viewProvider);
  }

  /**
   * Builds a bare presenter with no view set.
   */
  public static EditContractPresenter newInstance() {
    return new EditContractPresenter();
  }
}
