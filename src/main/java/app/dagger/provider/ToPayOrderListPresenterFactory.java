/*
 * Dagger factory for ToPayDetailPresenter2: get() obtains a ToPayOrderListPresenter from the
 * provider, passes it to ToPayOrderListModule.providePresenter and null-checks the answer. The
 * factory caches nothing, so each get() goes back to the provider for a presenter.
 */
package app.dagger.provider;

import app.contract.ToPayDetailContract;
import com.sylatia.revenue.contract.presenter.ToPayOrderListPresenter;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.sylatia.revenue.dagger.scope.ActivityScope")
public final  class ToPayOrderListPresenterFactory implements Factory<ToPayDetailContract.ToPayDetailPresenter2> {
  public final ToPayOrderListModule module;
  public final Provider<ToPayOrderListPresenter> presenterProvider;

  public ToPayOrderListPresenterFactory(ToPayOrderListModule module,Provider<ToPayOrderListPresenter> presenter) {
    this.module = module;
    this.presenterProvider=presenter;
  }

  public static ToPayOrderListPresenterFactory create(ToPayOrderListModule module,Provider<ToPayOrderListPresenter> presenter) {
    return new ToPayOrderListPresenterFactory(module,presenter);
  }

  public static ToPayDetailContract.ToPayDetailPresenter2 providePresenter(ToPayOrderListModule module, ToPayOrderListPresenter presenter) {
    // A null from the module throws NullPointerException; given the shown module returns its
    // argument, that only follows from the provider returning null.
    return Preconditions.checkNotNullFromProvides(module.providePresenter(presenter));
  }

  @Override
  public ToPayDetailContract.ToPayDetailPresenter2  get() {
    // The presenter is fetched before the module is called, so a failure while building it comes
    // first.
    return providePresenter(this.module,this.presenterProvider.get());
  }
}
