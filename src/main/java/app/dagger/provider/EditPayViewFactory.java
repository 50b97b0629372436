/*
 * Dagger factory that returns the PactView held by EditPayModule, re-reading the module on each
 * get() and rejecting null.
 */
package app.dagger.provider;

import app.contract.PactContract;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.sylatia.revenue.dagger.scope.ActivityScope")
public final  class EditPayViewFactory implements Factory<PactContract.PactView> {
  public final EditPayModule module;

  public EditPayViewFactory(EditPayModule module) {
    this.module = module;
  }

  public static EditPayViewFactory create(EditPayModule module) {
    return new EditPayViewFactory(module);
  }

  public static PactContract.PactView provideView(EditPayModule module) {
    // Reads the module's public view field at call time, so a later reassignment of that field
    // changes what this returns.
    return Preconditions.checkNotNullFromProvides(module.provideView());
  }

  @Override
  public PactContract.PactView  get() {
    return provideView(this.module);
  }
}
