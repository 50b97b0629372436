/*
 * Dagger factory that creates a new PayUnitPresenter on each get call and injects its view from
 * presenterProvider through BasePresenter_MembersInjector. The ActivityScope in the metadata is
 * honoured by the component, which decides how long one instance is reused.
 */
package com.sylatia.revenue.contract.presenter;

import dagger.internal.Factory;
import dagger.internal.ScopeMetadata;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import app.contract.PayUnitContract;

@DaggerGenerated
@ScopeMetadata("com.sylatia.revenue.dagger.scope.ActivityScope")
@QualifierMetadata
public final class PayUnitPresenter_Factory implements Factory<PayUnitPresenter> {
    public final Provider<PayUnitContract.PayUnitView> presenterProvider;

    public PayUnitPresenter_Factory(Provider<PayUnitContract.PayUnitView> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static PayUnitPresenter_Factory create(
            Provider<PayUnitContract.PayUnitView> presenterProvider) {
        return new PayUnitPresenter_Factory(presenterProvider);
    }

    public static PayUnitPresenter newInstance() {
        return new PayUnitPresenter();
    }

    @Override
    public PayUnitPresenter get() {
        // The presenter is built first because injectView sets the view on an existing object.
        PayUnitPresenter instance = newInstance();
        BasePresenter_MembersInjector.injectView(
                instance, presenterProvider.get());
        return instance;
    }
}
