/*
 * Adapts a ToPayEditPresenter to ExpendablePresenter through ToPayEditModule.providePresenter,
 * which passes it back unchanged. Each get pulls from presenterProvider with no caching here, so
 * instance sharing comes only from the provider passed in or from wrapping this factory.
 */
package app.dagger.provider;

import app.contract.ExpendableContract;
import com.sylatia.revenue.contract.presenter.ToPayEditPresenter;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Factory binding ToPayEditPresenter to its contract interface through ToPayEditModule.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.sylatia.revenue.dagger.scope.ActivityScope")
public final  class ToPayEditPresenterFactory implements Factory<ExpendableContract.ExpendablePresenter>{
  public final ToPayEditModule module;
  public final Provider<ToPayEditPresenter> presenterProvider;

  public ToPayEditPresenterFactory(ToPayEditModule module,Provider<ToPayEditPresenter> presenter) {
    this.module = module;
    this.presenterProvider=presenter;
  }

  public static ToPayEditPresenterFactory create(ToPayEditModule module ,Provider<ToPayEditPresenter> presenter) {
    return new ToPayEditPresenterFactory(module,presenter);
  }

  public static ExpendableContract.ExpendablePresenter providePresenter(ToPayEditModule module, ToPayEditPresenter presenter) {
    // A null from the module becomes a NullPointerException, so a null presenter argument fails
    // here and is not returned.
    return Preconditions.checkNotNullFromProvides(module.providePresenter(presenter));
  }

  @Override
  public ExpendableContract.ExpendablePresenter  get() {
    return providePresenter(this.module,this.presenterProvider.get());
  }
}
