/*
 * Makes ForgetPwdPresenter objects: get builds one with the no-argument constructor and then sets
 * its ContractFormView from the provider through BasePresenter_MembersInjector.injectView.
 */
package com.sylatia.revenue.contract.presenter;

import app.contract.ContractFormContract;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata(value = "com.sylatia.revenue.dagger.scope.ActivityScope")
public final class ForgetPwdPresenter_Factory implements Factory<ForgetPwdPresenter> {
    private final Provider<ContractFormContract.ContractFormView> viewProvider;

    public ForgetPwdPresenter_Factory(Provider<ContractFormContract.ContractFormView> viewProvider) {
        this.viewProvider = viewProvider;
    }

    public static ForgetPwdPresenter_Factory create(Provider<ContractFormContract.ContractFormView> viewProvider){
        return new ForgetPwdPresenter_Factory(viewProvider);
    }

    /**
     * The presenter returned here has no view set, unlike the one from get.
     */
    public static ForgetPwdPresenter newInstance(){
        return new ForgetPwdPresenter();
    }

    @Override
    public ForgetPwdPresenter get() {
        // Each get creates a new presenter and reads the provider again, because the factory
        // stores nothing but the provider.
        ForgetPwdPresenter instance = newInstance();
        BasePresenter_MembersInjector.injectView(instance, viewProvider.get());
        return instance;
    }
}
