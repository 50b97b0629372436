/*
 * Supplies the ReceivablePresenter: get pulls a ReceivableDetailPresenter from the provider,
 * passes it through ReceivableDetailModule.providePresenter and rejects a null result. The module
 * and provider are set once at construction and reused by every call.
 */
package app.dagger.provider;

import app.contract.ReceivableContract;
import com.sylatia.revenue.contract.presenter.ReceivableDetailPresenter;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Factory binding ReceivableDetailPresenter to its contract interface through ReceivableDetailModule.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.sylatia.revenue.dagger.scope.ActivityScope")
public final  class ReceivableDetailPresenterFactory implements Factory<ReceivableContract.ReceivablePresenter>{
  public final ReceivableDetailModule module;
  /**
   * Read once per get, so whether presenters are shared between calls depends on the provider
   * passed in.
   */
  public final Provider<ReceivableDetailPresenter> presenterProvider;

  public ReceivableDetailPresenterFactory(ReceivableDetailModule module,Provider<ReceivableDetailPresenter> presenter) {
    this.module = module;
    this.presenterProvider=presenter;
  }

  public static ReceivableDetailPresenterFactory create(ReceivableDetailModule module ,Provider<ReceivableDetailPresenter> presenter) {
    return new ReceivableDetailPresenterFactory(module,presenter);
  }

  /**
   * Static for callers that already hold the module and a presenter; any null returned by the
   * module becomes a NullPointerException here.
   */
  public static ReceivableContract.ReceivablePresenter providePresenter(ReceivableDetailModule module, ReceivableDetailPresenter presenter) {
    return Preconditions.checkNotNullFromProvides(module.providePresenter(presenter));
  }

  @Override
  public ReceivableContract.ReceivablePresenter  get() {
    return providePresenter(this.module,this.presenterProvider.get());
  }
}
