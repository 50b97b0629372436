package com.sylatia.revenue.contract.presenter;

import dagger.internal.Factory;
import dagger.internal.ScopeMetadata;

import ee.e_2;
import ee.w_2;

import javax.inject.Provider;

import app.contract.ChartEntryContract;

/**
 * Injection factory for the report presenter; each get builds a new instance and then sets its
 * view.
 */
@e_2
@w_2
@ScopeMetadata("com.sylatia.revenue.dagger.scope.ActivityScope")
public final class CyclicReportPresenter_Factory implements Factory<CyclicReportPresenter> {
    public final Provider<ChartEntryContract.ChartEntryView> viewProvider;

    public CyclicReportPresenter_Factory(Provider<ChartEntryContract.ChartEntryView> viewProvider) {
        this.viewProvider = viewProvider;
    }

    @Override
    public CyclicReportPresenter get() {
        CyclicReportPresenter instance = newInstance();
        // The view is set after construction; the field initialisers run first and do not use the
        // view.
        BasePresenter_MembersInjector.injectView(instance, viewProvider.get());
        return instance;
    }

    public static CyclicReportPresenter_Factory create(Provider<ChartEntryContract.ChartEntryView> viewProvider) {
        return new CyclicReportPresenter_Factory(viewProvider);
    }

    public static CyclicReportPresenter newInstance() {
        return new CyclicReportPresenter();
    }
}
