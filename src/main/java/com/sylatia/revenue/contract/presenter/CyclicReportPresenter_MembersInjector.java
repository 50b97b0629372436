/*
 * Dagger members injector for an existing CyclicReportPresenter. It sets the inherited view
 * through BasePresenter_MembersInjector and takes a new value from viewProvider on each
 * injectMembers call.
 */
package com.sylatia.revenue.contract.presenter;

import dagger.MembersInjector;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import app.contract.ChartEntryContract;

@DaggerGenerated
@QualifierMetadata
public final class CyclicReportPresenter_MembersInjector implements MembersInjector<CyclicReportPresenter> {
    public final Provider<ChartEntryContract.ChartEntryView> viewProvider;

    public CyclicReportPresenter_MembersInjector(Provider<ChartEntryContract.ChartEntryView> viewProvider) {
        this.viewProvider = viewProvider;
    }

    public static MembersInjector<CyclicReportPresenter> create(Provider<ChartEntryContract.ChartEntryView> viewProvider) {
        return new CyclicReportPresenter_MembersInjector(viewProvider);
    }

    @Override
    public void injectMembers(CyclicReportPresenter instance) {
        // Only the inherited view is injected, because the presenter's manager fields are set by
        // their own initializers.
        BasePresenter_MembersInjector.injectView(instance, viewProvider.get());
    }
}
