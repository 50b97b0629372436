/*
 * Yields the ContractStatisticChartPresenter: get takes a HomePresenter from the provider, passes
 * it through ReceiveMainModule.providePresenter, and rejects null. The module here is
 * ReceiveMainModule, not a module named after HomePresenter.
 */
package app.dagger.provider;

import app.contract.ContractStatisticChartContract;
import com.sylatia.revenue.contract.presenter.HomePresenter;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Factory binding HomePresenter to its contract interface through ReceiveMainModule.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.sylatia.revenue.dagger.scope.FragmentScope")
public final  class HomePresenterFactory implements Factory<ContractStatisticChartContract.ContractStatisticChartPresenter>{
  public final ReceiveMainModule module;
  /**
   * Called once per get; whether instances repeat depends on this provider.
   */
  public final Provider<HomePresenter> presenterProvider;

  public HomePresenterFactory(ReceiveMainModule module,Provider<HomePresenter> presenter) {
    this.module = module;
    this.presenterProvider=presenter;
  }

  public static HomePresenterFactory create(ReceiveMainModule module ,Provider<HomePresenter> presenter) {
    return new HomePresenterFactory(module,presenter);
  }

  /**
   * Static path for callers with both objects in hand; ReceiveMainModule returns its argument
   * unchanged, so only a null presenter trips the NullPointerException check.
   */
  public static ContractStatisticChartContract.ContractStatisticChartPresenter providePresenter(ReceiveMainModule module, HomePresenter presenter) {
    return Preconditions.checkNotNullFromProvides(module.providePresenter(presenter));
  }

  @Override
  public ContractStatisticChartContract.ContractStatisticChartPresenter  get() {
    return providePresenter(this.module,this.presenterProvider.get());
  }
}
