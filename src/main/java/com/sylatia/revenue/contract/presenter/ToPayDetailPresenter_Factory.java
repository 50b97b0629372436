/*
 * Dagger factory for ToPayDetailPresenter. Its get() builds a new presenter through the empty
 * constructor, then sets the view from viewProvider through BasePresenter_MembersInjector. The
 * ScopeMetadata records ActivityScope, but this class keeps no instance.
 */
package com.sylatia.revenue.contract.presenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import app.contract.ExpendPlanContract2.ExpendPlanListView;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.sylatia.revenue.dagger.scope.ActivityScope")
public final class ToPayDetailPresenter_Factory implements Factory<ToPayDetailPresenter> {
  public final Provider<ExpendPlanListView> viewProvider;

  public ToPayDetailPresenter_Factory(Provider<ExpendPlanListView> viewProvider) {
    this.viewProvider = viewProvider;
  }

  public static ToPayDetailPresenter_Factory create(Provider<ExpendPlanListView> viewProvider) {
    return new ToPayDetailPresenter_Factory(viewProvider);
  }

  public static ToPayDetailPresenter newPresenter() {
    return new ToPayDetailPresenter();
  }

  @Override
  public ToPayDetailPresenter get() {
    ToPayDetailPresenter instance = newPresenter();
    // The view is injected before the instance is returned, so callers never receive a presenter
    // without a view.
    BasePresenter_MembersInjector.injectView(instance, viewProvider.get());
    return instance;
  }
}
