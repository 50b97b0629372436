/*
 * Supplies the ExpendPlanListSimpleView that EditPayHuiKuanModule.provideView returns, asking the
 * module again on each get instead of keeping a copy.
 */
package app.dagger.provider;

import app.contract.ExpendPlanListSimpleContract;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Factory for the view held by EditPayHuiKuanModule.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.sylatia.revenue.dagger.scope.ActivityScope")
public final  class SharedViewFactory implements Factory<ExpendPlanListSimpleContract.ExpendPlanListSimpleView> {
  public final EditPayHuiKuanModule module;

  public SharedViewFactory(EditPayHuiKuanModule module) {
    this.module = module;
  }

  public static SharedViewFactory create(EditPayHuiKuanModule module) {
    return new SharedViewFactory(module);
  }

  public static ExpendPlanListSimpleContract.ExpendPlanListSimpleView provideView(EditPayHuiKuanModule module) {
    // checkNotNullFromProvides turns a null view from the module into a NullPointerException at
    // this point, so no consumer is handed null.
    return Preconditions.checkNotNullFromProvides(module.provideView());
  }

  @Override
  public ExpendPlanListSimpleContract.ExpendPlanListSimpleView  get() {
    return provideView(this.module);
  }
}
