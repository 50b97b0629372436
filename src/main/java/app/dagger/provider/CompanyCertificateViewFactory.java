/*
 * Lets a Dagger component fetch CompanyView by type through CompanyCertificateModule.provideView.
 * The get method and the static provideView share one path.
 */
package app.dagger.provider;

import app.contract.CompanyContract;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Factory for the view held by CompanyCertificateModule.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.sylatia.revenue.dagger.scope.ActivityScope")
public final  class CompanyCertificateViewFactory implements Factory<CompanyContract.CompanyView> {
  public final CompanyCertificateModule module;

  public CompanyCertificateViewFactory(CompanyCertificateModule module) {
    this.module = module;
  }

  public static CompanyCertificateViewFactory create(CompanyCertificateModule module) {
    return new CompanyCertificateViewFactory(module);
  }

  /**
   * If the module's view field is null, the check throws NullPointerException here, at injection,
   * instead of when the view is first used.
   */
  public static CompanyContract.CompanyView provideView(CompanyCertificateModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideView());
  }

  @Override
  public CompanyContract.CompanyView  get() {
    return provideView(this.module);
  }
}
