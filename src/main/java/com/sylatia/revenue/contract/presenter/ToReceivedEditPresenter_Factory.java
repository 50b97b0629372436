/*
 * Creates ToReceivedEditPresenter objects for the Dagger graph. get() builds a presenter through
 * newToReceivedEditPresenter and then passes it to BasePresenter_MembersInjector.injectView with
 * one value taken from the view provider. As a result, every call returns a new presenter that
 * already holds a view.
 */
package com.sylatia.revenue.contract.presenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import app.contract.ReceivableDetailContract;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.sylatia.revenue.dagger.scope.ActivityScope")
public final class ToReceivedEditPresenter_Factory
    implements Factory<ToReceivedEditPresenter> {
  public final Provider<ReceivableDetailContract.ReceivableDetailView> viewProvider;

  public ToReceivedEditPresenter_Factory(
      Provider<ReceivableDetailContract.ReceivableDetailView> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override
  public ToReceivedEditPresenter get() {
    ToReceivedEditPresenter instance = newToReceivedEditPresenter();
    // The view is set only after the constructor has returned, so the presenter's constructor
    // cannot rely on the view being present.
    BasePresenter_MembersInjector.<ReceivableDetailContract.ReceivableDetailView>injectView(instance, viewProvider.get());
    return instance;
  }

  public static ToReceivedEditPresenter_Factory create(
      Provider<ReceivableDetailContract.ReceivableDetailView> viewProvider) {
    return new ToReceivedEditPresenter_Factory(viewProvider);
  }

  public static ToReceivedEditPresenter newToReceivedEditPresenter() {
    return new ToReceivedEditPresenter();
  }
}
