/*
 * Dagger factory that returns the PayUnitView held by PayUnitModule, re-reading it from the module
 * on each get() and refusing null.
 */
package app.dagger.provider;

import app.contract.PayUnitContract;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.sylatia.revenue.dagger.scope.ActivityScope")
public final  class PayUnitViewFactory implements Factory<PayUnitContract.PayUnitView> {
  public final PayUnitModule module;

  public PayUnitViewFactory(PayUnitModule module) {
    this.module = module;
  }

  public static PayUnitViewFactory create(PayUnitModule module) {
    return new PayUnitViewFactory(module);
  }

  public static PayUnitContract.PayUnitView provideView(PayUnitModule module) {
    // The module's public view field is read at call time, so a null there becomes a
    // NullPointerException here.
    return Preconditions.checkNotNullFromProvides(module.provideView());
  }

  @Override
  public PayUnitContract.PayUnitView  get() {
    return provideView(this.module);
  }
}
