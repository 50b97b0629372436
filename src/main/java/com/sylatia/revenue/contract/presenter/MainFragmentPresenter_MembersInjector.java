/*
 * Sets the view on a MainFragmentPresenter that already exists: injectMembers takes a view from
 * the stored provider and delegates to BasePresenter_MembersInjector.injectView. This is the same
 * step the factory's get performs after construction.
 */
package com.sylatia.revenue.contract.presenter;

import dagger.MembersInjector;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import app.contract.MainFragmentContract;

@QualifierMetadata
@DaggerGenerated
public final class MainFragmentPresenter_MembersInjector implements MembersInjector<MainFragmentPresenter> {
  public final Provider<MainFragmentContract.View> presenterProvider;

  public MainFragmentPresenter_MembersInjector(Provider<MainFragmentContract.View> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MainFragmentPresenter> create(
      Provider<MainFragmentContract.View> presenterProvider) {
    return new MainFragmentPresenter_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MainFragmentPresenter instance) {
    // Each call asks the provider again, so whether repeated injections share one view depends on
    // that provider's scope.
    BasePresenter_MembersInjector.injectView(instance, presenterProvider.get());
  }
}
