/*
 * Dagger factory producing the ContractListPresenter: get() fetches an EditContractPresenter from
 * its provider, routes it through EditContractModule.providePresenter, then null-checks the
 * result. The factory holds only the module and the provider, both final, and keeps no instance of
 * its own, so each get() goes back to the provider.
 */
package app.dagger.provider;

import app.contract.ContractListContract;
import com.sylatia.revenue.contract.presenter.EditContractPresenter;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.sylatia.revenue.dagger.scope.FragmentScope")
public final  class EditContractPresenterFactory implements Factory<ContractListContract.ContractListPresenter> {
  public final EditContractModule module;
  public final Provider<EditContractPresenter> presenterProvider;

  public EditContractPresenterFactory(EditContractModule module,Provider<EditContractPresenter> presenter) {
    this.module = module;
    this.presenterProvider=presenter;
  }

  public static EditContractPresenterFactory create(EditContractModule module,Provider<EditContractPresenter> presenter) {
    return new EditContractPresenterFactory(module,presenter);
  }

  public static ContractListContract.ContractListPresenter providePresenter(EditContractModule module, EditContractPresenter presenter) {
    // NullPointerException is thrown if the module hands back null; with the shown module that
    // happens only when the provider itself yielded null.
    return Preconditions.checkNotNullFromProvides(module.providePresenter(presenter));
  }

  @Override
  public ContractListContract.ContractListPresenter get() {
    return providePresenter(this.module,this.presenterProvider.get());
  }
}
