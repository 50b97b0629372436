/*
 * Dagger members injector that assigns the view to an existing ProfitStatisticsPresenter by
 * delegating to BasePresenter_MembersInjector.injectView. The view is pulled from
 * presenterProvider on each injectMembers call, matching what the factory does after construction.
 */
package com.sylatia.revenue.contract.presenter;

import dagger.MembersInjector;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import app.contract.ProfitStatisticsContract;

@DaggerGenerated
@QualifierMetadata
public final class ProfitStatisticsPresenter_MembersInjector implements MembersInjector<ProfitStatisticsPresenter> {
    public final Provider<ProfitStatisticsContract.ProfitStatisticsView> presenterProvider;

    public ProfitStatisticsPresenter_MembersInjector(
            Provider<ProfitStatisticsContract.ProfitStatisticsView> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    /**
     * The static create gives callers a MembersInjector without naming this class.
     */
    public static MembersInjector<ProfitStatisticsPresenter> create(
            Provider<ProfitStatisticsContract.ProfitStatisticsView> presenterProvider) {
        return new ProfitStatisticsPresenter_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(ProfitStatisticsPresenter instance) {
        BasePresenter_MembersInjector.injectView(instance, this.presenterProvider.get());
    }
}
