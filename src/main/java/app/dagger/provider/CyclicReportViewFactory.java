/*
 * Dagger factory that returns the ChartEntryView stored in a CyclicReportModule, read again from
 * the module on each get(). Its scope metadata records ActivityScope, the same scope as the module
 * method.
 */
package app.dagger.provider;

import app.contract.ChartEntryContract;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.sylatia.revenue.dagger.scope.ActivityScope")
public final  class CyclicReportViewFactory implements Factory<ChartEntryContract.ChartEntryView>{
  public final CyclicReportModule module;

  public CyclicReportViewFactory(CyclicReportModule module) {
    this.module = module;
  }

  public static CyclicReportViewFactory create(CyclicReportModule module) {
    return new CyclicReportViewFactory(module);
  }

  public static ChartEntryContract.ChartEntryView provideView(CyclicReportModule module) {
    // The module keeps the view in a public field set by its constructor, so a null there surfaces
    // here as a NullPointerException from checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(module.provideView());
  }

  @Override
  public ChartEntryContract.ChartEntryView  get() {
    return provideView(this.module);
  }
}
