/*
 * Produces the ContractStatisticPresenter: get pulls a ReceiverStatisticsPresenter from the
 * provider, routes it through ReceiverStatisticsModule.providePresenter and rejects null. Module
 * and provider are fixed at construction and shared by all calls.
 */
package app.dagger.provider;

import app.contract.ContractStatisticContract;
import com.sylatia.revenue.contract.presenter.ReceiverStatisticsPresenter;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Factory binding ReceiverStatisticsPresenter to its contract interface through ReceiverStatisticsModule.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.sylatia.revenue.dagger.scope.ActivityScope")
public final  class ReceiverStatisticsPresenterFactory implements Factory<ContractStatisticContract.ContractStatisticPresenter>{
  public final ReceiverStatisticsModule module;
  /**
   * Asked once per get; whether presenters are shared is up to this provider.
   */
  public final Provider<ReceiverStatisticsPresenter> presenterProvider;

  public ReceiverStatisticsPresenterFactory(ReceiverStatisticsModule module,Provider<ReceiverStatisticsPresenter> presenter) {
    this.module = module;
    this.presenterProvider=presenter;
  }

  public static ReceiverStatisticsPresenterFactory create(ReceiverStatisticsModule module ,Provider<ReceiverStatisticsPresenter> presenter) {
    return new ReceiverStatisticsPresenterFactory(module,presenter);
  }

  /**
   * Static so callers holding both objects can bypass the provider; the module returns its
   * argument unchanged, so only a null presenter throws NullPointerException.
   */
  public static ContractStatisticContract.ContractStatisticPresenter providePresenter(ReceiverStatisticsModule module, ReceiverStatisticsPresenter presenter) {
    return Preconditions.checkNotNullFromProvides(module.providePresenter(presenter));
  }

  /**
   * The provider is called first, so an exception from it ends get before the module runs.
   */
  @Override
  public ContractStatisticContract.ContractStatisticPresenter  get() {
    return providePresenter(this.module,this.presenterProvider.get());
  }
}
