/*
 * Lets a Dagger component look up PactInvoiceView by type by reading
 * EditInvoicePaysModule.provideView. The get method and the static provideView share one path.
 */
package app.dagger.provider;

import app.contract.PactInvoiceContract;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Factory for the view held by EditInvoicePaysModule.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.sylatia.revenue.dagger.scope.ActivityScope")
public final  class EditInvoicePaysViewFactory implements Factory<PactInvoiceContract.PactInvoiceView> {
  public final EditInvoicePaysModule module;

  public EditInvoicePaysViewFactory(EditInvoicePaysModule module) {
    this.module = module;
  }

  public static EditInvoicePaysViewFactory create(EditInvoicePaysModule module) {
    return new EditInvoicePaysViewFactory(module);
  }

  /**
   * If the module's view field is null, this check throws NullPointerException during injection
   * rather than on first use of the view.
   */
  public static PactInvoiceContract.PactInvoiceView provideView(EditInvoicePaysModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideView());
  }

  @Override
  public PactInvoiceContract.PactInvoiceView  get() {
    return provideView(this.module);
  }
}
