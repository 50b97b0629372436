package com.sylatia.revenue.contract.presenter;

import dagger.MembersInjector;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import app.contract.ExpendableContract.ExpendableView;

/**
 * Injects the view into an existing presenter through the base-class injector.
 */
@DaggerGenerated
@QualifierMetadata
public final class ToPayEditPresenter_MembersInjector implements MembersInjector<ToPayEditPresenter> {
  public final Provider<ExpendableView> viewProvider;

  public ToPayEditPresenter_MembersInjector(Provider<ExpendableView> viewProvider) {
    this.viewProvider = viewProvider;
  }

  public static MembersInjector<ToPayEditPresenter> create(
      Provider<ExpendableView> viewProvider) {
    return new ToPayEditPresenter_MembersInjector(viewProvider);
  }

  @Override
  public void injectMembers(ToPayEditPresenter instance) {
    // Each call replaces the view with the one the provider currently returns.
    BasePresenter_MembersInjector.injectView(instance, viewProvider.get());
  }
}
