/*
 * Yields the PactListPresenter binding as a Dagger Factory. On each get it asks presenterProvider
 * for a ChoosePayListPresenter, then routes it through ChoosePayListModule.providePresenter, which
 * hands the same object back. No instance is kept here; ActivityScope appears only as class
 * metadata.
 */
package app.dagger.provider;

import app.contract.PactListContract;
import com.sylatia.revenue.contract.presenter.ChoosePayListPresenter;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Factory binding ChoosePayListPresenter to its contract interface through ChoosePayListModule.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.sylatia.revenue.dagger.scope.ActivityScope")
public final  class ChoosePayListPresenterFactory implements Factory<PactListContract.PactListPresenter>{
  public final ChoosePayListModule module;
  /**
   * It is consulted on every get, so each call can produce a fresh presenter unless the provider
   * caches.
   */
  public final Provider<ChoosePayListPresenter> presenterProvider;

  public ChoosePayListPresenterFactory(ChoosePayListModule module,Provider<ChoosePayListPresenter> presenter) {
    this.module = module;
    this.presenterProvider=presenter;
  }

  public static ChoosePayListPresenterFactory create(ChoosePayListModule module ,Provider<ChoosePayListPresenter> presenter) {
    return new ChoosePayListPresenterFactory(module,presenter);
  }

  /**
   * A null from the module fails Dagger's check with NullPointerException.
   */
  public static PactListContract.PactListPresenter providePresenter(ChoosePayListModule module, ChoosePayListPresenter presenter) {
    return Preconditions.checkNotNullFromProvides(module.providePresenter(presenter));
  }

  @Override
  public PactListContract.PactListPresenter  get() {
    return providePresenter(this.module,this.presenterProvider.get());
  }
}
