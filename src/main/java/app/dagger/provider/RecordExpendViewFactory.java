/*
 * Returns whatever RecordExpendModule.provideView gives on every get, with no caching of its own,
 * so repeated calls go back to the module each time.
 */
package app.dagger.provider;

import app.contract.ExpendDetailContract;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Factory for the view held by RecordExpendModule.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.sylatia.revenue.dagger.scope.ActivityScope")
public final  class RecordExpendViewFactory implements Factory<ExpendDetailContract.ExpendDetailView> {
  public final RecordExpendModule module;

  public RecordExpendViewFactory(RecordExpendModule module) {
    this.module = module;
  }

  public static RecordExpendViewFactory create(RecordExpendModule module) {
    return new RecordExpendViewFactory(module);
  }

  public static ExpendDetailContract.ExpendDetailView provideView(RecordExpendModule module) {
    // A null view from the module ends here in a NullPointerException and never reaches the
    // caller.
    return Preconditions.checkNotNullFromProvides(module.provideView());
  }

  @Override
  public ExpendDetailContract.ExpendDetailView  get() {
    return provideView(this.module);
  }
}
