/*
 * Produces the graph for the pay-order list screen. The Builder gathers a module and an app
 * component and checks both in build(). The component links three cached providers: a view from
 * the module, a presenter from that view, and a contract presenter from the module and presenter.
 * inject() sets that contract presenter on the activity through the swipe-refresh activity members
 * injector.
 */
package app.di;

import app.contract.ToPayContract;
import app.dagger.provider.PayOrderListModule;
import app.dagger.provider.PayOrderListPresenterFactory;
import app.dagger.provider.PayOrderListViewFactory;
import app.ui.base.MvpAppBaseSwipeRefreshActivityMembersInjector;
import com.sylatia.revenue.contract.presenter.PayOrderListPresenter;
import com.sylatia.revenue.contract.presenter.PayOrderListPresenter_Factory;
import com.sylatia.revenue.ui.newpay.PayOrderListActivity;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import app.di2.AppComponent;

@DaggerGenerated
public final class DaggerPayOrderListComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    public PayOrderListModule payOrderListModule;

    public AppComponent appComponent;

    public Builder() {
    }

    public Builder payOrderListModule(PayOrderListModule module) {
      // Throws NullPointerException at once on null, so the error points at the caller that passed
      // it.
      this.payOrderListModule = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public PayOrderListComponent build() {
      // Both values are mandatory; an unset one makes checkBuilderRequirement throw
      // IllegalStateException naming the missing class.
      Preconditions.checkBuilderRequirement(payOrderListModule, PayOrderListModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new PayOrderListComponentImpl(payOrderListModule, appComponent);
    }
  }

  public static final class PayOrderListComponentImpl implements PayOrderListComponent {
    public final PayOrderListComponentImpl self;

    public Provider<ToPayContract.ToPayView> apiProvider;

    public Provider<PayOrderListPresenter> presenterProvider;

    public Provider<ToPayContract.ToPayPresenter> activityInjectorProvider;

    public PayOrderListComponentImpl(PayOrderListModule payOrderListModule,
        AppComponent appComponent) {
      this.self = this;
      initialize(payOrderListModule, appComponent);
    }

    @SuppressWarnings("unchecked")
    public final void initialize(PayOrderListModule payOrderListModule, AppComponent appComponent) {
      // DoubleCheck makes each factory run at most once per component instance. The line order is
      // part of the rule, because each create() captures the provider from the previous line, and
      // a reordered line would capture null.
      this.apiProvider = DoubleCheck.provider(PayOrderListViewFactory.create(payOrderListModule));
      this.presenterProvider = DoubleCheck.provider(PayOrderListPresenter_Factory.create(apiProvider));
      this.activityInjectorProvider = DoubleCheck.provider(PayOrderListPresenterFactory.create(payOrderListModule, presenterProvider));
    }

    @Override
    public void inject(PayOrderListActivity activity) {
      injectActivity(activity);
    }

    public final PayOrderListActivity injectActivity(PayOrderListActivity instance) {
      // The swipe-refresh injector is used here rather than the plain activity injector. The first
      // get() builds the full chain, and later injections through this component reuse it.
      MvpAppBaseSwipeRefreshActivityMembersInjector.injectPresenter(instance, activityInjectorProvider.get());
      return instance;
    }
  }
}
