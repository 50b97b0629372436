/*
 * Dagger factory that returns the ToPayDetailView stored in ToPayOrderListModule, read again from
 * the module on each get(). Its scope metadata names ActivityScope, matching the module method.
 */
package app.dagger.provider;

import app.contract.ToPayDetailContract;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.sylatia.revenue.dagger.scope.ActivityScope")
public final  class ToPayOrderListViewFactory implements Factory<ToPayDetailContract.ToPayDetailView> {
  public final ToPayOrderListModule module;

  public ToPayOrderListViewFactory(ToPayOrderListModule module) {
    this.module = module;
  }

  public static ToPayOrderListViewFactory create(ToPayOrderListModule module) {
    return new ToPayOrderListViewFactory(module);
  }

  public static ToPayDetailContract.ToPayDetailView provideView(ToPayOrderListModule module) {
    // The view sits in a public mutable field, so this returns its value at call time and throws
    // NullPointerException if it is null.
    return Preconditions.checkNotNullFromProvides(module.provideView());
  }

  @Override
  public ToPayDetailContract.ToPayDetailView  get() {
    return provideView(this.module);
  }
}
