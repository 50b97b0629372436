package com.sylatia.revenue.contract.presenter;

import dagger.MembersInjector;

import ee.e_2;
import ee.w_2;

import javax.inject.Provider;

import app.contract.PayUnitContract;

/**
 * Members injector that sets only the inherited view field.
 */
@e_2
@w_2
public final class PayUnitPresenter_MembersInjector implements MembersInjector<PayUnitPresenter> {
    public final Provider<PayUnitContract.PayUnitView> presenterProvider;

    public PayUnitPresenter_MembersInjector(Provider<PayUnitContract.PayUnitView> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<PayUnitPresenter> create(
            Provider<PayUnitContract.PayUnitView> presenterProvider) {
        return new PayUnitPresenter_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(PayUnitPresenter instance) {
        BasePresenter_MembersInjector.injectView(instance, this.presenterProvider.get());
    }
}
