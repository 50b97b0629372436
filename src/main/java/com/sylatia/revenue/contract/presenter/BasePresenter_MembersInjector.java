/*
 * Dagger members injector for the view field of any BasePresenter subtype. The subclass factories
 * and injectors all call its static injectView helper, so that helper is the single place where
 * view gets written.
 */
package com.sylatia.revenue.contract.presenter;

import app.share.BaseView;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class BasePresenter_MembersInjector<V extends BaseView> implements MembersInjector<BasePresenter<V>> {
    public final Provider<V> viewProvider;

    public BasePresenter_MembersInjector(Provider<V> viewProvider) {
        this.viewProvider = viewProvider;
    }

    @Override
    public void injectMembers(BasePresenter<V> instance) {
        // Fetches a view from the provider each time and writes it to the presenter.
        injectView(instance, viewProvider.get());
    }

    public static <V extends BaseView> MembersInjector<BasePresenter<V>> create(Provider<V> viewProvider) {
        return new BasePresenter_MembersInjector<V>(viewProvider);
    }

    /**
     * The annotation names the field that this method writes, BasePresenter.view.
     */
    @InjectedFieldSignature("com.sylatia.revenue.contract.presenter.BasePresenter.view")
    public static <V extends BaseView> void injectView(BasePresenter<V> instance, V view) {
        // A plain assignment that overwrites any view already set, including one from the BaseView
        // constructor.
        instance.view = view;
    }
}
