/*
 * Dagger members injector that sets the view on an already constructed PayTypeManagePresenter,
 * using the same BasePresenter_MembersInjector call as the factory. Each injectMembers call asks
 * the provider for the view again.
 */
package com.sylatia.revenue.contract.presenter;

import dagger.MembersInjector;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import app.contract.PayableCategoryContract;

@DaggerGenerated
@QualifierMetadata
public final class PayTypeManagePresenter_MembersInjector implements MembersInjector<PayTypeManagePresenter> {
    public final Provider<PayableCategoryContract.PayableCategoryView> presenterProvider;

    public PayTypeManagePresenter_MembersInjector(Provider<PayableCategoryContract.PayableCategoryView> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    /**
     * Returns the MembersInjector interface type, so callers depend only on injectMembers.
     */
    public static MembersInjector<PayTypeManagePresenter> create(
            Provider<PayableCategoryContract.PayableCategoryView> presenterProvider) {
        return new PayTypeManagePresenter_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(PayTypeManagePresenter instance) {
        BasePresenter_MembersInjector.injectView(instance, this.presenterProvider.get());
    }
}
