/*
 * Returns the ReceivableView obtained from ReceivableDetailModule, checking it for null on every
 * get.
 */
package app.dagger.provider;

import app.contract.ReceivableContract;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Factory for the view held by ReceivableDetailModule.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.sylatia.revenue.dagger.scope.ActivityScope")
public final  class ReceivableDetailViewFactory implements Factory<ReceivableContract.ReceivableView> {
  /**
   * The only state; each get goes back to this module.
   */
  public final ReceivableDetailModule module;

  public ReceivableDetailViewFactory(ReceivableDetailModule module) {
    this.module = module;
  }

  public static ReceivableDetailViewFactory create(ReceivableDetailModule module) {
    return new ReceivableDetailViewFactory(module);
  }

  /**
   * If module.provideView() returns null, this throws NullPointerException, so the failure shows
   * at lookup rather than later where the view is used.
   */
  public static ReceivableContract.ReceivableView provideView(ReceivableDetailModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideView());
  }

  /**
   * No caching between calls.
   */
  @Override
  public ReceivableContract.ReceivableView  get() {
    return provideView(this.module);
  }
}
