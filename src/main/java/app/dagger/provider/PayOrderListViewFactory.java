/*
 * Returns the ToPayView held by PayOrderListModule, null-checked on every get.
 */
package app.dagger.provider;

import app.contract.ToPayContract;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Factory for the view held by PayOrderListModule.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.sylatia.revenue.dagger.scope.ActivityScope")
public final  class PayOrderListViewFactory implements Factory<ToPayContract.ToPayView> {
  /**
   * Held by reference, so a view reassigned in the module is what the next get returns.
   */
  public final PayOrderListModule module;

  public PayOrderListViewFactory(PayOrderListModule module) {
    this.module = module;
  }

  public static PayOrderListViewFactory create(PayOrderListModule module) {
    return new PayOrderListViewFactory(module);
  }

  /**
   * A null view becomes a NullPointerException here instead of reaching the injection site.
   */
  public static ToPayContract.ToPayView provideView(PayOrderListModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideView());
  }

  /**
   * Nothing is cached between calls.
   */
  @Override
  public ToPayContract.ToPayView  get() {
    return provideView(this.module);
  }
}
