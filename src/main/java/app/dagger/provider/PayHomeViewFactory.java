/*
 * Returns the GridDataView held by PayHomeModule, null-checked on each get.
 */
package app.dagger.provider;

import app.contract.GridDataContract;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Factory for the view held by PayHomeModule.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.sylatia.revenue.dagger.scope.FragmentScope")
public final  class PayHomeViewFactory implements Factory<GridDataContract.GridDataView> {
  /**
   * Held by reference, so a view reassigned in the module is returned by the next get.
   */
  public final PayHomeModule module;

  public PayHomeViewFactory(PayHomeModule module) {
    this.module = module;
  }

  public static PayHomeViewFactory create(PayHomeModule module) {
    return new PayHomeViewFactory(module);
  }

  /**
   * A null view throws NullPointerException here rather than reaching the injection site.
   */
  public static GridDataContract.GridDataView provideView(PayHomeModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideView());
  }

  /**
   * Nothing is cached between calls.
   */
  @Override
  public GridDataContract.GridDataView  get() {
    return provideView(this.module);
  }
}
