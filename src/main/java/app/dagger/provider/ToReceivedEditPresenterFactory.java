/*
 * Dagger factory for ReceivableDetailPresenter2: get() pulls a ToReceivedEditPresenter from the
 * provider, runs it through ToReceivedEditModule.providePresenter and returns the null-checked
 * result. The factory keeps only its final module and provider, so every get() reaches the
 * provider again.
 */
package app.dagger.provider;

import app.contract.ReceivableDetailContract;
import com.sylatia.revenue.contract.presenter.ToReceivedEditPresenter;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.sylatia.revenue.dagger.scope.ActivityScope")
public final  class ToReceivedEditPresenterFactory implements Factory<ReceivableDetailContract.ReceivableDetailPresenter2>{
  public final ToReceivedEditModule module;
  public final Provider<ToReceivedEditPresenter> presenterProvider;

  public ToReceivedEditPresenterFactory(ToReceivedEditModule module, Provider<ToReceivedEditPresenter> presenter) {
    this.module = module;
    this.presenterProvider=presenter;
  }

  public static ToReceivedEditPresenterFactory create(ToReceivedEditModule module , Provider<ToReceivedEditPresenter> presenter) {
    return new ToReceivedEditPresenterFactory(module,presenter);
  }

  public static ReceivableDetailContract.ReceivableDetailPresenter2 providePresenter(ToReceivedEditModule module, ToReceivedEditPresenter presenter) {
    // NullPointerException is thrown if the module returns null; since the shown module returns
    // its argument, only a null presenter from the provider can trigger it.
    return Preconditions.checkNotNullFromProvides(module.providePresenter(presenter));
  }

  @Override
  public ReceivableDetailContract.ReceivableDetailPresenter2  get() {
    // The presenter is requested first, so an error while building it occurs before the module
    // runs.
    return providePresenter(this.module,this.presenterProvider.get());
  }
}
