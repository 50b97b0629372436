/*
 * Dagger factory for ProfitStatisticsPresenter2: get() takes a ProfitStatisticsPresenter from the
 * provider, routes it through ProfitStatisticsModule.providePresenter and returns the null-checked
 * result. No instance is kept here, so each get() asks the provider anew and any reuse depends on
 * the provider or the component's scoping.
 */
package app.dagger.provider;

import app.contract.ProfitStatisticsContract;
import com.sylatia.revenue.contract.presenter.ProfitStatisticsPresenter;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.sylatia.revenue.dagger.scope.ActivityScope")
public final  class ProfitStatisticsPresenterFactory implements Factory<ProfitStatisticsContract.ProfitStatisticsPresenter2> {
  public final ProfitStatisticsModule module;
  public final Provider<ProfitStatisticsPresenter> presenterProvider;

  public ProfitStatisticsPresenterFactory(ProfitStatisticsModule module,Provider<ProfitStatisticsPresenter> presenter) {
    this.module = module;
    this.presenterProvider=presenter;
  }

  public static ProfitStatisticsPresenterFactory create(ProfitStatisticsModule module , Provider<ProfitStatisticsPresenter> presenter) {
    return new ProfitStatisticsPresenterFactory(module,presenter);
  }

  public static ProfitStatisticsContract.ProfitStatisticsPresenter2 providePresenter(ProfitStatisticsModule module, ProfitStatisticsPresenter presenter) {
    // NullPointerException is raised if the module returns null; the shown module passes its
    // argument through, so only a null presenter from the provider leads there.
    return Preconditions.checkNotNullFromProvides(module.providePresenter(presenter));
  }

  @Override
  public ProfitStatisticsContract.ProfitStatisticsPresenter2  get() {
    return providePresenter(this.module,this.presenterProvider.get());
  }
}
