/*
 * Creates ToPayOrderListComponent instances and injects a presenter into ToPayOrderListActivity.
 * The Builder takes a ToPayOrderListModule through module and an AppComponent, and build demands
 * both. The implementation chains three memoized providers. The module gives a ToPayDetailView,
 * ToPayOrderListPresenter is built on that view, and the module exposes it as
 * ToPayDetailPresenter2. inject hands the presenter to the swipe-refresh activity base injector.
 */
package app.di;

import app.di2.AppComponent;
import app.contract.ToPayDetailContract;
import app.dagger.provider.ToPayOrderListModule;
import app.dagger.provider.ToPayOrderListPresenterFactory;
import app.dagger.provider.ToPayOrderListViewFactory;
import app.ui.base.MvpAppBaseSwipeRefreshActivityMembersInjector;
import com.sylatia.revenue.contract.presenter.ToPayOrderListPresenter;
import com.sylatia.revenue.contract.presenter.ToPayOrderListPresenter_Factory;
import com.sylatia.revenue.ui.newpay.ToPayOrderListActivity;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
public final class ToPayOrderListActivityDaggerComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private ToPayOrderListModule module;

    private AppComponent appComponent;

    private Builder() {
    }

    public ToPayOrderListComponent build() {
      // Throws IllegalStateException if module or appComponent was not supplied, so build never
      // produces a partly configured component.
      Preconditions.checkBuilderRequirement(module, ToPayOrderListModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new ToPayOrderListActivityComponentImpl(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder module(ToPayOrderListModule module) {
      // Null is refused here with NullPointerException, at the point where the caller passed it.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }

  private static final class ToPayOrderListActivityComponentImpl
      implements ToPayOrderListComponent {
    private final ToPayOrderListActivityComponentImpl toPayOrderListActivityComponentImpl = this;

    private Provider<ToPayDetailContract.ToPayDetailView> toPayOrderListViewProvider;

    private Provider<ToPayOrderListPresenter> toPayOrderListPresenterProvider;

    private Provider<ToPayDetailContract.ToPayDetailPresenter2> getToPayOrderListPresenterProvider;

    private ToPayOrderListActivityComponentImpl(Builder builder) {

      initialize(builder);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

      // Providers are created in dependency order, since each factory captures the provider field
      // assigned just before it; out of order, a factory would capture null. DoubleCheck makes
      // each provider return one cached instance per component.
      this.toPayOrderListViewProvider = DoubleCheck.provider(ToPayOrderListViewFactory.create(builder.module));

      this.toPayOrderListPresenterProvider = DoubleCheck.provider(ToPayOrderListPresenter_Factory.create(toPayOrderListViewProvider));

      this.getToPayOrderListPresenterProvider = DoubleCheck.provider(ToPayOrderListPresenterFactory.create(builder.module, toPayOrderListPresenterProvider));
    }

    @Override
    public void inject(ToPayOrderListActivity toPayOrderListActivity) {
      injectToPayOrderListActivity(toPayOrderListActivity);
    }

    private ToPayOrderListActivity injectToPayOrderListActivity(ToPayOrderListActivity instance) {
      // The presenter comes from the cached provider, so all injections through one component
      // share a single presenter.
      MvpAppBaseSwipeRefreshActivityMembersInjector.injectPresenter(instance, getToPayOrderListPresenterProvider.get());
      return instance;
    }
  }
}
