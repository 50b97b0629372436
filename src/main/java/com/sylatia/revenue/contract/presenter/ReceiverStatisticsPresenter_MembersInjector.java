package com.sylatia.revenue.contract.presenter;

import app.contract.ContractStatisticContract;

import inject.MembersInjector;

import internal.Generated;
import internal.InjectableMarker;

import javax.inject.Provider;

@Generated
@InjectableMarker
public final class ReceiverStatisticsPresenter_MembersInjector
implements MembersInjector<ReceiverStatisticsPresenter> {
    public final Provider<ContractStatisticContract.ContractStatisticView> viewProvider;

    public ReceiverStatisticsPresenter_MembersInjector(Provider<ContractStatisticContract.ContractStatisticView> provider) {
        this.viewProvider = provider;
    }

    @Override
    public void injectMembers(ReceiverStatisticsPresenter receiverStatisticsPresenter) {
        BasePresenter_MembersInjector.injectView(receiverStatisticsPresenter, this.viewProvider.get());
    }

    public static MembersInjector<ReceiverStatisticsPresenter> create(Provider<ContractStatisticContract.ContractStatisticView> provider) {
        return new ReceiverStatisticsPresenter_MembersInjector(provider);
    }
}
