/*
 * Dagger members injector for ToPayDetailPresenter, used on an already built presenter.
 * injectMembers takes a view from viewProvider on each call and sets it through
 * BasePresenter_MembersInjector.injectView. This is the same step the factory runs after
 * construction, and it must run before any presenter method reads view.
 */
package com.sylatia.revenue.contract.presenter;

import dagger.MembersInjector;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import app.contract.ExpendPlanContract2.ExpendPlanListView;

@DaggerGenerated
@QualifierMetadata
public final class ToPayDetailPresenter_MembersInjector implements MembersInjector<ToPayDetailPresenter> {
  public final Provider<ExpendPlanListView> viewProvider;

  public ToPayDetailPresenter_MembersInjector(Provider<ExpendPlanListView> viewProvider) {
    this.viewProvider = viewProvider;
  }

  public static MembersInjector<ToPayDetailPresenter> create(
      Provider<ExpendPlanListView> viewProvider) {
    return new ToPayDetailPresenter_MembersInjector(viewProvider);
  }

  @Override
  public void injectMembers(ToPayDetailPresenter instance) {
    BasePresenter_MembersInjector.injectView(instance, viewProvider.get());
  }
}
