/*
 * Builds the PayUnitListContract presenter on demand: get pulls an ExportPresenter from the
 * provider, passes it through ExportModule.providePresenter and rejects a null result.
 */
package app.dagger.provider;

import app.contract.PayUnitListContract;
import com.sylatia.revenue.contract.presenter.ExportPresenter;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Factory binding ExportPresenter to its contract interface through ExportModule.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.sylatia.revenue.dagger.scope.ActivityScope")
public final  class ExportPresenterFactory implements Factory<PayUnitListContract.PayUnitListPresenter>{
  public final ExportModule module;
  /**
   * Queried once per get call, so whether each call yields a new presenter depends on the provider
   * passed in.
   */
  public final Provider<ExportPresenter> presenterProvider;

  public ExportPresenterFactory(ExportModule module,Provider<ExportPresenter> presenter) {
    this.module = module;
    this.presenterProvider=presenter;
  }

  public static ExportPresenterFactory create(ExportModule module ,Provider<ExportPresenter> presenter) {
    return new ExportPresenterFactory(module,presenter);
  }

  /**
   * Static so a caller with the module and a ready presenter can skip the provider; a null from
   * the module becomes a NullPointerException.
   */
  public static PayUnitListContract.PayUnitListPresenter providePresenter(ExportModule module, ExportPresenter presenter) {
    return Preconditions.checkNotNullFromProvides(module.providePresenter(presenter));
  }

  @Override
  public PayUnitListContract.PayUnitListPresenter  get() {
    return providePresenter(this.module,this.presenterProvider.get());
  }
}
