package com.sylatia.revenue.contract.presenter;

import ee.Factory;
import ee.ScopeMetadata;
import ee.e_2;
import ee.w_2;

import app.contract.CompanyContract;

import javax.inject.Provider;

@ScopeMetadata("com.sylatia.revenue.dagger.scope.ActivityScope")
@e_2
@w_2
public final class CompanyCertificatePresenter_Factory implements Factory<CompanyCertificatePresenter> {
  /**
   * Supplies the view that get() injects into each new presenter.
   */
  public final Provider<CompanyContract.CompanyView> provider;

  public CompanyCertificatePresenter_Factory(Provider<CompanyContract.CompanyView> provider) {
    this.provider = provider;
  }

  @Override
  public CompanyCertificatePresenter get() {
    // The constructor leaves the view unset; it is injected right after, so the instance is not
    // usable before get() returns.
    CompanyCertificatePresenter instance = newInstance();
    BasePresenter_MembersInjector.injectView(instance, provider.get());
    return instance;
  }

  public static CompanyCertificatePresenter_Factory create(Provider<CompanyContract.CompanyView> provider) {
    return new CompanyCertificatePresenter_Factory(provider);
  }

  /**
   * Builds the presenter without dependencies so that callers can inject the members themselves.
   */
  public static CompanyCertificatePresenter newInstance() {
    return new CompanyCertificatePresenter();
  }
}
