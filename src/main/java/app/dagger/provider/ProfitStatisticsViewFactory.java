/*
 * Dagger factory that fetches the ProfitStatisticsView from ProfitStatisticsModule on each get().
 * It keeps no copy of the view, and its scope metadata records ActivityScope like the module
 * method.
 */
package app.dagger.provider;

import app.contract.ProfitStatisticsContract;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.sylatia.revenue.dagger.scope.ActivityScope")
public final  class ProfitStatisticsViewFactory implements Factory<ProfitStatisticsContract.ProfitStatisticsView> {
  public final ProfitStatisticsModule module;

    public ProfitStatisticsViewFactory(ProfitStatisticsModule module) {
        this.module = module;
    }

    public static ProfitStatisticsViewFactory create(ProfitStatisticsModule module) {
      return new ProfitStatisticsViewFactory(module);
    }

    public static ProfitStatisticsContract.ProfitStatisticsView provideView(ProfitStatisticsModule module) {
      // checkNotNullFromProvides throws NullPointerException when the module's public view field
      // is null, so a screen that passed no view fails at injection.
      return Preconditions.checkNotNullFromProvides(module.provideView());
    }

    @Override
    public ProfitStatisticsContract.ProfitStatisticsView  get() {
      return provideView(this.module);
    }
}
