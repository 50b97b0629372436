/*
 * Dagger members injector for RegisterPresenter that sets the user info view on a presenter that
 * already exists, through the same BasePresenter_MembersInjector step the factory uses.
 */
package com.sylatia.revenue.contract.presenter;

import app.contract.UserInfoContract;

import dagger.MembersInjector;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class RegisterPresenter_MembersInjector
implements MembersInjector<RegisterPresenter> {
    public final Provider<UserInfoContract.UserInfoView> viewProvider;

    public RegisterPresenter_MembersInjector(Provider<UserInfoContract.UserInfoView> provider) {
        this.viewProvider = provider;
    }

    /**
     * Only the view is set here, and it is requested from the provider again on each call.
     */
    @Override
    public void injectMembers(RegisterPresenter registerPresenter) {
        BasePresenter_MembersInjector.injectView(registerPresenter, this.viewProvider.get());
    }

    public static MembersInjector<RegisterPresenter> create(Provider<UserInfoContract.UserInfoView> provider) {
        return new RegisterPresenter_MembersInjector(provider);
    }
}
