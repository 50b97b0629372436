/*
 * Dagger factory for ContractsListPresenter. Each get call builds a new presenter with the
 * no-argument constructor and then sets its view from viewProvider. The fragment scope recorded in
 * ScopeMetadata is applied by the component that caches the instance, not by this factory.
 */
package com.sylatia.revenue.contract.presenter;

import dagger.internal.Factory;
import dagger.internal.ScopeMetadata;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import app.contract.ContractListActiveContract;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.sylatia.revenue.dagger.scope.FragmentScope")
public final class ContractsListPresenter_Factory implements Factory<ContractsListPresenter> {
    public final Provider<ContractListActiveContract.ContractListActiveView> viewProvider;

    public ContractsListPresenter_Factory(Provider<ContractListActiveContract.ContractListActiveView> viewProvider) {
        this.viewProvider = viewProvider;
    }

    @Override
    public ContractsListPresenter get() {
        // Construction comes before injection, so the view field stays unset until injectView
        // returns.
        ContractsListPresenter instance = newInstance();
        BasePresenter_MembersInjector.injectView(instance, viewProvider.get());
        return instance;
    }

    public static ContractsListPresenter_Factory create(Provider<ContractListActiveContract.ContractListActiveView> viewProvider) {
        return new ContractsListPresenter_Factory(viewProvider);
    }

    public static ContractsListPresenter newInstance() {
        return new ContractsListPresenter();
    }
}
