/*
 * Dagger factory for CyclicReportPresenter. Each get call builds a new presenter with the
 * no-argument constructor and then sets its view from viewProvider. The activity scope recorded in
 * ScopeMetadata is applied by the component that caches the instance.
 */
package com.sylatia.revenue.contract.presenter;

import dagger.internal.Factory;
import dagger.internal.ScopeMetadata;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import app.contract.ChartEntryContract;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.sylatia.revenue.dagger.scope.ActivityScope")
public final class CyclicReportPresenter_Factory implements Factory<CyclicReportPresenter> {
    public final Provider<ChartEntryContract.ChartEntryView> viewProvider;

    public CyclicReportPresenter_Factory(Provider<ChartEntryContract.ChartEntryView> viewProvider) {
        this.viewProvider = viewProvider;
    }

    @Override
    public CyclicReportPresenter get() {
        CyclicReportPresenter instance = newInstance();
        // Construction comes first, so the managers already exist but the view stays unset until
        // injectView returns.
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
