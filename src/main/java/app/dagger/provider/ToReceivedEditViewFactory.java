/*
 * Dagger factory that returns the ReceivableDetailView held by ToReceivedEditModule, re-reading
 * the module each time get() runs. Its scope metadata records ActivityScope like the module
 * method.
 */
package app.dagger.provider;

import app.contract.ReceivableDetailContract;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.sylatia.revenue.dagger.scope.ActivityScope")
public final  class ToReceivedEditViewFactory implements Factory<ReceivableDetailContract.ReceivableDetailView> {
  public final ToReceivedEditModule module;

  public ToReceivedEditViewFactory(ToReceivedEditModule module) {
    this.module = module;
  }

  public static ToReceivedEditViewFactory create(ToReceivedEditModule module) {
    return new ToReceivedEditViewFactory(module);
  }

  public static ReceivableDetailContract.ReceivableDetailView provideView(ToReceivedEditModule module) {
    // checkNotNullFromProvides throws NullPointerException when the module's public view field is
    // null, so a missing view fails during injection rather than on first use.
    return Preconditions.checkNotNullFromProvides(module.provideView());
  }

  @Override
  public ReceivableDetailContract.ReceivableDetailView  get() {
    return provideView(this.module);
  }
}
