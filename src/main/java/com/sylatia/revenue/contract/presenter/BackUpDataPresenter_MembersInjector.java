/*
 * Dagger members injector that writes the view field of an existing BackUpDataPresenter through
 * the shared BasePresenter_MembersInjector.injectView helper.
 */
package com.sylatia.revenue.contract.presenter;

import app.contract.UserContract;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
@DaggerGenerated
@QualifierMetadata
public final class BackUpDataPresenter_MembersInjector implements MembersInjector<BackUpDataPresenter> {
    public final Provider<UserContract.UserView> viewProvider;

    public BackUpDataPresenter_MembersInjector(Provider<UserContract.UserView> viewProvider) {
        this.viewProvider = viewProvider;
    }

    @Override
    public void injectMembers(BackUpDataPresenter instance) {
        // Fetches a view from the provider on each call and replaces any existing one.
        BasePresenter_MembersInjector.<UserContract.UserView>injectView(instance, viewProvider.get());
    }

    public static MembersInjector<BackUpDataPresenter> create(Provider<UserContract.UserView> viewProvider) {
        return new BackUpDataPresenter_MembersInjector(viewProvider);
    }
}
