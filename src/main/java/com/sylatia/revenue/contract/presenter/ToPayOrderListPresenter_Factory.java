/*
 * Dagger factory for ToPayOrderListPresenter, with ActivityScope recorded in its metadata. get()
 * constructs a fresh presenter, then sets its view from viewProvider through
 * BasePresenter_MembersInjector. The view is injected before the presenter is returned to the
 * caller.
 */
package com.sylatia.revenue.contract.presenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import app.contract.ToPayDetailContract.ToPayDetailView;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.sylatia.revenue.dagger.scope.ActivityScope")
public final class ToPayOrderListPresenter_Factory implements Factory<ToPayOrderListPresenter> {
  public final Provider<ToPayDetailView> viewProvider;

  public ToPayOrderListPresenter_Factory(Provider<ToPayDetailView> viewProvider) {
    this.viewProvider = viewProvider;
  }

  public static ToPayOrderListPresenter_Factory create(Provider<ToPayDetailView> viewProvider) {
    return new ToPayOrderListPresenter_Factory(viewProvider);
  }

  public static ToPayOrderListPresenter newPresenter() {
    return new ToPayOrderListPresenter();
  }

  @Override
  public ToPayOrderListPresenter get() {
    ToPayOrderListPresenter instance = newPresenter();
    // viewProvider.get() is called once per created presenter, right after construction.
    BasePresenter_MembersInjector.injectView(instance, viewProvider.get());
    return instance;
  }
}
