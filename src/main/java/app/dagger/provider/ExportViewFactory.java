/*
 * Hands out the PayUnitListContract view kept by ExportModule, checking it for null each time get
 * is called.
 */
package app.dagger.provider;

import app.contract.PayUnitListContract;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Factory for the view held by ExportModule.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.sylatia.revenue.dagger.scope.ActivityScope")
public final  class ExportViewFactory implements Factory<PayUnitListContract.PayUnitListView> {
  public final ExportModule module;

  public ExportViewFactory(ExportModule module) {
    this.module = module;
  }

  public static ExportViewFactory create(ExportModule module) {
    return new ExportViewFactory(module);
  }

  /**
   * A null from module.provideView() throws NullPointerException here, so a missing view surfaces
   * at lookup, not when the module was built.
   */
  public static PayUnitListContract.PayUnitListView provideView(ExportModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideView());
  }

  /**
   * Keeps no cache; every call repeats the module call and the null check.
   */
  @Override
  public PayUnitListContract.PayUnitListView  get() {
    return provideView(this.module);
  }
}
