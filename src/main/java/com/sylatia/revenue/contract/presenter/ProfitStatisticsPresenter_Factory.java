/*
 * Dagger factory that builds a fresh ProfitStatisticsPresenter on each get call, then injects the
 * view from presenterProvider through BasePresenter_MembersInjector. Scoping to ActivityScope, as
 * recorded in the metadata, is left to the component holding this factory.
 */
package com.sylatia.revenue.contract.presenter;

import dagger.internal.Factory;
import dagger.internal.ScopeMetadata;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import app.contract.ProfitStatisticsContract;

@DaggerGenerated
@ScopeMetadata("com.sylatia.revenue.dagger.scope.ActivityScope")
@QualifierMetadata
public final class ProfitStatisticsPresenter_Factory implements Factory<ProfitStatisticsPresenter> {
    /**
     * Yields the view despite the name, and is asked once per get call.
     */
    public final Provider<ProfitStatisticsContract.ProfitStatisticsView> presenterProvider;

    public ProfitStatisticsPresenter_Factory(
            Provider<ProfitStatisticsContract.ProfitStatisticsView> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static ProfitStatisticsPresenter_Factory create(
            Provider<ProfitStatisticsContract.ProfitStatisticsView> presenterProvider) {
        return new ProfitStatisticsPresenter_Factory(presenterProvider);
    }

    public static ProfitStatisticsPresenter newInstance() {
        return new ProfitStatisticsPresenter();
    }

    @Override
    public ProfitStatisticsPresenter get() {
        // The instance is built before injection because injectView needs an object to set the
        // view on.
        ProfitStatisticsPresenter instance = newInstance();
        BasePresenter_MembersInjector.injectView(
                instance,
                presenterProvider.get());
        return instance;
    }
}
