/*
 * Dagger factory for the certificate presenter in activity scope. get builds the presenter with
 * its no-argument constructor and only afterwards injects the company view taken from the
 * provider, so the view is never available during construction.
 */
package com.sylatia.revenue.contract.presenter;

import dagger.internal.Factory;
import dagger.internal.ScopeMetadata;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import app.contract.CompanyContract;

import javax.inject.Provider;

@ScopeMetadata("com.sylatia.revenue.dagger.scope.ActivityScope")
@DaggerGenerated
@QualifierMetadata
public final class CompanyCertificatePresenter_Factory implements Factory<CompanyCertificatePresenter> {
  public final Provider<CompanyContract.CompanyView> provider;

  public CompanyCertificatePresenter_Factory(Provider<CompanyContract.CompanyView> provider) {
    this.provider = provider;
  }

  @Override
  public CompanyCertificatePresenter get() {
    CompanyCertificatePresenter instance = newInstance();
    BasePresenter_MembersInjector.injectView(instance, provider.get());
    return instance;
  }

  public static CompanyCertificatePresenter_Factory create(Provider<CompanyContract.CompanyView> provider) {
    return new CompanyCertificatePresenter_Factory(provider);
  }

  /**
   * Returns a presenter whose view is still unset; every presenter method dereferences view, so
   * one must be injected before use.
   */
  public static CompanyCertificatePresenter newInstance() {
    return new CompanyCertificatePresenter();
  }
}
