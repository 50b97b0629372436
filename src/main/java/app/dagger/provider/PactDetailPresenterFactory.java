/*
 * Supplies the ExpendPlanPresenter: get fetches a PactDetailPresenter from the provider, passes it
 * through PactDetailModule.providePresenter and rejects null. Both collaborators are fixed at
 * construction.
 */
package app.dagger.provider;

import app.contract.ExpendPlanContract;
import com.sylatia.revenue.contract.presenter.PactDetailPresenter;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Factory binding PactDetailPresenter to its contract interface through PactDetailModule.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.sylatia.revenue.dagger.scope.ActivityScope")
public final  class PactDetailPresenterFactory implements Factory<ExpendPlanContract.ExpendPlanPresenter>{
  public final PactDetailModule module;
  /**
   * Queried on every get; reuse of presenters is up to this provider.
   */
  public final Provider<PactDetailPresenter> presenterProvider;

  public PactDetailPresenterFactory(PactDetailModule module,Provider<PactDetailPresenter> presenter) {
    this.module = module;
    this.presenterProvider=presenter;
  }

  public static PactDetailPresenterFactory create(PactDetailModule module ,Provider<PactDetailPresenter> presenter) {
    return new PactDetailPresenterFactory(module,presenter);
  }

  /**
   * Static so callers holding the module and a presenter can skip the provider; since the module
   * returns its argument as is, only a null presenter throws here.
   */
  public static ExpendPlanContract.ExpendPlanPresenter providePresenter(PactDetailModule module, PactDetailPresenter presenter) {
    return Preconditions.checkNotNullFromProvides(module.providePresenter(presenter));
  }

  @Override
  public ExpendPlanContract.ExpendPlanPresenter  get() {
    return providePresenter(this.module,this.presenterProvider.get());
  }
}
