/*
 * Produces the GridDataPresenter: get asks the provider for a PayHomePresenter, routes it through
 * PayHomeModule.providePresenter and rejects null. Module and provider are set once and shared by
 * all calls.
 */
package app.dagger.provider;

import app.contract.GridDataContract;
import com.sylatia.revenue.contract.presenter.PayHomePresenter;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Factory binding PayHomePresenter to its contract interface through PayHomeModule.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.sylatia.revenue.dagger.scope.FragmentScope")
public final  class PayHomePresenterFactory implements Factory<GridDataContract.GridDataPresenter>{
  public final PayHomeModule module;
  /**
   * Called once per get; whether instances repeat is the provider's choice.
   */
  public final Provider<PayHomePresenter> presenterProvider;

  public PayHomePresenterFactory(PayHomeModule module,Provider<PayHomePresenter> presenter) {
    this.module = module;
    this.presenterProvider=presenter;
  }

  public static PayHomePresenterFactory create(PayHomeModule module ,Provider<PayHomePresenter> presenter) {
    return new PayHomePresenterFactory(module,presenter);
  }

  /**
   * Static so callers holding both objects can bypass the provider; the module passes its argument
   * back unchanged, so only a null presenter throws.
   */
  public static GridDataContract.GridDataPresenter providePresenter(PayHomeModule module, PayHomePresenter presenter) {
    return Preconditions.checkNotNullFromProvides(module.providePresenter(presenter));
  }

  @Override
  public GridDataContract.GridDataPresenter  get() {
    return providePresenter(this.module,this.presenterProvider.get());
  }
}
