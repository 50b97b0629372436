/*
 * Dagger factory that builds a BackUpDataPresenter with the no-argument constructor and then sets
 * its view from viewProvider. The ScopeMetadata value records FragmentScope for the component
 * using it.
 */
package com.sylatia.revenue.contract.presenter;

import app.contract.UserContract;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.sylatia.revenue.dagger.scope.FragmentScope")
@DaggerGenerated
@QualifierMetadata
public final class BackUpDataPresenter_Factory implements Factory<BackUpDataPresenter> {
    public final Provider<UserContract.UserView> viewProvider;

    public BackUpDataPresenter_Factory(Provider<UserContract.UserView> viewProvider) {
        this.viewProvider = viewProvider;
    }

    @Override
    public BackUpDataPresenter get() {
        // The activity field remains null on this path because only the BaseView constructor sets
        // it.
        BackUpDataPresenter instance = newInstance();
        BasePresenter_MembersInjector.<UserContract.UserView>injectView(instance, viewProvider.get());
        return instance;
    }

    public static BackUpDataPresenter_Factory create(Provider<UserContract.UserView> viewProvider) {
        return new BackUpDataPresenter_Factory(viewProvider);
    }

    /**
     * Returns a presenter whose view is null until it is injected.
     */
    public static BackUpDataPresenter newInstance() {
        return new BackUpDataPresenter();
    }
}
