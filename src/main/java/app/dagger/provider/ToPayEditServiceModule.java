/*
 * A Factory for ExpendableView that reads ToPayEditModule's stored view through provideView on
 * every get. Despite the class name, it creates nothing and holds only the module.
 */
package app.dagger.provider;

import app.contract.ExpendableContract;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Factory for the view held by ToPayEditModule.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.sylatia.revenue.dagger.scope.ActivityScope")
public final  class ToPayEditServiceModule implements Factory<ExpendableContract.ExpendableView> {
  public final ToPayEditModule module;

  public ToPayEditServiceModule(ToPayEditModule module) {
    this.module = module;
  }

  public static ToPayEditServiceModule create(ToPayEditModule module) {
    return new ToPayEditServiceModule(module);
  }

  public static ExpendableContract.ExpendableView provideView(ToPayEditModule module) {
    // Throws a NullPointerException when ToPayEditModule was constructed with a null view.
    return Preconditions.checkNotNullFromProvides(module.provideView());
  }

  @Override
  public ExpendableContract.ExpendableView  get() {
    return provideView(this.module);
  }
}
