/*
 * Produces the ToPayPresenter: get takes a PayOrderListPresenter from the provider, passes it
 * through PayOrderListModule.providePresenter and rejects null. Both collaborators are set at
 * construction and shared by all calls.
 */
package app.dagger.provider;

import app.contract.ToPayContract;
import com.sylatia.revenue.contract.presenter.PayOrderListPresenter;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Factory binding PayOrderListPresenter to its contract interface through PayOrderListModule.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.sylatia.revenue.dagger.scope.ActivityScope")
public final  class PayOrderListPresenterFactory implements Factory<ToPayContract.ToPayPresenter>{
  public final PayOrderListModule module;
  /**
   * Asked once per get; whether each call gets a new presenter depends on this provider.
   */
  public final Provider<PayOrderListPresenter> presenterProvider;

  public PayOrderListPresenterFactory(PayOrderListModule module,Provider<PayOrderListPresenter> presenter) {
    this.module = module;
    this.presenterProvider=presenter;
  }

  public static PayOrderListPresenterFactory create(PayOrderListModule module ,Provider<PayOrderListPresenter> presenter) {
    return new PayOrderListPresenterFactory(module,presenter);
  }

  /**
   * Static so callers with both objects can skip the provider; since the module returns its
   * argument as is, only a null presenter throws NullPointerException.
   */
  public static ToPayContract.ToPayPresenter providePresenter(PayOrderListModule module, PayOrderListPresenter presenter) {
    return Preconditions.checkNotNullFromProvides(module.providePresenter(presenter));
  }

  @Override
  public ToPayContract.ToPayPresenter  get() {
    return providePresenter(this.module,this.presenterProvider.get());
  }
}
