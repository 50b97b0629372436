/*
 * Yields the PactInvoicePresenter binding as a Dagger Factory. Each get pulls an
 * EditInvoicePaysPresenter from presenterProvider and routes it through
 * EditInvoicePaysModule.providePresenter, which returns it unchanged. No instance is cached here;
 * ActivityScope is recorded only in the class metadata.
 */
package app.dagger.provider;

import app.contract.PactInvoiceContract;
import com.sylatia.revenue.contract.presenter.EditInvoicePaysPresenter;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Factory binding EditInvoicePaysPresenter to its contract interface through EditInvoicePaysModule.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.sylatia.revenue.dagger.scope.ActivityScope")
public final  class EditInvoicePaysPresenterFactory implements Factory<PactInvoiceContract.PactInvoicePresenter>{
  public final EditInvoicePaysModule module;
  /**
   * It is queried on every get, so repeated calls can produce different presenters unless the
   * provider caches.
   */
  public final Provider<EditInvoicePaysPresenter> presenterProvider;

  public EditInvoicePaysPresenterFactory(EditInvoicePaysModule module,Provider<EditInvoicePaysPresenter> presenter) {
    this.module = module;
    this.presenterProvider=presenter;
  }

  public static EditInvoicePaysPresenterFactory create(EditInvoicePaysModule module ,Provider<EditInvoicePaysPresenter> presenter) {
    return new EditInvoicePaysPresenterFactory(module,presenter);
  }

  /**
   * Dagger's check throws NullPointerException if the module returns null.
   */
  public static PactInvoiceContract.PactInvoicePresenter providePresenter(EditInvoicePaysModule module, EditInvoicePaysPresenter presenter) {
    return Preconditions.checkNotNullFromProvides(module.providePresenter(presenter));
  }

  @Override
  public PactInvoiceContract.PactInvoicePresenter  get() {
    return providePresenter(this.module,this.presenterProvider.get());
  }
}
