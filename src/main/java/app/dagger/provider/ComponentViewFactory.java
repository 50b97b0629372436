/*
 * Dagger factory that yields the ContractListActiveView by asking a ContractModule for it on every
 * get() call. It keeps no result of its own, and its scope metadata names FragmentScope.
 */
package app.dagger.provider;

import app.contract.ContractListActiveContract;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.sylatia.revenue.dagger.scope.FragmentScope")
public final  class ComponentViewFactory implements Factory<ContractListActiveContract.ContractListActiveView> {
  public final ContractModule component;

  public ComponentViewFactory(ContractModule com) {
    this.component=com;
  }

  public static ComponentViewFactory create(ContractModule component) {
    return new ComponentViewFactory(component);
  }

  public static ContractListActiveContract.ContractListActiveView provideView(ContractModule component) {
    // checkNotNullFromProvides throws NullPointerException when the module's provideView returns
    // null, so the failure shows up at injection time instead of later in the screen.
    return Preconditions.checkNotNullFromProvides(component.provideView());
  }

  @Override
  public ContractListActiveContract.ContractListActiveView  get() {
    return provideView(this.component);
  }
}
