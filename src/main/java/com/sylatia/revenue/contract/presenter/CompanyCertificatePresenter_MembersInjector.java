package com.sylatia.revenue.contract.presenter;

import ce.MembersInjector;

import ee.e_2;
import ee.w_2;

import app.contract.CompanyContract;

import javax.inject.Provider;

@e_2
@w_2
public final class CompanyCertificatePresenter_MembersInjector implements MembersInjector<CompanyCertificatePresenter> {
  /**
   * Yields the view passed to BasePresenter_MembersInjector.injectView.
   */
  public final Provider<CompanyContract.CompanyView> presenterProvider;

  public CompanyCertificatePresenter_MembersInjector(Provider<CompanyContract.CompanyView> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CompanyCertificatePresenter> create(
      Provider<CompanyContract.CompanyView> presenterProvider) {
    return new CompanyCertificatePresenter_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CompanyCertificatePresenter instance) {
    // Sets the view on an instance built elsewhere; the same step as in the factory's get().
    BasePresenter_MembersInjector.injectView(instance, presenterProvider.get());
  }
}
