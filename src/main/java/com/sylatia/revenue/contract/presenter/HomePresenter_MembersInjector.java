/*
 * Injects the ContractStatisticChartView into a HomePresenter made elsewhere, drawing the view
 * from the provider given to the constructor or to create.
 */
package com.sylatia.revenue.contract.presenter;

import app.contract.ContractStatisticChartContract;

import dagger.MembersInjector;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class HomePresenter_MembersInjector implements MembersInjector<HomePresenter> {
    private final Provider<ContractStatisticChartContract.ContractStatisticChartView> viewProvider;

    public HomePresenter_MembersInjector(Provider<ContractStatisticChartContract.ContractStatisticChartView> viewProvider) {
        this.viewProvider = viewProvider;
    }

    public static MembersInjector<HomePresenter> create(Provider<ContractStatisticChartContract.ContractStatisticChartView> viewProvider){
        return new HomePresenter_MembersInjector(viewProvider);
    }

    @Override
    public void injectMembers(HomePresenter instance) {
        // The view is the only member set here. It goes through the shared
        // BasePresenter_MembersInjector.injectView and is fetched from the provider on each call.
        BasePresenter_MembersInjector.injectView(instance, viewProvider.get());
    }
}
