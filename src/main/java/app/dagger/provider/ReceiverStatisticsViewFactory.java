/*
 * Returns the ContractStatisticView held by ReceiverStatisticsModule, null-checked on every get.
 */
package app.dagger.provider;

import app.contract.ContractStatisticContract;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Factory for the view held by ReceiverStatisticsModule.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.sylatia.revenue.dagger.scope.ActivityScope")
public final  class ReceiverStatisticsViewFactory implements Factory<ContractStatisticContract.ContractStatisticView> {
  /**
   * Held by reference, so reassigning the module's public view field changes what the next get
   * returns.
   */
  public final ReceiverStatisticsModule module;

  public ReceiverStatisticsViewFactory(ReceiverStatisticsModule module) {
    this.module = module;
  }

  public static ReceiverStatisticsViewFactory create(ReceiverStatisticsModule module) {
    return new ReceiverStatisticsViewFactory(module);
  }

  /**
   * A null view throws NullPointerException here, at lookup time, instead of when
   * ReceiverStatisticsModule was constructed.
   */
  public static ContractStatisticContract.ContractStatisticView provideView(ReceiverStatisticsModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideView());
  }

  /**
   * No caching; each call repeats the read and the check.
   */
  @Override
  public ContractStatisticContract.ContractStatisticView  get() {
    return provideView(this.module);
  }
}
