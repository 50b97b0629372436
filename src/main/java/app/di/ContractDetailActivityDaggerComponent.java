/*
 * Builds ContractDetailComponent instances and injects a presenter into ContractDetailActivity. A
 * Builder collects a ContractsDetailModule and an AppComponent, and build refuses to continue
 * unless both were supplied. The implementation wires three memoized providers into a chain. The
 * module supplies the view, the view feeds the concrete ContractsDetailPresenter, and the module
 * then exposes that presenter under the contract's presenter interface. inject pulls from the end
 * of that chain and hands the presenter to the activity's base-class member injector.
 */
package app.di;

import app.di2.AppComponent;
import app.contract.ReceiverPlanContract;
import app.dagger.provider.ContractsDetailModule;
import app.dagger.provider.ContractsDetailPresenterFactory;
import app.dagger.provider.ContractsDetailViewFactory;
import app.ui.base.MvpAppBaseActivityMembersInjector;
import com.sylatia.revenue.contract.presenter.ContractsDetailPresenter;
import com.sylatia.revenue.contract.presenter.ContractsDetailPresenter_Factory;
import com.sylatia.revenue.ui.contracts.ContractDetailActivity;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
public final class ContractDetailActivityDaggerComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private ContractsDetailModule module;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Throws IllegalStateException if either setter was skipped, so a half-configured builder
     * never yields a component.
     */
    public ContractDetailComponent build() {
      Preconditions.checkBuilderRequirement(module, ContractsDetailModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new ContractDetailActivityComponentImpl(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder contractsDetailModule(ContractsDetailModule module) {
      // A null module is rejected here with NullPointerException, at the setter rather than later
      // inside build.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }

  private static final class ContractDetailActivityComponentImpl
      implements ContractDetailComponent {
    private final ContractDetailActivityComponentImpl contractDetailActivityComponentImpl = this;

    private Provider<ReceiverPlanContract.ReceiverPlanView> contractDetailViewProvider;

    private Provider<ContractsDetailPresenter> contractsDetailPresenterProvider;

    private Provider<ReceiverPlanContract.ReceiverPlanPresenter> getContractsDetailPresenterProvider;

    private ContractDetailActivityComponentImpl(Builder builder) {

      initialize(builder);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

      // Order matters because each factory captures the provider field assigned just above it, and
      // swapping lines would give it a null provider. DoubleCheck memoizes, so one component hands
      // out one view and one presenter for its whole lifetime.
      this.contractDetailViewProvider = DoubleCheck.provider(ContractsDetailViewFactory.create(builder.module));

      this.contractsDetailPresenterProvider = DoubleCheck.provider(ContractsDetailPresenter_Factory.create(contractDetailViewProvider));

      this.getContractsDetailPresenterProvider = DoubleCheck.provider(ContractsDetailPresenterFactory.create(builder.module, contractsDetailPresenterProvider));
    }

    @Override
    public void inject(ContractDetailActivity contractDetailActivity) {
      injectContractDetailActivity(contractDetailActivity);
    }

    private ContractDetailActivity injectContractDetailActivity(ContractDetailActivity instance) {
      // Every inject on the same component receives the same memoized presenter; a new component
      // is needed to get a new one.
      MvpAppBaseActivityMembersInjector.injectPresenter(instance, getContractsDetailPresenterProvider.get());
      return instance;
    }
  }
}
