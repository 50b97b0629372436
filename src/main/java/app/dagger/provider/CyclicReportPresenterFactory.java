/*
 * Dagger factory for the ChartEntryRepository binding: get() pulls a CyclicReportPresenter from
 * the injected provider and passes it through CyclicReportModule.providePresenter, which returns
 * it unchanged. Nothing is cached here, so each get() asks the provider again and any reuse comes
 * from the provider or the component's scoping.
 */
package app.dagger.provider;

import app.contract.ChartEntryContract;
import com.sylatia.revenue.contract.presenter.CyclicReportPresenter;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.sylatia.revenue.dagger.scope.ActivityScope")
public final  class CyclicReportPresenterFactory implements Factory<ChartEntryContract.ChartEntryRepository>{
  public final CyclicReportModule module;
  public final Provider<CyclicReportPresenter> presenterProvider;

  public CyclicReportPresenterFactory(CyclicReportModule module,Provider<CyclicReportPresenter> presenter) {
    this.module = module;
    this.presenterProvider=presenter;
  }

  public static CyclicReportPresenterFactory create(CyclicReportModule module,Provider<CyclicReportPresenter> presenter) {
    return new CyclicReportPresenterFactory(module,presenter);
  }

  public static ChartEntryContract.ChartEntryRepository providePresenter(CyclicReportModule module, CyclicReportPresenter presenter) {
    // A null from the module raises NullPointerException instead of injecting null; with the shown
    // module that happens only when the presenter itself is null.
    return Preconditions.checkNotNullFromProvides(module.providePresenter(presenter));
  }

  @Override
  public ChartEntryContract.ChartEntryRepository  get() {
    return providePresenter(this.module,this.presenterProvider.get());
  }
}
