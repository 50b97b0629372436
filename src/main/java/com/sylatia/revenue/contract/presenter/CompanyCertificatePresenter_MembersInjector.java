/*
 * Sets the company view on a certificate presenter that already exists. Each injectMembers call
 * asks the provider for a view and hands it to the base presenter's view injection, the same step
 * the factory performs after construction.
 */
package com.sylatia.revenue.contract.presenter;

import dagger.MembersInjector;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import app.contract.CompanyContract;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class CompanyCertificatePresenter_MembersInjector implements MembersInjector<CompanyCertificatePresenter> {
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
    // Calling this on a factory-made presenter repeats the view injection that the factory's get
    // already did.
    BasePresenter_MembersInjector.injectView(instance, presenterProvider.get());
  }
}
