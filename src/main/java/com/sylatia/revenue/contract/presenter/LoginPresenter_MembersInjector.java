package com.sylatia.revenue.contract.presenter;

import contract.LoginContract;

import dagger.MembersInjector;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Generated injector for instances built outside the factory; it sets only the inherited view
 * field.
 */
@DaggerGenerated
@QualifierMetadata
public final class LoginPresenter_MembersInjector implements MembersInjector<LoginPresenter> {
  public final Provider<LoginContract.LoginActivityDependency> providerProvider;

  public LoginPresenter_MembersInjector(Provider<LoginContract.LoginActivityDependency> providerProvider) {
    this.providerProvider = providerProvider;
  }

  @Override
  public void injectMembers(LoginPresenter instance) {
    // Each call pulls a fresh value from the provider, so repeated injection can replace the view.
    BasePresenter_MembersInjector.injectProvider(instance, providerProvider.get());
  }

  public static MembersInjector<LoginPresenter> create(
      Provider<LoginContract.LoginActivityDependency> providerProvider) {
    return new LoginPresenter_MembersInjector(providerProvider);
  }
}
