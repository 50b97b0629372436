/*
 * Dagger members injector for an existing ContractsListPresenter. It sets the inherited view by
 * delegating to BasePresenter_MembersInjector, and it takes a fresh value from viewProvider on
 * every injectMembers call.
 */
package com.sylatia.revenue.contract.presenter;

import dagger.MembersInjector;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import app.contract.ContractListActiveContract;

@DaggerGenerated
@QualifierMetadata
public final class ContractsListPresenter_MembersInjector implements MembersInjector<ContractsListPresenter> {
    public final Provider<ContractListActiveContract.ContractListActiveView> viewProvider;

    public ContractsListPresenter_MembersInjector(Provider<ContractListActiveContract.ContractListActiveView> viewProvider) {
        this.viewProvider = viewProvider;
    }

    public static MembersInjector<ContractsListPresenter> create(Provider<ContractListActiveContract.ContractListActiveView> viewProvider) {
        return new ContractsListPresenter_MembersInjector(viewProvider);
    }

    @Override
    public void injectMembers(ContractsListPresenter instance) {
        // Only the inherited view is injected, because this presenter declares no injected fields
        // of its own.
        BasePresenter_MembersInjector.injectView(instance, viewProvider.get());
    }
}
