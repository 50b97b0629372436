/*
 * Gives PayListActivity its ExpendPresenter. The builder takes a PayListModule and an
 * AppComponent, null-checking each, and build returns a PayListComponentImpl. There, initialize
 * chains three memoized providers: an ExpendView from the module, a PayListPresenter constructed
 * with it, and the ExpendPresenter the module yields from it. inject passes the last one to the
 * swipe-refresh activity injector.
 */
package app.di;

import app.di2.AppComponent;
import app.contract.ExpendContract.ExpendPresenter;
import app.contract.ExpendContract.ExpendView;
import app.dagger.provider.PayListModule;
import app.dagger.provider.PayListPresenterFactory;
import app.dagger.provider.PayListViewFactory;
import app.ui.base.MvpAppBaseSwipeRefreshActivityMembersInjector;
import com.sylatia.revenue.contract.presenter.PayListPresenter;
import com.sylatia.revenue.contract.presenter.PayListPresenter_Factory;
import com.sylatia.revenue.ui.newpay.PayListActivity;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
public final class DaggerPayListComponent {
  public static PayListComponentBuilder builder() {
    return new PayListComponentBuilder();
  }

  public static final class PayListComponentBuilder {
    public PayListModule module;

    public AppComponent appComponent;

    public PayListComponentBuilder() {}

    public PayListComponentBuilder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public PayListComponentBuilder payListModule(PayListModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Each required input is checked before construction, so a skipped setter fails with an
     * IllegalStateException rather than a null inside initialize.
     */
    public PayListComponent build() {
      Preconditions.checkBuilderRequirement(module, PayListModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new PayListComponentImpl(module, appComponent);
    }
  }

  public static final class PayListComponentImpl implements PayListComponent {
    public final PayListComponentImpl self = this;

    public Provider<ExpendView> provideViewProvider;

    public Provider<PayListPresenter> payListPresenterProvider;

    public Provider<ExpendPresenter> providePresenterProvider;

    public PayListComponentImpl(PayListModule module, AppComponent appComponentParam) {

      initialize(module, appComponentParam);
    }

    /**
     * Each factory takes the provider assigned just before it, which fixes the order. DoubleCheck
     * means one ExpendView and one PayListPresenter per component, however often the presenter is
     * requested.
     */
    @SuppressWarnings("unchecked")
    public final void initialize(
        final PayListModule module, final AppComponent appComponentParam) {
      this.provideViewProvider = DoubleCheck.provider(PayListViewFactory.create(module));
      this.payListPresenterProvider =
          DoubleCheck.provider(PayListPresenter_Factory.create(provideViewProvider));
      this.providePresenterProvider =
          DoubleCheck.provider(
              PayListPresenterFactory.create(module, payListPresenterProvider));
    }

    @Override
    public void inject(PayListActivity activity) {
      injectPayListActivity(activity);
    }

    /**
     * The first get here builds the whole chain, and later gets reuse it; the same activity
     * instance passed in is returned.
     */
    public final PayListActivity injectPayListActivity(PayListActivity instance) {
      MvpAppBaseSwipeRefreshActivityMembersInjector.injectPresenter(
          instance, providePresenterProvider.get());
      return instance;
    }
  }
}
