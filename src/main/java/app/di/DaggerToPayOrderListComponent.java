/*
 * Builds the graph for the to-pay order list fragment from a single module, with no app component
 * involved. build() checks that the module was supplied. The component then chains three cached
 * providers: a view from the module, a presenter from that view, and a contract presenter from the
 * module and presenter. inject() places that contract presenter on the fragment through the
 * swipe-refresh fragment members injector.
 */
package app.di;

import app.contract.PactListSimpleContract;
import app.dagger.provider.PayTypeViewFactory;
import app.dagger.provider.ToPayListModule;
import app.dagger.provider.ToPayListPresenterFactory;
import app.ui.base.MvpAppBaseSwipeRefreshFragmentMembersInjector;
import com.sylatia.revenue.contract.presenter.ToPayListPresenter;
import com.sylatia.revenue.contract.presenter.ToPayListPresenter_Factory;
import com.sylatia.revenue.ui.newpay.ToPayOrderListFragment;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
public final class DaggerToPayOrderListComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    public ToPayListModule toPayListModule;

    public Builder() {
    }

    public Builder toPayListModule(ToPayListModule module) {
      this.toPayListModule = Preconditions.checkNotNull(module);
      return this;
    }

    public ToPayOrderListFragmentComponent build() {
      // An unset module makes checkBuilderRequirement throw IllegalStateException; setting null
      // was already refused by the setter.
      Preconditions.checkBuilderRequirement(toPayListModule, ToPayListModule.class);
      return new ToPayOrderListComponentImpl(toPayListModule);
    }
  }

  public static final class ToPayOrderListComponentImpl implements ToPayOrderListFragmentComponent {
    public final ToPayOrderListComponentImpl self;

    public Provider<PactListSimpleContract.PactListSimpleView> apiProvider;

    public Provider<ToPayListPresenter> presenterProvider;

    public Provider<PactListSimpleContract.PactListSimplePresenter> activityInjectorProvider;

    public ToPayOrderListComponentImpl(ToPayListModule toPayListModule) {
      this.self = this;
      initialize(toPayListModule);
    }

    @SuppressWarnings("unchecked")
    public final void initialize(ToPayListModule toPayListModule) {
      // Each provider is cached per component instance by DoubleCheck. Each create() captures the
      // provider assigned on the previous line, so these lines must stay in this order.
      this.apiProvider = DoubleCheck.provider(PayTypeViewFactory.create(toPayListModule));
      this.presenterProvider = DoubleCheck.provider(ToPayListPresenter_Factory.create(apiProvider));
      this.activityInjectorProvider = DoubleCheck.provider(ToPayListPresenterFactory.create(toPayListModule, presenterProvider));
    }

    @Override
    public void inject(ToPayOrderListFragment fragment) {
      injectFragment(fragment);
    }

    public final ToPayOrderListFragment injectFragment(ToPayOrderListFragment instance) {
      // The first get() creates the view, presenter and contract presenter in sequence. Fragments
      // injected by the same component instance share them.
      MvpAppBaseSwipeRefreshFragmentMembersInjector.injectPresenter(instance, activityInjectorProvider.get());
      return instance;
    }
  }
}
