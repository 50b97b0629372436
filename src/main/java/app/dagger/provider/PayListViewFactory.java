/*
 * Returns the ExpendView kept in PayListModule, null-checked on every get.
 */
package app.dagger.provider;

import app.contract.ExpendContract;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Factory for the view held by PayListModule.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.sylatia.revenue.dagger.scope.ActivityScope")
public final  class PayListViewFactory implements Factory<ExpendContract.ExpendView> {
  /**
   * Held by reference, so reassigning the module's public view field affects the next get.
   */
  public final PayListModule module;

  public PayListViewFactory(PayListModule module) {
    this.module = module;
  }

  public static PayListViewFactory create(PayListModule module) {
    return new PayListViewFactory(module);
  }

  /**
   * A null view throws NullPointerException here, at lookup time.
   */
  public static ExpendContract.ExpendView provideView(PayListModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideView());
  }

  /**
   * No caching; each call repeats the read and the check.
   */
  @Override
  public ExpendContract.ExpendView  get() {
    return provideView(this.module);
  }
}
