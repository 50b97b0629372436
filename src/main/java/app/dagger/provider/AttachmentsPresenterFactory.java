/*
 * Dagger factory behind AttachmentsModule.providePresenter. On each get it takes an
 * AttachmentsPresenter from the provider, passes it through the module to obtain it as the
 * contract presenter type, and rejects a null result. The module and provider are fixed at
 * construction through create or the constructor.
 */
package app.dagger.provider;

import app.contract.ContractInvoiceContract;
import com.sylatia.revenue.contract.presenter.AttachmentsPresenter;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Factory binding AttachmentsPresenter to its contract interface through AttachmentsModule.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.sylatia.revenue.dagger.scope.ActivityScope")
public final  class AttachmentsPresenterFactory implements Factory<ContractInvoiceContract.ContractInvoicePresenter>{
  public final AttachmentsModule module;
  public final Provider<AttachmentsPresenter> presenterProvider;

  public AttachmentsPresenterFactory(AttachmentsModule module,Provider<AttachmentsPresenter> presenter) {
    this.module = module;
    this.presenterProvider=presenter;
  }

  public static AttachmentsPresenterFactory create(AttachmentsModule module ,Provider<AttachmentsPresenter> presenter) {
    return new AttachmentsPresenterFactory(module,presenter);
  }

  public static ContractInvoiceContract.ContractInvoicePresenter providePresenter(AttachmentsModule module, AttachmentsPresenter presenter) {
    // Throws a NullPointerException when the module method returns null.
    return Preconditions.checkNotNullFromProvides(module.providePresenter(presenter));
  }

  @Override
  public ContractInvoiceContract.ContractInvoicePresenter  get() {
    // Asks the provider on every call and caches nothing itself, so any sharing of one presenter
    // comes from whatever wraps this factory.
    return providePresenter(this.module,this.presenterProvider.get());
  }
}
