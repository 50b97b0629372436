/*
 * Dagger factory for ToPayListPresenter with FragmentScope metadata. Each get() makes a new
 * presenter through the empty constructor and then injects the view from viewProvider. The view is
 * in place before the instance is handed out.
 */
package com.sylatia.revenue.contract.presenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import app.contract.PactListSimpleContract.PactListSimpleView;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.sylatia.revenue.dagger.scope.FragmentScope")
public final class ToPayListPresenter_Factory implements Factory<ToPayListPresenter> {
  public final Provider<PactListSimpleView> viewProvider;

  public ToPayListPresenter_Factory(Provider<PactListSimpleView> viewProvider) {
    this.viewProvider = viewProvider;
  }

  public static ToPayListPresenter_Factory create(Provider<PactListSimpleView> viewProvider) {
    return new ToPayListPresenter_Factory(viewProvider);
  }

  public static ToPayListPresenter newPresenter() {
    return new ToPayListPresenter();
  }

  @Override
  public ToPayListPresenter get() {
    ToPayListPresenter instance = newPresenter();
    // Injection happens before return, so the presenter's view is always set when the factory
    // returns it.
    BasePresenter_MembersInjector.injectView(instance, viewProvider.get());
    return instance;
  }
}
