/*
 * Dagger members injector for ReceiverStatisticsPresenter that sets the statistics view on a
 * presenter that has already been constructed, through the shared BasePresenter_MembersInjector
 * step.
 */
package com.sylatia.revenue.contract.presenter;

import app.contract.ContractStatisticContract;

import dagger.MembersInjector;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class ReceiverStatisticsPresenter_MembersInjector
implements MembersInjector<ReceiverStatisticsPresenter> {
    public final Provider<ContractStatisticContract.ContractStatisticView> viewProvider;

    public ReceiverStatisticsPresenter_MembersInjector(Provider<ContractStatisticContract.ContractStatisticView> provider) {
        this.viewProvider = provider;
    }

    /**
     * The view is the only member set here, and each call asks the provider for a view again
     * instead of keeping the previous one.
     */
    @Override
    public void injectMembers(ReceiverStatisticsPresenter receiverStatisticsPresenter) {
        BasePresenter_MembersInjector.injectView(receiverStatisticsPresenter, this.viewProvider.get());
    }

    public static MembersInjector<ReceiverStatisticsPresenter> create(Provider<ContractStatisticContract.ContractStatisticView> provider) {
        return new ReceiverStatisticsPresenter_MembersInjector(provider);
    }
}
