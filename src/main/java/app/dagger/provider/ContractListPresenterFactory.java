/*
 * Yields the ContractListActivePresenter binding as a Dagger Factory. Each get pulls a
 * ContractsListPresenter from presenterProvider and passes it through
 * ContractModule.providePresenter, which returns it unchanged. Unlike the activity factories, its
 * metadata names FragmentScope, matching the annotations on ContractModule; the class itself
 * caches nothing.
 */
package app.dagger.provider;

import app.contract.ContractListActiveContract;
import com.sylatia.revenue.contract.presenter.ContractsListPresenter;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Factory binding ContractsListPresenter to its contract interface through ContractModule.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.sylatia.revenue.dagger.scope.FragmentScope")
public final  class ContractListPresenterFactory implements Factory<ContractListActiveContract.ContractListActivePresenter>{
  public final ContractModule module;
  /**
   * It is asked on every get, so callers can receive distinct presenters unless the provider
   * caches.
   */
  public final Provider<ContractsListPresenter> presenterProvider;

  public ContractListPresenterFactory(ContractModule module,Provider<ContractsListPresenter> presenter) {
    this.module = module;
    this.presenterProvider=presenter;
  }

  public static ContractListPresenterFactory create(ContractModule module ,Provider<ContractsListPresenter> presenter) {
    return new ContractListPresenterFactory(module,presenter);
  }

  /**
   * A null returned by the module makes Dagger's check throw NullPointerException.
   */
  public static ContractListActiveContract.ContractListActivePresenter providePresenter(ContractModule module, ContractsListPresenter presenter) {
    return Preconditions.checkNotNullFromProvides(module.providePresenter(presenter));
  }

  @Override
  public ContractListActiveContract.ContractListActivePresenter  get() {
    return providePresenter(this.module,this.presenterProvider.get());
  }
}
