/*
 * Dagger members injector that writes the view field of an existing BindPhonePresenter through
 * BasePresenter_MembersInjector.injectView.
 */
package com.sylatia.revenue.contract.presenter;

import app.contract.LoginContract;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
@DaggerGenerated
@QualifierMetadata
public final class BindPhonePresenter_MembersInjector implements MembersInjector<BindPhonePresenter> {
    public final Provider<LoginContract.LoginView> viewProvider;

    public BindPhonePresenter_MembersInjector(Provider<LoginContract.LoginView> viewProvider) {
        this.viewProvider = viewProvider;
    }

    @Override
    public void injectMembers(BindPhonePresenter instance) {
        // Each call gets a view from the provider and replaces the current one.
        BasePresenter_MembersInjector.<LoginContract.LoginView>injectView(instance, viewProvider.get());
    }

    public static MembersInjector<BindPhonePresenter> create(Provider<LoginContract.LoginView> viewProvider) {
        return new BindPhonePresenter_MembersInjector(viewProvider);
    }
}
