/*
 * Yields the ReceiverPlanPresenter binding as a Dagger Factory. Each get asks presenterProvider
 * for a ContractsDetailPresenter and passes it through ContractsDetailModule.providePresenter,
 * which returns the same object. The factory stores no instance; ActivityScope appears only as
 * class metadata.
 */
package app.dagger.provider;

import app.contract.ReceiverPlanContract;
import com.sylatia.revenue.contract.presenter.ContractsDetailPresenter;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Factory binding ContractsDetailPresenter to its contract interface through ContractsDetailModule.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.sylatia.revenue.dagger.scope.ActivityScope")
public final  class ContractsDetailPresenterFactory implements Factory<ReceiverPlanContract.ReceiverPlanPresenter>{
  public final ContractsDetailModule module;
  /**
   * It is invoked on every get, so each call may yield a new presenter unless the provider itself
   * caches one.
   */
  public final Provider<ContractsDetailPresenter> presenterProvider;

  public ContractsDetailPresenterFactory(ContractsDetailModule module,Provider<ContractsDetailPresenter> presenter) {
    this.module = module;
    this.presenterProvider=presenter;
  }

  public static ContractsDetailPresenterFactory create(ContractsDetailModule module ,Provider<ContractsDetailPresenter> presenter) {
    return new ContractsDetailPresenterFactory(module,presenter);
  }

  /**
   * Dagger's check throws NullPointerException when the module returns null.
   */
  public static ReceiverPlanContract.ReceiverPlanPresenter providePresenter(ContractsDetailModule module, ContractsDetailPresenter presenter) {
    return Preconditions.checkNotNullFromProvides(module.providePresenter(presenter));
  }

  @Override
  public ReceiverPlanContract.ReceiverPlanPresenter  get() {
    return providePresenter(this.module,this.presenterProvider.get());
  }
}
