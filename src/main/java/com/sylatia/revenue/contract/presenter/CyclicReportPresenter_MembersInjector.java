package com.sylatia.revenue.contract.presenter;

import dagger.MembersInjector;

import ee.e_2;
import ee.w_2;

import javax.inject.Provider;

import app.contract.ChartEntryContract;

/**
 * Sets the view on an existing report presenter through the shared injectView call.
 */
@e_2
@w_2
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
        BasePresenter_MembersInjector.injectView(instance, viewProvider.get());
    }
}
