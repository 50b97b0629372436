/*
 * Dagger members injector for RecordExpendPresenter that sets the expense detail view on a
 * presenter that is already constructed, reusing the BasePresenter_MembersInjector step.
 */
package com.sylatia.revenue.contract.presenter;

import app.contract.ExpendDetailContract;

import dagger.MembersInjector;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class RecordExpendPresenter_MembersInjector
implements MembersInjector<RecordExpendPresenter> {
    public final Provider<ExpendDetailContract.ExpendDetailView> viewProvider;

    public RecordExpendPresenter_MembersInjector(Provider<ExpendDetailContract.ExpendDetailView> provider) {
        this.viewProvider = provider;
    }

    /**
     * Only the view is injected, and it is fetched fresh from the provider on each call.
     */
    @Override
    public void injectMembers(RecordExpendPresenter recordExpendPresenter) {
        BasePresenter_MembersInjector.injectView(recordExpendPresenter, this.viewProvider.get());
    }

    public static MembersInjector<RecordExpendPresenter> create(Provider<ExpendDetailContract.ExpendDetailView> provider) {
        return new RecordExpendPresenter_MembersInjector(provider);
    }
}
