/*
 * Creates ContractListFragmentComponent instances and injects a list presenter into
 * ContractListFragment. The Builder needs only a ContractModule, and build fails if it was not
 * set. Inside, three memoized providers form a chain. It runs from the view the module supplies,
 * through the concrete ContractsListPresenter, to the module's mapping of that presenter onto the
 * contract's presenter interface. inject passes the chain's result to the swipe-refresh fragment
 * base injector.
 */
package app.di;

import app.contract.ContractListActiveContract;
import app.dagger.provider.ComponentViewFactory;
import app.dagger.provider.ContractListPresenterFactory;
import app.dagger.provider.ContractModule;
import app.ui.base.MvpAppBaseSwipeRefreshFragmentMembersInjector;
import com.sylatia.revenue.contract.presenter.ContractsListPresenter;
import com.sylatia.revenue.contract.presenter.ContractsListPresenter_Factory;
import com.sylatia.revenue.ui.fragment.ContractListFragment;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
public final class ContractListFragmentDaggerComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private ContractModule module;

    private Builder() {
    }

    public ContractListFragmentComponent build() {
      // Throws IllegalStateException when contractModule was never called, so no component exists
      // without its module.
      Preconditions.checkBuilderRequirement(module, ContractModule.class);
      return new ContractListFragmentComponentImpl(this);
    }

    public Builder contractModule(ContractModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }

  private static final class ContractListFragmentComponentImpl
      implements ContractListFragmentComponent {
    private final ContractListFragmentComponentImpl contractListFragmentComponentImpl = this;

    private Provider<ContractListActiveContract.ContractListActiveView> componentViewProvider;

    private Provider<ContractsListPresenter> contractsListPresenterProvider;

    private Provider<ContractListActiveContract.ContractListActivePresenter> getContractsListPresenterProvider;

    private ContractListFragmentComponentImpl(Builder builder) {

      initialize(builder);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

      // Providers are built in dependency order because each factory captures the field set just
      // above. Memoization keeps one view and one presenter per component.
      this.componentViewProvider = DoubleCheck.provider(ComponentViewFactory.create(builder.module));

      this.contractsListPresenterProvider = DoubleCheck.provider(ContractsListPresenter_Factory.create(componentViewProvider));

      this.getContractsListPresenterProvider = DoubleCheck.provider(ContractListPresenterFactory.create(builder.module, contractsListPresenterProvider));
    }

    @Override
    public void inject(ContractListFragment contractListFragment) {
      injectContractListFragment(contractListFragment);
    }

    private ContractListFragment injectContractListFragment(ContractListFragment instance) {
      // Repeated injection through one component reuses the same presenter instance.
      MvpAppBaseSwipeRefreshFragmentMembersInjector.injectPresenter(instance, getContractsListPresenterProvider.get());
      return instance;
    }
  }
}
