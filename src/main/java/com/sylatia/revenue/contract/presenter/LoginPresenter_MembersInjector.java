/*
 * Sets the view on a LoginPresenter that already exists, asking the stored provider for it on each
 * injectMembers call and delegating to BasePresenter_MembersInjector.injectView.
 */
package com.sylatia.revenue.contract.presenter;

import app.contract.LoginContract2;

import dagger.MembersInjector;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class LoginPresenter_MembersInjector implements MembersInjector<LoginPresenter> {
  public final Provider<LoginContract2.ActivityDependency> providerProvider;

  public LoginPresenter_MembersInjector(Provider<LoginContract2.ActivityDependency> providerProvider) {
    this.providerProvider = providerProvider;
  }

  @Override
  public void injectMembers(LoginPresenter instance) {
    // This is the same view step LoginPresenter_Factory.get performs after building an instance;
    // loginService is left to the presenter's own constructor.
    BasePresenter_MembersInjector.injectView(instance, providerProvider.get());
  }

  public static MembersInjector<LoginPresenter> create(
      Provider<LoginContract2.ActivityDependency> providerProvider) {
    return new LoginPresenter_MembersInjector(providerProvider);
  }
}
