/*
 * Injects the SettingsView into a UserEditPresenter that already exists by passing the work to
 * BasePresenter_MembersInjector.injectView. create() wraps the provider, and each injectMembers
 * call takes a new value from it. This is the route for presenters that were built outside the
 * factory.
 */
package com.sylatia.revenue.contract.presenter;

import dagger.MembersInjector;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import app.contract.SettingsContract;

@DaggerGenerated
@QualifierMetadata
public final class UserEditPresenter_MembersInjector
    implements MembersInjector<UserEditPresenter> {
  public final Provider<SettingsContract.SettingsView> viewProvider;

  public UserEditPresenter_MembersInjector(
      Provider<SettingsContract.SettingsView> viewProvider) {
    this.viewProvider = viewProvider;
  }

  public static MembersInjector<UserEditPresenter> create(
      Provider<SettingsContract.SettingsView> viewProvider) {
    return new UserEditPresenter_MembersInjector(viewProvider);
  }

  @Override
  public void injectMembers(UserEditPresenter instance) {
    BasePresenter_MembersInjector.<SettingsContract.SettingsView>injectView(instance, viewProvider.get());
  }
}
