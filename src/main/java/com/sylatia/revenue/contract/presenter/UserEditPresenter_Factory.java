/*
 * Supplies UserEditPresenter instances to Dagger and carries activity scope metadata. get()
 * constructs a presenter with newUserEditPresenter and immediately injects the SettingsView from
 * the provider through BasePresenter_MembersInjector, so callers of get() never receive a
 * presenter without its view. create() is the static method that wraps a provider in a factory.
 */
package com.sylatia.revenue.contract.presenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import app.contract.SettingsContract;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.sylatia.revenue.dagger.scope.ActivityScope")
public final class UserEditPresenter_Factory
    implements Factory<UserEditPresenter> {
  public final Provider<SettingsContract.SettingsView> viewProvider;

  public UserEditPresenter_Factory(Provider<SettingsContract.SettingsView> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override
  public UserEditPresenter get() {
    UserEditPresenter instance = newUserEditPresenter();
    // The provider is looked up once per get() call.
    BasePresenter_MembersInjector.<SettingsContract.SettingsView>injectView(instance, viewProvider.get());
    return instance;
  }

  public static UserEditPresenter_Factory create(
      Provider<SettingsContract.SettingsView> viewProvider) {
    return new UserEditPresenter_Factory(viewProvider);
  }

  public static UserEditPresenter newUserEditPresenter() {
    return new UserEditPresenter();
  }
}
