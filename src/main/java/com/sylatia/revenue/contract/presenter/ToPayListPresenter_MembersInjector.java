/*
 * Dagger members injector for ToPayListPresenter. injectMembers asks viewProvider for a view on
 * every call and sets it on an existing presenter through
 * BasePresenter_MembersInjector.injectView. This mirrors what the factory does after construction
 * and must happen before any loadPayments call reads view.
 */
package com.sylatia.revenue.contract.presenter;

import dagger.MembersInjector;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import app.contract.PactListSimpleContract.PactListSimpleView;

@DaggerGenerated
@QualifierMetadata
public final class ToPayListPresenter_MembersInjector implements MembersInjector<ToPayListPresenter> {
  public final Provider<PactListSimpleView> viewProvider;

  public ToPayListPresenter_MembersInjector(Provider<PactListSimpleView> viewProvider) {
    this.viewProvider = viewProvider;
  }

  public static MembersInjector<ToPayListPresenter> create(
      Provider<PactListSimpleView> viewProvider) {
    return new ToPayListPresenter_MembersInjector(viewProvider);
  }

  @Override
  public void injectMembers(ToPayListPresenter instance) {
    BasePresenter_MembersInjector.injectView(instance, viewProvider.get());
  }
}
