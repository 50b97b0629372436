/*
 * Builds MainFragmentPresenter instances for Dagger. get creates a presenter with the no-argument
 * constructor, then injects a view taken from the stored provider, so each presenter it returns
 * already has its view set.
 */
package com.sylatia.revenue.contract.presenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import app.contract.MainFragmentContract;

@ScopeMetadata("com.sylatia.revenue.dagger.scope.FragmentScope")
@QualifierMetadata
@DaggerGenerated
public final class MainFragmentPresenter_Factory implements Factory<MainFragmentPresenter> {
  public final Provider<MainFragmentContract.View> presenterProvider;

  public MainFragmentPresenter_Factory(Provider<MainFragmentContract.View> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public MainFragmentPresenter get() {
    MainFragmentPresenter instance = newInstance();
    // newInstance alone skips this step, so a presenter built only through it has no view for its
    // load methods to use.
    BasePresenter_MembersInjector.injectView(instance, presenterProvider.get());
    return instance;
  }

  public static MainFragmentPresenter_Factory create(Provider<MainFragmentContract.View> presenterProvider) {
    return new MainFragmentPresenter_Factory(presenterProvider);
  }

  public static MainFragmentPresenter newInstance() {
    return new MainFragmentPresenter();
  }
}
