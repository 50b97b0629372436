/*
 * Dagger factory for RecordExpendPresenter that creates the presenter with its no-argument
 * constructor and then injects the expense detail view from the provider through
 * BasePresenter_MembersInjector. The view therefore arrives only after construction and cannot be
 * used in the constructor.
 */
package com.sylatia.revenue.contract.presenter;

import app.contract.ExpendDetailContract;

import dagger.internal.Factory;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata(value = "com.sylatia.revenue.dagger.scope.ActivityScope")
public final class RecordExpendPresenter_Factory
implements Factory<RecordExpendPresenter> {
    /**
     * Provides the expense detail view for each presenter built here.
     */
    public final Provider<ExpendDetailContract.ExpendDetailView> viewProvider;

    public RecordExpendPresenter_Factory(Provider<ExpendDetailContract.ExpendDetailView> provider) {
        this.viewProvider = provider;
    }

    /**
     * Every call returns a new presenter and takes exactly one view from the provider for it.
     */
    @Override
    public RecordExpendPresenter get() {
        RecordExpendPresenter recordExpendPresenter = RecordExpendPresenter_Factory.newInstance();
        BasePresenter_MembersInjector.injectView(recordExpendPresenter, this.viewProvider.get());
        return recordExpendPresenter;
    }

    public static RecordExpendPresenter_Factory create(Provider<ExpendDetailContract.ExpendDetailView> provider) {
        return new RecordExpendPresenter_Factory(provider);
    }

    public static RecordExpendPresenter newInstance() {
        return new RecordExpendPresenter();
    }
}
