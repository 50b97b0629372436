/*
 * Creates PayListUnitComponent instances and injects a presenter into PayListUnitActivity. The
 * Builder requires both a PayUnitModule and an AppComponent before build will construct anything.
 * Three memoized providers are chained. The module gives a PayUnitView, PayUnitPresenter is
 * created around that view, and the module then exposes it as PayUnitPresenter2. inject hands the
 * result to the swipe-refresh activity base injector.
 */
package app.di;

import app.di2.AppComponent;
import app.contract.PayUnitContract;
import app.dagger.provider.PayUnitModule;
import app.dagger.provider.PayUnitPresenterFactory;
import app.dagger.provider.PayUnitViewFactory;
import app.ui.base.MvpAppBaseSwipeRefreshActivityMembersInjector;
import com.sylatia.revenue.contract.presenter.PayUnitPresenter;
import com.sylatia.revenue.contract.presenter.PayUnitPresenter_Factory;
import com.sylatia.revenue.ui.pay.PayListUnitActivity;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
public final class PayListUnitDaggerComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private PayUnitModule module;

    private AppComponent appComponent;

    private Builder() {
    }

    public PayListUnitComponent build() {
      // Throws IllegalStateException if payUnitModule or appComponent was never called.
      Preconditions.checkBuilderRequirement(module, PayUnitModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new PayListUnitComponentImpl(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder payUnitModule(PayUnitModule module) {
      // Rejects null with NullPointerException at the setter, keeping build's checks limited to
      // values that were never set.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }

  private static final class PayListUnitComponentImpl
      implements PayListUnitComponent {
    private final PayListUnitComponentImpl payListUnitComponentImpl = this;

    private Provider<PayUnitContract.PayUnitView> payUnitViewProvider;

    private Provider<PayUnitPresenter> payUnitPresenterProvider;

    private Provider<PayUnitContract.PayUnitPresenter2> getPayUnitPresenterProvider;

    private PayListUnitComponentImpl(Builder builder) {

      initialize(builder);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

      // Each provider depends on the one assigned before it, so this order is required; reversing
      // it would pass a null provider into the next factory. DoubleCheck caches the first result,
      // giving one view and one presenter per component.
      this.payUnitViewProvider = DoubleCheck.provider(PayUnitViewFactory.create(builder.module));

      this.payUnitPresenterProvider = DoubleCheck.provider(PayUnitPresenter_Factory.create(payUnitViewProvider));

      this.getPayUnitPresenterProvider = DoubleCheck.provider(PayUnitPresenterFactory.create(builder.module, payUnitPresenterProvider));
    }

    @Override
    public void inject(PayListUnitActivity payListUnitActivity) {
      injectPayListUnitActivity(payListUnitActivity);
    }

    private PayListUnitActivity injectPayListUnitActivity(PayListUnitActivity instance) {
      // Because the provider is memoized, injecting several times through one component always
      // yields the same presenter.
      MvpAppBaseSwipeRefreshActivityMembersInjector.injectPresenter(instance, getPayUnitPresenterProvider.get());
      return instance;
    }
  }
}
