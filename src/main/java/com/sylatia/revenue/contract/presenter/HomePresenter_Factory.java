/*
 * Creates HomePresenter objects tagged for FragmentScope: get builds one through newInstance and
 * sets its ContractStatisticChartView from the provider.
 */
package com.sylatia.revenue.contract.presenter;

import app.contract.ContractStatisticChartContract;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata(value = "com.sylatia.revenue.dagger.scope.FragmentScope")
public final class HomePresenter_Factory implements Factory<HomePresenter> {
    private final Provider<ContractStatisticChartContract.ContractStatisticChartView> viewProvider;

    public HomePresenter_Factory(Provider<ContractStatisticChartContract.ContractStatisticChartView> viewProvider) {
        this.viewProvider = viewProvider;
    }

    public static HomePresenter_Factory create(Provider<ContractStatisticChartContract.ContractStatisticChartView> viewProvider){
        return new HomePresenter_Factory(viewProvider);
    }

    /**
     * Gives a presenter with no view set; only get adds the view.
     */
    public static HomePresenter newInstance(){
        return new HomePresenter();
    }

    @Override
    public HomePresenter get() {
        // Every get makes a new presenter and asks the provider for a view again, because the
        // factory holds no presenter of its own.
        HomePresenter instance = newInstance();
        BasePresenter_MembersInjector.injectView(instance, viewProvider.get());
        return instance;
    }
}
