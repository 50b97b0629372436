/*
 * Dagger factory for ContractStatisticChartPresenter: get() asks the provider for a HomePresenter
 * and hands it to ReceiveMainModule.providePresenter, whose answer is null-checked and returned.
 * No instance is kept here, so each get() reaches the provider again.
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

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.sylatia.revenue.dagger.scope.FragmentScope")
public final  class HomeViewFactory implements Factory<ContractStatisticChartContract.ContractStatisticChartPresenter> {
  public final ReceiveMainModule module;
  public final Provider<HomePresenter> presenterProvider;

  public HomeViewFactory(ReceiveMainModule module,Provider<HomePresenter> presenter) {
    this.module = module;
    this.presenterProvider=presenter;
  }

  public static HomeViewFactory create(ReceiveMainModule module,Provider<HomePresenter> presenter) {
    return new HomeViewFactory(module,presenter);
  }

  public static ContractStatisticChartContract.ContractStatisticChartPresenter provideView(ReceiveMainModule module, HomePresenter presenter) {
    // This static provideView yields the presenter binding, not a view: it passes the
    // HomePresenter to the module's providePresenter and throws NullPointerException if that
    // returns null.
    return Preconditions.checkNotNullFromProvides(module.providePresenter(presenter));
  }

  @Override
  public ContractStatisticChartContract.ContractStatisticChartPresenter  get() {
    // The presenter is requested before the module is called, so a failure while building the
    // presenter happens first.
    return provideView(this.module,this.presenterProvider.get());
  }
}
