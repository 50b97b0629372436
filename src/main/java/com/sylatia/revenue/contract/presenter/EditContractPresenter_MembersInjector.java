/*
 * Dagger members injector that supplies the view to an EditContractPresenter that already exists.
 * It performs the same injectView step that the factory applies after construction, fetching a
 * value from viewProvider on each call.
 */
package com.sylatia.revenue.contract.presenter;

import dagger.MembersInjector;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import app.contract.ContractListContract;

@DaggerGenerated
@QualifierMetadata
public final class EditContractPresenter_MembersInjector implements MembersInjector<EditContractPresenter> {
  /**
   * Provider queried once per injectMembers call.
   */
  public final Provider<ContractListContract.ContractListView> viewProvider;

  public EditContractPresenter_MembersInjector(
      Provider<ContractListContract.ContractListView> viewProvider) {
    this.viewProvider = viewProvider;
  }

  public static MembersInjector<EditContractPresenter> create(
      Provider<ContractListContract.ContractListView> viewProvider) {
    return new EditContractPresenter_MembersInjector(viewProvider);
  }

  @Override
  public void injectMembers(EditContractPresenter instance) {
    // Sets the view through the base-class injector, because the view field belongs to
    // BasePresenter.
    BasePresenter_MembersInjector.injectView(instance, viewProvider.get());
  }
}
