/*
 * Lets a Dagger component look up ContractInvoiceView by type by wrapping
 * AttachmentsModule.provideView. The get method and the static provideView share one path.
 */
package app.dagger.provider;

import app.contract.ContractInvoiceContract;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Factory for the view held by AttachmentsModule.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.sylatia.revenue.dagger.scope.ActivityScope")
public final  class AttachmentsViewFactory implements Factory<ContractInvoiceContract.ContractInvoiceView> {
  public final AttachmentsModule module;

  public AttachmentsViewFactory(AttachmentsModule module) {
    this.module = module;
  }

  public static AttachmentsViewFactory create(AttachmentsModule module) {
    return new AttachmentsViewFactory(module);
  }

  /**
   * If the module returns null, Dagger's check throws NullPointerException, so a missing view
   * fails at injection rather than later on first use.
   */
  public static ContractInvoiceContract.ContractInvoiceView provideView(AttachmentsModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideView());
  }

  @Override
  public ContractInvoiceContract.ContractInvoiceView  get() {
    return provideView(this.module);
  }
}
