/*
 * Fills in the view of a ToReceivedEditPresenter that already exists, for presenters that Dagger
 * did not construct itself. It uses the same view provider type as the matching factory and passes
 * the work to BasePresenter_MembersInjector.injectView.
 */
package com.sylatia.revenue.contract.presenter;

import dagger.MembersInjector;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import app.contract.ReceivableDetailContract;

@DaggerGenerated
@QualifierMetadata
public final class ToReceivedEditPresenter_MembersInjector
    implements MembersInjector<ToReceivedEditPresenter> {
  public final Provider<ReceivableDetailContract.ReceivableDetailView> viewProvider;

  public ToReceivedEditPresenter_MembersInjector(
      Provider<ReceivableDetailContract.ReceivableDetailView> viewProvider) {
    this.viewProvider = viewProvider;
  }

  public static MembersInjector<ToReceivedEditPresenter> create(
      Provider<ReceivableDetailContract.ReceivableDetailView> viewProvider) {
    return new ToReceivedEditPresenter_MembersInjector(viewProvider);
  }

  @Override
  public void injectMembers(ToReceivedEditPresenter instance) {
    // The provider is queried on every call, so injecting the same instance twice can replace its
    // view with whatever the provider returns the second time.
    BasePresenter_MembersInjector.<ReceivableDetailContract.ReceivableDetailView>injectView(instance, viewProvider.get());
  }
}
