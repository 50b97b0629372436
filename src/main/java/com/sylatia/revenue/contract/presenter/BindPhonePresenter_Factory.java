/*
 * Dagger factory that builds a BindPhonePresenter with the no-argument constructor and then sets
 * its view from viewProvider. The ScopeMetadata value records ActivityScope for the component
 * using it.
 */
package com.sylatia.revenue.contract.presenter;

import app.contract.LoginContract;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.sylatia.revenue.dagger.scope.ActivityScope")
@DaggerGenerated
@QualifierMetadata
public final class BindPhonePresenter_Factory implements Factory<BindPhonePresenter> {
    public final Provider<LoginContract.LoginView> viewProvider;

    public BindPhonePresenter_Factory(Provider<LoginContract.LoginView> viewProvider) {
        this.viewProvider = viewProvider;
    }

    @Override
    public BindPhonePresenter get() {
        BindPhonePresenter instance = newInstance();
        // Injection comes after construction, so view is null inside the constructor.
        BasePresenter_MembersInjector.<LoginContract.LoginView>injectView(instance, viewProvider.get());
        return instance;
    }

    public static BindPhonePresenter_Factory create(Provider<LoginContract.LoginView> viewProvider) {
        return new BindPhonePresenter_Factory(viewProvider);
    }

    /**
     * Returns a presenter whose view is still null.
     */
    public static BindPhonePresenter newInstance() {
        return new BindPhonePresenter();
    }
}
