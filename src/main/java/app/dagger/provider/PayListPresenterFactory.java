/*
 * Supplies the ExpendPresenter: get pulls a PayListPresenter from the provider, passes it through
 * PayListModule.providePresenter and rejects null. The module and provider are fixed at
 * construction.
 */
package app.dagger.provider;

import app.contract.ExpendContract;
import com.sylatia.revenue.contract.presenter.PayListPresenter;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Factory binding PayListPresenter to its contract interface through PayListModule.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.sylatia.revenue.dagger.scope.ActivityScope")
public final  class PayListPresenterFactory implements Factory<ExpendContract.ExpendPresenter>{
  public final PayListModule module;
  /**
   * Queried on each get; presenter reuse depends on this provider.
   */
  public final Provider<PayListPresenter> presenterProvider;

  public PayListPresenterFactory(PayListModule module,Provider<PayListPresenter> presenter) {
    this.module = module;
    this.presenterProvider=presenter;
  }

  public static PayListPresenterFactory create(PayListModule module ,Provider<PayListPresenter> presenter) {
    return new PayListPresenterFactory(module,presenter);
  }

  /**
   * Static path for callers already holding both objects; the module returns its argument
   * unchanged, so only a null presenter raises NullPointerException.
   */
  public static ExpendContract.ExpendPresenter providePresenter(PayListModule module, PayListPresenter presenter) {
    return Preconditions.checkNotNullFromProvides(module.providePresenter(presenter));
  }

  /**
   * The provider runs first, so its exceptions end get before the module is called.
   */
  @Override
  public ExpendContract.ExpendPresenter  get() {
    return providePresenter(this.module,this.presenterProvider.get());
  }
}
