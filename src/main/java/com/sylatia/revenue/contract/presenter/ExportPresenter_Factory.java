/*
 * Builds ExportPresenter instances for injection: get calls the no-argument constructor through
 * newInstance and then sets the PayUnitListView taken from the provider.
 */
package com.sylatia.revenue.contract.presenter;

import app.contract.PayUnitListContract;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata(value = "com.sylatia.revenue.dagger.scope.ActivityScope")
public final class ExportPresenter_Factory implements Factory<ExportPresenter> {
    private final Provider<PayUnitListContract.PayUnitListView> viewProvider;

    public ExportPresenter_Factory(Provider<PayUnitListContract.PayUnitListView> viewProvider) {
        this.viewProvider = viewProvider;
    }

    public static ExportPresenter_Factory create(Provider<PayUnitListContract.PayUnitListView> viewProvider){
        return new ExportPresenter_Factory(viewProvider);
    }

    /**
     * Returns a presenter whose view is not set yet, unlike the one returned from get.
     */
    public static ExportPresenter newInstance(){
        return new ExportPresenter();
    }

    @Override
    public ExportPresenter get() {
        // The factory keeps no instance of its own, so each get returns a new presenter and asks
        // the provider for a view again.
        ExportPresenter instance = newInstance();
        BasePresenter_MembersInjector.injectView(instance, viewProvider.get());
        return instance;
    }
}
