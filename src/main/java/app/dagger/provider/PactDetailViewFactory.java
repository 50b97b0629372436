/*
 * Returns the ExpendPlanView held by PactDetailModule, null-checked on each get.
 */
package app.dagger.provider;

import app.contract.ExpendPlanContract;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Factory for the view held by PactDetailModule.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.sylatia.revenue.dagger.scope.ActivityScope")
public final  class PactDetailViewFactory implements Factory<ExpendPlanContract.ExpendPlanView> {
  /**
   * Held by reference, so changes to the module's public view field show up on the next get.
   */
  public final PactDetailModule module;

  public PactDetailViewFactory(PactDetailModule module) {
    this.module = module;
  }

  public static PactDetailViewFactory create(PactDetailModule module) {
    return new PactDetailViewFactory(module);
  }

  /**
   * A null view raises NullPointerException here instead of being injected.
   */
  public static ExpendPlanContract.ExpendPlanView provideView(PactDetailModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideView());
  }

  /**
   * Nothing is cached between calls; each one reads the module again.
   */
  @Override
  public ExpendPlanContract.ExpendPlanView  get() {
    return provideView(this.module);
  }
}
