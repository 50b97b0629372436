/*
 * Lets a Dagger component fetch PactListView by type by reading the view stored in
 * ChoosePayListModule. The get method and the static provideView share one path.
 */
package app.dagger.provider;

import app.contract.PactListContract;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Factory for the view held by ChoosePayListModule.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.sylatia.revenue.dagger.scope.ActivityScope")
public final  class ChoosePayListViewFactory implements Factory<PactListContract.PactListView> {
  public final ChoosePayListModule module;

  public ChoosePayListViewFactory(ChoosePayListModule module) {
    this.module = module;
  }

  public static ChoosePayListViewFactory create(ChoosePayListModule module) {
    return new ChoosePayListViewFactory(module);
  }

  /**
   * The null check turns a module whose view field is null into a NullPointerException at lookup
   * time.
   */
  public static PactListContract.PactListView provideView(ChoosePayListModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideView());
  }

  @Override
  public PactListContract.PactListView  get() {
    return provideView(this.module);
  }
}
