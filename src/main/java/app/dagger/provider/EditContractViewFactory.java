/*
 * Dagger factory for ContractListView that reads the view out of EditContractModule on each get()
 * and refuses null. Its scope metadata names FragmentScope, matching the module method's
 * annotation.
 */
package app.dagger.provider;

import app.contract.ContractListContract;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.sylatia.revenue.dagger.scope.FragmentScope")
public final  class EditContractViewFactory implements Factory<ContractListContract.ContractListView> {
  public final EditContractModule module;

  public EditContractViewFactory(EditContractModule module) {
    this.module = module;
  }

  public static EditContractViewFactory create(EditContractModule module) {
    return new EditContractViewFactory(module);
  }

  public static ContractListContract.ContractListView provideView(EditContractModule module) {
    // The module keeps the view in a public mutable field, so this returns whatever that field
    // holds at the moment of the call.
    return Preconditions.checkNotNullFromProvides(module.provideView());
  }

  @Override
  public ContractListContract.ContractListView  get() {
    return provideView(this.module);
  }
}
