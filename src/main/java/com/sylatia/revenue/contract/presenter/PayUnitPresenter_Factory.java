package com.sylatia.revenue.contract.presenter;

import dagger.internal.Factory;
import dagger.internal.ScopeMetadata;

import ee.e_2;
import ee.w_2;

import javax.inject.Provider;

import app.contract.PayUnitContract;

/**
 * Dagger factory for the activity-scoped pay unit presenter; the view is injected after
 * construction.
 */
@e_2
@ScopeMetadata("com.sylatia.revenue.dagger.scope.ActivityScope")
@w_2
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
        PayUnitPresenter instance = newInstance();
        BasePresenter_MembersInjector.injectView(
                instance, presenterProvider.get());
        return instance;
    }
}
