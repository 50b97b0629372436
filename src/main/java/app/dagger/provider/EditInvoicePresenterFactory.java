/*
 * Yields the InvoicePresenter binding as a Dagger Factory. Each get takes an EditInvoicePresenter
 * from presenterProvider and passes it through EditInvoiceModule.providePresenter, which returns
 * it as is. The factory keeps nothing between calls; the scope lives only in metadata.
 */
package app.dagger.provider;

import app.contract.InvoiceContract;
import com.sylatia.revenue.contract.presenter.EditInvoicePresenter;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Factory binding EditInvoicePresenter to its contract interface through EditInvoiceModule.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.sylatia.revenue.dagger.scope.ActivityScope")
public final  class EditInvoicePresenterFactory implements Factory<InvoiceContract.InvoicePresenter>{
  public final EditInvoiceModule module;
  /**
   * It is consulted on every get, so each call may produce a new presenter unless the provider
   * caches.
   */
  public final Provider<EditInvoicePresenter> presenterProvider;

  public EditInvoicePresenterFactory(EditInvoiceModule module,Provider<EditInvoicePresenter> presenter) {
    this.module = module;
    this.presenterProvider=presenter;
  }

  public static EditInvoicePresenterFactory create(EditInvoiceModule module ,Provider<EditInvoicePresenter> presenter) {
    return new EditInvoicePresenterFactory(module,presenter);
  }

  /**
   * A null from the module makes Dagger's check throw NullPointerException.
   */
  public static InvoiceContract.InvoicePresenter providePresenter(EditInvoiceModule module, EditInvoicePresenter presenter) {
    return Preconditions.checkNotNullFromProvides(module.providePresenter(presenter));
  }

  @Override
  public InvoiceContract.InvoicePresenter  get() {
    return providePresenter(this.module,this.presenterProvider.get());
  }
}
