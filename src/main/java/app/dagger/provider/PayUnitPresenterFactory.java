/*
 * Dagger factory for PayUnitPresenter2: get() pulls a PayUnitPresenter from the provider and
 * passes it to PayUnitModule.providePresenter, whose result is null-checked. The factory stores
 * only the module and the provider, so every get() goes back to the provider.
 */
package app.dagger.provider;

import app.contract.PayUnitContract;
import com.sylatia.revenue.contract.presenter.PayUnitPresenter;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.sylatia.revenue.dagger.scope.ActivityScope")
public final  class PayUnitPresenterFactory implements Factory<PayUnitContract.PayUnitPresenter2> {
  public final PayUnitModule module;
  public final Provider<PayUnitPresenter> presenterProvider;

  public PayUnitPresenterFactory(PayUnitModule module,Provider<PayUnitPresenter> presenter) {
    this.module = module;
    this.presenterProvider=presenter;
  }

  public static PayUnitPresenterFactory create(PayUnitModule module,Provider<PayUnitPresenter> presenter) {
    return new PayUnitPresenterFactory(module,presenter);
  }

  public static PayUnitContract.PayUnitPresenter2 provideView(PayUnitModule module, PayUnitPresenter presenter) {
    // Although named provideView, this returns the presenter binding by calling the module's
    // providePresenter, and it throws NullPointerException on a null result.
    return Preconditions.checkNotNullFromProvides(module.providePresenter(presenter));
  }

  @Override
  public PayUnitContract.PayUnitPresenter2  get() {
    return provideView(this.module,this.presenterProvider.get());
  }
}
