/*
 * Sets the view on an ExpendableDetailPresenter that already exists. The constructor or create
 * keeps a provider of ExpendableInvoiceView, and each injectMembers call takes one view from it
 * and hands it to BasePresenter_MembersInjector.injectView.
 */
package com.sylatia.revenue.contract.presenter;

import app.contract.ExpendableInvoiceContract;

import dagger.MembersInjector;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class ExpendableDetailPresenter_MembersInjector implements MembersInjector<ExpendableDetailPresenter> {
    private final Provider<ExpendableInvoiceContract.ExpendableInvoiceView> viewProvider;

    public ExpendableDetailPresenter_MembersInjector(Provider<ExpendableInvoiceContract.ExpendableInvoiceView> viewProvider) {
        this.viewProvider = viewProvider;
    }

    public static MembersInjector<ExpendableDetailPresenter> create(Provider<ExpendableInvoiceContract.ExpendableInvoiceView> viewProvider){
        return new ExpendableDetailPresenter_MembersInjector(viewProvider);
    }

    @Override
    public void injectMembers(ExpendableDetailPresenter instance) {
        // The provider is asked again on every call, so injecting the same presenter twice may set
        // a different view object each time.
        BasePresenter_MembersInjector.injectView(instance, viewProvider.get());
    }
}
