package com.sylatia.revenue.contract.presenter;

import app.contract.ExpendDetailContract;

import inject.MembersInjector;

import internal.Generated;
import internal.InjectableMarker;

import javax.inject.Provider;

@Generated
@InjectableMarker
public final class RecordExpendPresenter_MembersInjector
implements MembersInjector<RecordExpendPresenter> {
    public final Provider<ExpendDetailContract.ExpendDetailView> viewProvider;

    public RecordExpendPresenter_MembersInjector(Provider<ExpendDetailContract.ExpendDetailView> provider) {
        this.viewProvider = provider;
    }

    @Override
    public void injectMembers(RecordExpendPresenter recordExpendPresenter) {
        BasePresenter_MembersInjector.injectView(recordExpendPresenter, this.viewProvider.get());
    }

    public static MembersInjector<RecordExpendPresenter> create(Provider<ExpendDetailContract.ExpendDetailView> provider) {
        return new RecordExpendPresenter_MembersInjector(provider);
    }
}
