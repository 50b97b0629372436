/*
 * Dagger members injector that sets the view on an EditInvoicePaysPresenter that already exists.
 * It uses the same BasePresenter_MembersInjector.injectView step as the factory and calls
 * viewProvider.get on each injection.
 */
package com.sylatia.revenue.contract.presenter;

import dagger.MembersInjector;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import app.contract.PactInvoiceContract;

@DaggerGenerated
@QualifierMetadata
public final class EditInvoicePaysPresenter_MembersInjector implements MembersInjector<EditInvoicePaysPresenter> {
  /**
   * Provider queried once per injectMembers call.
   */
  public final Provider<PactInvoiceContract.PactInvoiceView> viewProvider;

  public EditInvoicePaysPresenter_MembersInjector(
      Provider<PactInvoiceContract.PactInvoiceView> viewProvider) {
    this.viewProvider = viewProvider;
  }

  public static MembersInjector<EditInvoicePaysPresenter> create(
      Provider<PactInvoiceContract.PactInvoiceView> viewProvider) {
    return new EditInvoicePaysPresenter_MembersInjector(viewProvider);
  }

  @Override
  public void injectMembers(EditInvoicePaysPresenter instance) {
    // Sets the view through the base-class injector, because the view field lives in
    // BasePresenter.
    BasePresenter_MembersInjector.injectView(instance, viewProvider.get());
  }
}
