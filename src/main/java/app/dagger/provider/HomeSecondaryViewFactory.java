/*
 * Dagger factory that yields a ContractStatisticChartView by calling provideView on a
 * ReceiveMainModule each time get() runs. It caches nothing, and its scope metadata names
 * FragmentScope.
 */
package app.dagger.provider;

import app.contract.ContractStatisticChartContract;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.sylatia.revenue.dagger.scope.FragmentScope")
public final  class HomeSecondaryViewFactory implements Factory<ContractStatisticChartContract.ContractStatisticChartView> {
  public final ReceiveMainModule module;

  public HomeSecondaryViewFactory(ReceiveMainModule module) {
    this.module = module;
  }

  public static HomeSecondaryViewFactory create(ReceiveMainModule module) {
    return new HomeSecondaryViewFactory(module);
  }

  public static ContractStatisticChartContract.ContractStatisticChartView provideSecondaryView(ReceiveMainModule module) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so a
    // missing view is reported at injection instead of on first use.
    return Preconditions.checkNotNullFromProvides(module.provideView());
  }

  @Override
  public ContractStatisticChartContract.ContractStatisticChartView  get() {
    // The static method takes the module explicitly, so callers holding a module can get the view
    // without building a factory.
    return provideSecondaryView(this.module);
  }
}
