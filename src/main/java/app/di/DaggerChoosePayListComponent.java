/*
 * Supplies ChoosePayListActivity with a PactListPresenter. The builder gathers a
 * ChoosePayListModule and an AppComponent, and build checks that both are present before
 * constructing ChoosePayListComponentImpl. In initialize, that impl chains cached providers from a
 * PactListView, through a ChoosePayListPresenter built on it, to the PactListPresenter that the
 * module returns for it. inject passes that presenter through the swipe-refresh activity injector.
 */
package app.di;

import app.di2.AppComponent;
import app.contract.PactListContract.PactListPresenter;
import app.contract.PactListContract.PactListView;
import app.dagger.provider.ChoosePayListModule;
import app.dagger.provider.ChoosePayListPresenterFactory;
import app.dagger.provider.ChoosePayListViewFactory;
import app.ui.base.MvpAppBaseSwipeRefreshActivityMembersInjector;
import com.sylatia.revenue.contract.presenter.ChoosePayListPresenter;
import com.sylatia.revenue.contract.presenter.ChoosePayListPresenter_Factory;
import com.sylatia.revenue.ui.newpay.ChoosePayListActivity;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
public final class DaggerChoosePayListComponent {
  public static ChoosePayListComponentBuilder builder() {
    return new ChoosePayListComponentBuilder();
  }

  public static final class ChoosePayListComponentBuilder {
    public ChoosePayListModule module;

    public AppComponent appComponent;

    public ChoosePayListComponentBuilder() {}

    /**
     * Passing null throws a NullPointerException immediately, so the error surfaces at the call
     * site instead of at build.
     */
    public ChoosePayListComponentBuilder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public ChoosePayListComponentBuilder choosePayListModule(ChoosePayListModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public ChoosePayListComponent build() {
      Preconditions.checkBuilderRequirement(module, ChoosePayListModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new ChoosePayListComponentImpl(module, appComponent);
    }
  }

  public static final class ChoosePayListComponentImpl implements ChoosePayListComponent {
    public final ChoosePayListComponentImpl self = this;

    public Provider<PactListView> provideViewProvider;

    public Provider<ChoosePayListPresenter> choosePayListPresenterProvider;

    public Provider<PactListPresenter> providePresenterProvider;

    public ChoosePayListComponentImpl(
        ChoosePayListModule module, AppComponent appComponentParam) {

      initialize(module, appComponentParam);
    }

    /**
     * Each DoubleCheck wrapper memoizes, so within one component the view, the
     * ChoosePayListPresenter and the PactListPresenter are each created once. The assignments run
     * in dependency order because every factory receives the provider set on the line above.
     */
    @SuppressWarnings("unchecked")
    public final void initialize(
        final ChoosePayListModule module, final AppComponent appComponentParam) {
      this.provideViewProvider = DoubleCheck.provider(ChoosePayListViewFactory.create(module));
      this.choosePayListPresenterProvider =
          DoubleCheck.provider(ChoosePayListPresenter_Factory.create(provideViewProvider));
      this.providePresenterProvider =
          DoubleCheck.provider(
              ChoosePayListPresenterFactory.create(module, choosePayListPresenterProvider));
    }

    @Override
    public void inject(ChoosePayListActivity activity) {
      injectChoosePayListActivity(activity);
    }

    /**
     * Uses the swipe-refresh base injector rather than the plain activity one; the presenter comes
     * from the last provider in the chain.
     */
    public final ChoosePayListActivity injectChoosePayListActivity(ChoosePayListActivity instance) {
      MvpAppBaseSwipeRefreshActivityMembersInjector.injectPresenter(
          instance, providePresenterProvider.get());
      return instance;
    }
  }
}
