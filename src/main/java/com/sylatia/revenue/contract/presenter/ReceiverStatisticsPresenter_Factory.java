/*
 * Dagger factory for ReceiverStatisticsPresenter that builds the presenter through its empty
 * constructor and then injects its statistics view from the provider through
 * BasePresenter_MembersInjector. The view is therefore unavailable inside the constructor and is
 * set only once construction has finished.
 */
package com.sylatia.revenue.contract.presenter;

import app.contract.ContractStatisticContract;

import dagger.internal.Factory;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata(value = "com.sylatia.revenue.dagger.scope.ActivityScope")
public final class ReceiverStatisticsPresenter_Factory
implements Factory<ReceiverStatisticsPresenter> {
    /**
     * Source of the statistics view handed to every presenter this factory creates.
     */
    public final Provider<ContractStatisticContract.ContractStatisticView> viewProvider;

    public ReceiverStatisticsPresenter_Factory(Provider<ContractStatisticContract.ContractStatisticView> provider) {
        this.viewProvider = provider;
    }

    /**
     * Builds a new presenter on every call and fetches a view from the provider once for that
     * presenter.
     */
    @Override
    public ReceiverStatisticsPresenter get() {
        ReceiverStatisticsPresenter receiverStatisticsPresenter = ReceiverStatisticsPresenter_Factory.newInstance();
        BasePresenter_MembersInjector.injectView(receiverStatisticsPresenter, this.viewProvider.get());
        return receiverStatisticsPresenter;
    }

    public static ReceiverStatisticsPresenter_Factory create(Provider<ContractStatisticContract.ContractStatisticView> provider) {
        return new ReceiverStatisticsPresenter_Factory(provider);
    }

    public static ReceiverStatisticsPresenter newInstance() {
        return new ReceiverStatisticsPresenter();
    }
}
