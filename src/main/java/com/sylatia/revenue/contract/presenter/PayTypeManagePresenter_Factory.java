/*
 * Dagger factory that creates a PayTypeManagePresenter with its no-argument constructor, then
 * injects the view from presenterProvider through BasePresenter_MembersInjector. Each get call
 * returns a new instance; the FragmentScope recorded in the metadata is applied by the component
 * that holds this factory.
 */
package com.sylatia.revenue.contract.presenter;

import dagger.internal.Factory;
import dagger.internal.ScopeMetadata;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import app.contract.PayableCategoryContract;

@DaggerGenerated
@ScopeMetadata("com.sylatia.revenue.dagger.scope.FragmentScope")
@QualifierMetadata
public final class PayTypeManagePresenter_Factory implements Factory<PayTypeManagePresenter> {
    /**
     * Supplies the view despite the field name, and is read once per get call.
     */
    public final Provider<PayableCategoryContract.PayableCategoryView> presenterProvider;

    public PayTypeManagePresenter_Factory(Provider<PayableCategoryContract.PayableCategoryView> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static PayTypeManagePresenter_Factory create(
            Provider<PayableCategoryContract.PayableCategoryView> presenterProvider) {
        return new PayTypeManagePresenter_Factory(presenterProvider);
    }

    public static PayTypeManagePresenter newInstance() {
        return new PayTypeManagePresenter();
    }

    @Override
    public PayTypeManagePresenter get() {
        // Construction comes first because injectView needs an existing instance to set the view
        // on.
        PayTypeManagePresenter instance = newInstance();
        BasePresenter_MembersInjector.injectView(
                instance,
                presenterProvider.get());
        return instance;
    }
}
