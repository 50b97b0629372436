/*
 * Dagger factory that returns the InvoicesListView stored in InvoicesListModule, reading it from
 * the module on every get(). Its scope metadata records ActivityScope, the same as the module
 * method.
 */
package app.dagger.provider;

import app.contract.InvoicesListContract;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.sylatia.revenue.dagger.scope.ActivityScope")
public final  class InvoicesListViewFactory implements Factory<InvoicesListContract.InvoicesListView> {
  public final InvoicesListModule module;

  public InvoicesListViewFactory(InvoicesListModule module) {
    this.module = module;
  }

  public static InvoicesListViewFactory create(InvoicesListModule module) {
    return new InvoicesListViewFactory(module);
  }

  public static InvoicesListContract.InvoicesListView provideView(InvoicesListModule module) {
    // The view lives in a public mutable field, so this returns whatever it holds at call time and
    // throws if that is null.
    return Preconditions.checkNotNullFromProvides(module.provideView());
  }

  @Override
  public InvoicesListContract.InvoicesListView  get() {
    return provideView(this.module);
  }
}
