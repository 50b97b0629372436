/*
 * Lets a Dagger component fetch InvoiceView by type through EditInvoiceModule.provideView. The get
 * method and the static provideView share one path.
 */
package app.dagger.provider;

import app.contract.InvoiceContract;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Factory for the view held by EditInvoiceModule.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.sylatia.revenue.dagger.scope.ActivityScope")
public final  class EditInvoiceViewFactory implements Factory<InvoiceContract.InvoiceView> {
  public final EditInvoiceModule module;

  public EditInvoiceViewFactory(EditInvoiceModule module) {
    this.module = module;
  }

  public static EditInvoiceViewFactory create(EditInvoiceModule module) {
    return new EditInvoiceViewFactory(module);
  }

  /**
   * The check throws NullPointerException when the module's view field is null, so the failure
   * shows up at injection.
   */
  public static InvoiceContract.InvoiceView provideView(EditInvoiceModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideView());
  }

  @Override
  public InvoiceContract.InvoiceView  get() {
    return provideView(this.module);
  }
}
