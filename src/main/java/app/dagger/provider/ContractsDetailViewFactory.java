/*
 * Lets a Dagger component obtain ReceiverPlanView by type by delegating to
 * ContractsDetailModule.provideView. The get method and the static provideView share one code
 * path.
 */
package app.dagger.provider;

import app.contract.ReceiverPlanContract;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Factory for the view held by ContractsDetailModule.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.sylatia.revenue.dagger.scope.ActivityScope")
public final  class ContractsDetailViewFactory implements Factory<ReceiverPlanContract.ReceiverPlanView> {
  public final ContractsDetailModule module;

  public ContractsDetailViewFactory(ContractsDetailModule module) {
    this.module = module;
  }

  public static ContractsDetailViewFactory create(ContractsDetailModule module) {
    return new ContractsDetailViewFactory(module);
  }

  /**
   * A module whose view field is null makes this check throw NullPointerException at lookup, so
   * the failure points at wiring rather than at later use.
   */
  public static ReceiverPlanContract.ReceiverPlanView provideView(ContractsDetailModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideView());
  }

  @Override
  public ReceiverPlanContract.ReceiverPlanView  get() {
    return provideView(this.module);
  }
}
