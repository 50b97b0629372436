/*
 * Supplies LoginPresenter objects for injection: get builds one through newInstance, which calls
 * the no-argument constructor, then passes it with the provider's current view to
 * BasePresenter_MembersInjector.injectView.
 */
package com.sylatia.revenue.contract.presenter;

import app.contract.LoginContract2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@ScopeMetadata("com.sylatia.revenue.dagger.scope.ActivityScope")
@QualifierMetadata
public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  public final Provider<LoginContract2.ActivityDependency> providerProvider;

  public LoginPresenter_Factory(Provider<LoginContract2.ActivityDependency> providerProvider) {
    this.providerProvider = providerProvider;
  }

  @Override
  public LoginPresenter get() {
    // Construction comes first and the view is set afterwards, so the presenter's constructor
    // cannot use view; each call returns a new presenter, as nothing here keeps one.
    LoginPresenter instance = newInstance();
    BasePresenter_MembersInjector.injectView(instance, providerProvider.get());
    return instance;
  }

  public static LoginPresenter_Factory create(Provider<LoginContract2.ActivityDependency> providerProvider) {
    return new LoginPresenter_Factory(providerProvider);
  }

  public static LoginPresenter newInstance() {
    return new LoginPresenter();
  }
}
