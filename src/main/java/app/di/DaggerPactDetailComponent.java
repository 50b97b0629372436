/*
 * Connects PactDetailActivity to an ExpendPlanPresenter. The builder requires a PactDetailModule
 * and an AppComponent and produces a PactDetailComponentImpl. Its initialize wires a cached
 * ExpendPlanView from the module into a PactDetailPresenter, then passes that presenter provider,
 * with the module, to PactDetailPresenterFactory to get the ExpendPlanPresenter. inject reads that
 * provider and hands the result to the base activity injector.
 */
package app.di;

import app.di2.AppComponent;
import app.contract.ExpendPlanContract.ExpendPlanPresenter;
import app.contract.ExpendPlanContract.ExpendPlanView;
import app.dagger.provider.PactDetailModule;
import app.dagger.provider.PactDetailPresenterFactory;
import app.dagger.provider.PactDetailViewFactory;
import app.ui.base.MvpAppBaseActivityMembersInjector;
import com.sylatia.revenue.contract.presenter.PactDetailPresenter;
import com.sylatia.revenue.contract.presenter.PactDetailPresenter_Factory;
import com.sylatia.revenue.ui.payable.detail.PactDetailActivity;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
public final class DaggerPactDetailComponent {
  public static PactDetailComponentBuilder builder() {
    return new PactDetailComponentBuilder();
  }

  public static final class PactDetailComponentBuilder {
    public PactDetailModule module;

    public AppComponent appComponent;

    public PactDetailComponentBuilder() {}

    public PactDetailComponentBuilder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * A null module throws a NullPointerException here; calling the setter twice keeps only the
     * later module.
     */
    public PactDetailComponentBuilder pactDetailModule(PactDetailModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Both setters must run before this; otherwise an IllegalStateException stops construction.
     */
    public PactDetailComponent build() {
      Preconditions.checkBuilderRequirement(module, PactDetailModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new PactDetailComponentImpl(module, appComponent);
    }
  }

  public static final class PactDetailComponentImpl implements PactDetailComponent {
    public final PactDetailComponentImpl self = this;

    public Provider<ExpendPlanView> provideViewProvider;

    public Provider<PactDetailPresenter> pactDetailPresenterProvider;

    public Provider<ExpendPlanPresenter> providePresenterProvider;

    public PactDetailComponentImpl(PactDetailModule module, AppComponent appComponentParam) {

      initialize(module, appComponentParam);
    }

    /**
     * Assignment order follows the dependencies: view, then presenter, then module binding.
     * Because of DoubleCheck, if two activities were injected from one component, they would share
     * one ExpendPlanPresenter and one view.
     */
    @SuppressWarnings("unchecked")
    public final void initialize(
        final PactDetailModule module, final AppComponent appComponentParam) {
      this.provideViewProvider = DoubleCheck.provider(PactDetailViewFactory.create(module));
      this.pactDetailPresenterProvider =
          DoubleCheck.provider(PactDetailPresenter_Factory.create(provideViewProvider));
      this.providePresenterProvider =
          DoubleCheck.provider(
              PactDetailPresenterFactory.create(module, pactDetailPresenterProvider));
    }

    @Override
    public void inject(PactDetailActivity activity) {
      injectPactDetailActivity(activity);
    }

    /**
     * Hands the activity the ExpendPlanPresenter from the end of the chain and returns the same
     * instance.
     */
    public final PactDetailActivity injectPactDetailActivity(PactDetailActivity instance) {
      MvpAppBaseActivityMembersInjector.injectPresenter(
          instance, providePresenterProvider.get());
      return instance;
    }
  }
}
