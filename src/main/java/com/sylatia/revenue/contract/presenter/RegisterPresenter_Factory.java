/*
 * Dagger factory for RegisterPresenter that constructs the presenter through its empty constructor
 * and then injects the user info view from the provider through BasePresenter_MembersInjector.
 * Because the view is set after construction, the constructor must not depend on it.
 */
package com.sylatia.revenue.contract.presenter;

import app.contract.UserInfoContract;

import dagger.internal.Factory;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata(value = "com.sylatia.revenue.dagger.scope.ActivityScope")
public final class RegisterPresenter_Factory
implements Factory<RegisterPresenter> {
    /**
     * Provides the user info view for each presenter this factory builds.
     */
    public final Provider<UserInfoContract.UserInfoView> viewProvider;

    public RegisterPresenter_Factory(Provider<UserInfoContract.UserInfoView> provider) {
        this.viewProvider = provider;
    }

    /**
     * Every call creates a new presenter and draws one view from the provider for it.
     */
    @Override
    public RegisterPresenter get() {
        RegisterPresenter registerPresenter = RegisterPresenter_Factory.newInstance();
        BasePresenter_MembersInjector.injectView(registerPresenter, this.viewProvider.get());
        return registerPresenter;
    }

    public static RegisterPresenter_Factory create(Provider<UserInfoContract.UserInfoView> provider) {
        return new RegisterPresenter_Factory(provider);
    }

    public static RegisterPresenter newInstance() {
        return new RegisterPresenter();
    }
}
