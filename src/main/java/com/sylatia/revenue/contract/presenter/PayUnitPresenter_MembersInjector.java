/*
 * Dagger members injector that sets the view on an already built PayUnitPresenter, fetching it
 * from presenterProvider on each injectMembers call. It uses the same single injectView step as
 * the factory, so both paths leave the presenter in the same state.
 */
package com.sylatia.revenue.contract.presenter;

import dagger.MembersInjector;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import app.contract.PayUnitContract;

@DaggerGenerated
@QualifierMetadata
public final class PayUnitPresenter_MembersInjector implements MembersInjector<PayUnitPresenter> {
    /**
     * Provides the view, not a presenter, despite its name.
     */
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
