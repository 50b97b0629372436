/*
 * Yields the ExpendableInvoicePresenter binding as a Dagger Factory. On each get it pulls an
 * ExpendableDetailPresenter from presenterProvider and routes it through
 * ExpendableDetailModule.providePresenter, which hands back the same object. Nothing is cached in
 * this class; ActivityScope appears only in its metadata.
 */
package app.dagger.provider;

import app.contract.ExpendableInvoiceContract;
import com.sylatia.revenue.contract.presenter.ExpendableDetailPresenter;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Factory binding ExpendableDetailPresenter to its contract interface through ExpendableDetailModule.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.sylatia.revenue.dagger.scope.ActivityScope")
public final  class ExpendableDetailPresenterFactory implements Factory<ExpendableInvoiceContract.ExpendableInvoicePresenter>{
  public final ExpendableDetailModule module;
  /**
   * It is queried on every get, so each call can yield a new presenter unless the provider itself
   * caches.
   */
  public final Provider<ExpendableDetailPresenter> presenterProvider;

  public ExpendableDetailPresenterFactory(ExpendableDetailModule module,Provider<ExpendableDetailPresenter> presenter) {
    this.module = module;
    this.presenterProvider=presenter;
  }

  public static ExpendableDetailPresenterFactory create(ExpendableDetailModule module ,Provider<ExpendableDetailPresenter> presenter) {
    return new ExpendableDetailPresenterFactory(module,presenter);
  }

  /**
   * A null returned by the module makes Dagger's check throw NullPointerException rather than
   * passing null on to the caller.
   */
  public static ExpendableInvoiceContract.ExpendableInvoicePresenter providePresenter(ExpendableDetailModule module, ExpendableDetailPresenter presenter) {
    return Preconditions.checkNotNullFromProvides(module.providePresenter(presenter));
  }

  @Override
  public ExpendableInvoiceContract.ExpendableInvoicePresenter  get() {
    return providePresenter(this.module,this.presenterProvider.get());
  }
}
