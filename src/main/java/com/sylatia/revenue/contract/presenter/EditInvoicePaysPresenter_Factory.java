/*
 * Dagger factory for EditInvoicePaysPresenter. get constructs the presenter without arguments and
 * then sets its view from viewProvider through BasePresenter_MembersInjector, fetching the view
 * once for each presenter built.
 */
package com.sylatia.revenue.contract.presenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import app.contract.PactInvoiceContract;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.sylatia.revenue.dagger.scope.ActivityScope")
public final class EditInvoicePaysPresenter_Factory implements Factory<EditInvoicePaysPresenter> {
  /**
   * Source of the view that each presenter built by get receives.
   */
  public final Provider<PactInvoiceContract.PactInvoiceView> viewProvider;

  public EditInvoicePaysPresenter_Factory(Provider<PactInvoiceContract.PactInvoiceView> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override
  public EditInvoicePaysPresenter get() {
    EditInvoicePaysPresenter instance = newInstance();
    // The presenter has no view until this line runs, because construction takes no arguments.
    BasePresenter_MembersInjector.injectView(instance, viewProvider.get());
    return instance;
  }

  /**
   * Static entry point that wraps a view provider in a new factory.
   */
  public static EditInvoicePaysPresenter_Factory create(
      Provider<PactInvoiceContract.PactInvoiceView> viewProvider) {
    return new EditInvoicePaysPresenter_Factory(viewProvider);
  }

  /**
   * Builds a bare presenter with no view set.
   */
  public static EditInvoicePaysPresenter newInstance() {
    return new EditInvoicePaysPresenter();
  }
}
