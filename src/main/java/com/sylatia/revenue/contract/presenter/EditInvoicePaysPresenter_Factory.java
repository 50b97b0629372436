package com.sylatia.revenue.contract.presenter;

import ee.e_2;
import ee.h_2;
import ee.w_2;
import ee.x_2;

import javax.inject.Provider;

import app.contract.PactInvoiceContract;

/**
 * Factory that creates the presenter and injects its view from the provider on each get call.
 */
@e_2
@w_2
@x_2("com.sylatia.revenue.dagger.scope.ActivityScope")
public final class EditInvoicePaysPresenter_Factory implements h_2<EditInvoicePaysPresenter> {
  public final Provider<PactInvoiceContract.PactInvoiceView> viewProvider;

  public EditInvoicePaysPresenter_Factory(Provider<PactInvoiceContract.PactInvoiceView> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override
  public EditInvoicePaysPresenter get() {
    EditInvoicePaysPresenter instance = newInstance();
    // The view is set after construction because the constructor takes no arguments.
    BasePresenter_MembersInjector.injectView(instance, viewProvider.get());
    return instance;
  }

  public static EditInvoicePaysPresenter_Factory create(
      Provider<PactInvoiceContract.PactInvoiceView> viewProvider) {
    return new EditInvoicePaysPresenter_Factory(viewProvider);
  }

  public static EditInvoicePaysPresenter newInstance() {
    return new EditInvoicePaysPresenter();
  }
}
