package com.sylatia.revenue.contract.presenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import app.contract.ExpendableContract.ExpendableView;

/**
 * Factory scoped to the activity. Each get() builds a new presenter and injects its view.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.sylatia.revenue.dagger.scope.ActivityScope")
public final class ToPayEditPresenter_Factory implements Factory<ToPayEditPresenter> {
  /**
   * Provider for the view that is injected into each presenter.
   */
  public final Provider<ExpendableView> viewProvider;

  public ToPayEditPresenter_Factory(Provider<ExpendableView> viewProvider) {
    this.viewProvider = viewProvider;
  }

  public static ToPayEditPresenter_Factory create(Provider<ExpendableView> viewProvider) {
    return new ToPayEditPresenter_Factory(viewProvider);
  }

  public static ToPayEditPresenter newPresenter() {
    return new ToPayEditPresenter();
  }

  /**
   * The view is injected before the presenter is returned, because the callbacks call
   * view.getActivity().
   */
  @Override
  public ToPayEditPresenter get() {
    ToPayEditPresenter instance = newPresenter();
    BasePresenter_MembersInjector.injectView(instance, viewProvider.get());
    return instance;
  }
}
