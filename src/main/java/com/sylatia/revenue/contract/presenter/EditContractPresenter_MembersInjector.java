package com.sylatia.revenue.contract.presenter;

import ce.g_2;

import ee.e_2;
import ee.w_2;

import javax.inject.Provider;

import app.contract.ContractListContract;

/**
 * Sets the view on an existing presenter instance from the provider.
 */
@e_2
@w_2
public final class EditContractPresenter_MembersInjector implements g_2<EditContractPresenter> {
  public final Provider<ContractListContract.ContractListView> viewProvider;

  public EditContractPresenter_MembersInjector(
      Provider<ContractListContract.ContractListView> viewProvider) {
    this.viewProvider = viewProvider;
  }

  public static g_2<EditContractPresenter> create(
      Provider<ContractListContract.ContractListView> viewProvider) {
    return new EditContractPresenter_MembersInjector(viewProvider);
  }

  @Override
  public void a(EditContractPresenter instance) {
    // Each call pulls a fresh view from the provider.
    BasePresenter_MembersInjector.injectView(instance, viewProvider.get());
  }
}
