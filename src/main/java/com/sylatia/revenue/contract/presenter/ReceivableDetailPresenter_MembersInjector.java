/*
 * Dagger members injector for ReceivableDetailPresenter that fills in the view of a presenter that
 * already exists, using the same BasePresenter_MembersInjector step as the factory.
 */
package com.sylatia.revenue.contract.presenter;

import app.contract.ReceivableContract;

import dagger.MembersInjector;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class ReceivableDetailPresenter_MembersInjector
implements MembersInjector<ReceivableDetailPresenter> {
    public final Provider<ReceivableContract.ReceivableView> viewProvider;

    public ReceivableDetailPresenter_MembersInjector(Provider<ReceivableContract.ReceivableView> provider) {
        this.viewProvider = provider;
    }

    /**
     * Only the view is injected, and the provider is queried again on every call rather than
     * reusing an earlier view.
     */
    @Override
    public void injectMembers(ReceivableDetailPresenter receivableDetailPresenter) {
        BasePresenter_MembersInjector.injectView(receivableDetailPresenter, this.viewProvider.get());
    }

    public static MembersInjector<ReceivableDetailPresenter> create(Provider<ReceivableContract.ReceivableView> provider) {
        return new ReceivableDetailPresenter_MembersInjector(provider);
    }
}
