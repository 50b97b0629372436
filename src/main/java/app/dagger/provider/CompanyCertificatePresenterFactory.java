/*
 * Yields the CompanyPresenter binding as a Dagger Factory. Each get obtains a
 * CompanyCertificatePresenter from presenterProvider and passes it through
 * CompanyCertificateModule.providePresenter, which returns it as is. The factory holds no cached
 * instance; ActivityScope is recorded only in its metadata.
 */
package app.dagger.provider;

import app.contract.CompanyContract;
import com.sylatia.revenue.contract.presenter.CompanyCertificatePresenter;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Factory binding CompanyCertificatePresenter to its contract interface through CompanyCertificateModule.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.sylatia.revenue.dagger.scope.ActivityScope")
public final  class CompanyCertificatePresenterFactory implements Factory<CompanyContract.CompanyPresenter>{
  public final CompanyCertificateModule module;
  /**
   * It is called on every get, so repeated gets can yield different presenters unless this
   * provider caches its result.
   */
  public final Provider<CompanyCertificatePresenter> presenterProvider;

  public CompanyCertificatePresenterFactory(CompanyCertificateModule module,Provider<CompanyCertificatePresenter> presenter) {
    this.module = module;
    this.presenterProvider=presenter;
  }

  public static CompanyCertificatePresenterFactory create(CompanyCertificateModule module ,Provider<CompanyCertificatePresenter> presenter) {
    return new CompanyCertificatePresenterFactory(module,presenter);
  }

  /**
   * Dagger's check throws NullPointerException if the module returns null.
   */
  public static CompanyContract.CompanyPresenter providePresenter(CompanyCertificateModule module, CompanyCertificatePresenter presenter) {
    return Preconditions.checkNotNullFromProvides(module.providePresenter(presenter));
  }

  @Override
  public CompanyContract.CompanyPresenter  get() {
    return providePresenter(this.module,this.presenterProvider.get());
  }
}
