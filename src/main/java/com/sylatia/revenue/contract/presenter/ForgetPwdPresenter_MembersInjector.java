/*
 * Sets the ContractFormView on an existing ForgetPwdPresenter, using the provider held since
 * construction; create is a static way to build the same injector.
 */
package com.sylatia.revenue.contract.presenter;

import app.contract.ContractFormContract;

import dagger.MembersInjector;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class ForgetPwdPresenter_MembersInjector implements MembersInjector<ForgetPwdPresenter> {
    private final Provider<ContractFormContract.ContractFormView> viewProvider;

    public ForgetPwdPresenter_MembersInjector(Provider<ContractFormContract.ContractFormView> viewProvider) {
        this.viewProvider = viewProvider;
    }

    public static MembersInjector<ForgetPwdPresenter> create(Provider<ContractFormContract.ContractFormView> viewProvider){
        return new ForgetPwdPresenter_MembersInjector(viewProvider);
    }

    @Override
    public void injectMembers(ForgetPwdPresenter instance) {
        // The view comes from a new provider call each time and is handed to the shared
        // BasePresenter_MembersInjector.injectView.
        BasePresenter_MembersInjector.injectView(instance, viewProvider.get());
    }
}
