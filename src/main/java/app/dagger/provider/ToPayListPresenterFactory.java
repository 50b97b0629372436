/*
 * Adapts a ToPayListPresenter to PactListSimplePresenter through ToPayListModule.providePresenter,
 * which returns the argument unchanged. Its scope metadata is FragmentScope, matching the module's
 * bindings. Each get draws a new value from presenterProvider, so any sharing has to come from
 * that provider or from a wrapper.
 */
package app.dagger.provider;

import app.contract.PactListSimpleContract;
import com.sylatia.revenue.contract.presenter.ToPayListPresenter;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Factory binding ToPayListPresenter to its contract interface through ToPayListModule.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.sylatia.revenue.dagger.scope.FragmentScope")
public final  class ToPayListPresenterFactory implements Factory<PactListSimpleContract.PactListSimplePresenter>{
  public final ToPayListModule module;
  public final Provider<ToPayListPresenter> presenterProvider;

  public ToPayListPresenterFactory(ToPayListModule module,Provider<ToPayListPresenter> presenter) {
    this.module = module;
    this.presenterProvider=presenter;
  }

  public static ToPayListPresenterFactory create(ToPayListModule module ,Provider<ToPayListPresenter> presenter) {
    return new ToPayListPresenterFactory(module,presenter);
  }

  public static PactListSimpleContract.PactListSimplePresenter providePresenter(ToPayListModule module, ToPayListPresenter presenter) {
    // Turns a null from the module into a NullPointerException instead of passing it on.
    return Preconditions.checkNotNullFromProvides(module.providePresenter(presenter));
  }

  @Override
  public PactListSimpleContract.PactListSimplePresenter  get() {
    return providePresenter(this.module,this.presenterProvider.get());
  }
}
