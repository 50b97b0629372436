/*
 * Builds the component that injects ReceiveMainFragment with a ContractStatisticChartPresenter.
 * ReceiveMainModule alone supplies the view, through HomeSecondaryViewFactory, and the adaptation
 * of HomePresenter to the contract type, through HomePresenterFactory. initialize chains three
 * cached providers, and inject uses only the last, so everything is created on the first injection
 * and reused afterwards.
 */
package app.di;

import app.contract.ContractStatisticChartContract;
import app.dagger.provider.HomePresenterFactory;
import app.dagger.provider.HomeSecondaryViewFactory;
import app.dagger.provider.ReceiveMainModule;
import app.ui.base.MvpAppBaseFragmentMembersInjector;
import com.sylatia.revenue.contract.presenter.HomePresenter;
import com.sylatia.revenue.contract.presenter.HomePresenter_Factory;
import com.sylatia.revenue.ui.fragment.ReceiveMainFragment;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Fragment component for ReceiveMainFragment; it needs only ReceiveMainModule.
 */
@DaggerGenerated
public final class DaggerReceiveMainFragmentDaggerComponent {
  /**
   * Each call gives a new Builder, and components from different builders share no instances.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Required by build. It is passed to both the view factory and the presenter adapter.
     */
    private ReceiveMainModule module;

    private Builder() {
    }

    public ReceiveMainComponent build() {
      // Throws if the module is unset.
      Preconditions.checkBuilderRequirement(module, ReceiveMainModule.class);
      return new ReceiveMainFragmentComponentImpl(this);
    }

    public Builder receiveMainModule(ReceiveMainModule module) {
      // Null is refused at once.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }

  /**
   * A new Impl per build call, which owns the cached view and presenters for its lifetime.
   */
  private static final class ReceiveMainFragmentComponentImpl
      implements ReceiveMainComponent {
    /**
     * Self-reference, unused.
     */
    private final ReceiveMainFragmentComponentImpl receiveMainFragmentComponentImpl = this;

    private Provider<ContractStatisticChartContract.ContractStatisticChartView> homeSecondViewProvider;

    private Provider<HomePresenter> homePresenterProvider;

    /**
     * The only provider inject reads; its first get pulls the cached view and HomePresenter
     * through the chain.
     */
    private Provider<ContractStatisticChartContract.ContractStatisticChartPresenter> getHomePresenterProvider;

    private ReceiveMainFragmentComponentImpl(Builder builder) {

      // Assigns every provider before the constructor returns, so inject always finds them set.
      initialize(builder);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

      // Cached, so one view backs the presenter.
      this.homeSecondViewProvider = DoubleCheck.provider(HomeSecondaryViewFactory.create(builder.module));

      // Must follow the view provider, which it captures.
      this.homePresenterProvider = DoubleCheck.provider(HomePresenter_Factory.create(homeSecondViewProvider));

      // The module exposes HomePresenter as ContractStatisticChartPresenter; it is single per
      // component.
      this.getHomePresenterProvider = DoubleCheck.provider(HomePresenterFactory.create(builder.module, homePresenterProvider));
    }

    @Override
    public void inject(ReceiveMainFragment receiveMainFragment) {
      injectReceiveMainFragment(receiveMainFragment);
    }

    private ReceiveMainFragment injectReceiveMainFragment(ReceiveMainFragment instance) {
      // Repeated injection reuses one presenter.
      MvpAppBaseFragmentMembersInjector.injectPresenter(instance, getHomePresenterProvider.get());
      return instance;
    }
  }
}
