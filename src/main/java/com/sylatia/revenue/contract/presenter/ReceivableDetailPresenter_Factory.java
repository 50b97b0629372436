/*
 * Dagger factory for ReceivableDetailPresenter that constructs the presenter through its
 * no-argument constructor and then sets its view from the view provider through
 * BasePresenter_MembersInjector. Because the view is assigned only after construction, the
 * presenter constructor cannot use it.
 */
package com.sylatia.revenue.contract.presenter;

import app.contract.ReceivableContract;

import dagger.internal.Factory;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata(value = "com.sylatia.revenue.dagger.scope.ActivityScope")
public final class ReceivableDetailPresenter_Factory
implements Factory<ReceivableDetailPresenter> {
    /**
     * Supplies the view that is injected into each presenter this factory builds.
     */
    public final Provider<ReceivableContract.ReceivableView> viewProvider;

    public ReceivableDetailPresenter_Factory(Provider<ReceivableContract.ReceivableView> provider) {
        this.viewProvider = provider;
    }

    /**
     * Each call constructs a fresh presenter and calls viewProvider.get() once for it.
     */
    @Override
    public ReceivableDetailPresenter get() {
        ReceivableDetailPresenter receivableDetailPresenter = ReceivableDetailPresenter_Factory.newInstance();
        BasePresenter_MembersInjector.injectView(receivableDetailPresenter, this.viewProvider.get());
        return receivableDetailPresenter;
    }

    public static ReceivableDetailPresenter_Factory create(Provider<ReceivableContract.ReceivableView> provider) {
        return new ReceivableDetailPresenter_Factory(provider);
    }

    public static ReceivableDetailPresenter newInstance() {
        return new ReceivableDetailPresenter();
    }
}
