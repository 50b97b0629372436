package com.sylatia.revenue.contract.presenter;

import ce.g_2;

import ee.e_2;
import ee.w_2;

import javax.inject.Provider;

import app.contract.PactInvoiceContract;

/**
 * Sets the view on an existing presenter from the provider.
 */
@e_2
@w_2
public final class EditInvoicePaysPresenter_MembersInjector implements g_2<EditInvoicePaysPresenter> {
  public final Provider<PactInvoiceContract.PactInvoiceView> viewProvider;

  public EditInvoicePaysPresenter_MembersInjector(
      Provider<PactInvoiceContract.PactInvoiceView> viewProvider) {
    this.viewProvider = viewProvider;
  }

  public static g_2<EditInvoicePaysPresenter> create(
      Provider<PactInvoiceContract.PactInvoiceView> viewProvider) {
    return new EditInvoicePaysPresenter_MembersInjector(viewProvider);
  }

  @Override
  public void a(EditInvoicePaysPresenter instance) {
    // Each call fetches the view from the provider again.
    BasePresenter_MembersInjector.injectView(instance, viewProvider.get());
  }
}
