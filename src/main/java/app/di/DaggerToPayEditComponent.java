/*
 * Wires EditToPrePayFeeActivity to an ExpendablePresenter. ToPayEditComponentBuilder collects a
 * ToPayEditModule and an AppComponent and builds a ToPayEditComponentImpl, exposed as
 * EditToPrePayFeeComponent. initialize creates a cached ExpendableView through
 * ToPayEditServiceModule.create with the module, and a ToPayEditPresenter fed by that view.
 * ToPayEditPresenterFactory then derives the ExpendablePresenter from the module and that
 * presenter, and inject hands it to the activity.
 */
package app.di;

import app.di2.AppComponent;
import app.contract.ExpendableContract.ExpendablePresenter;
import app.contract.ExpendableContract.ExpendableView;
import app.dagger.provider.ToPayEditModule;
import app.dagger.provider.ToPayEditPresenterFactory;
import app.dagger.provider.ToPayEditServiceModule;
import app.ui.base.MvpAppBaseActivityMembersInjector;
import com.sylatia.revenue.contract.presenter.ToPayEditPresenter;
import com.sylatia.revenue.contract.presenter.ToPayEditPresenter_Factory;
import com.sylatia.revenue.ui.newpay.EditToPrePayFeeActivity;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
public final class DaggerToPayEditComponent {
  public static ToPayEditComponentBuilder builder() {
    return new ToPayEditComponentBuilder();
  }

  public static final class ToPayEditComponentBuilder {
    public ToPayEditModule module;

    public AppComponent appComponent;

    public ToPayEditComponentBuilder() {}

    public ToPayEditComponentBuilder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public ToPayEditComponentBuilder toPayEditModule(ToPayEditModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Returns an EditToPrePayFeeComponent. A builder missing either the module or the AppComponent
     * raises an IllegalStateException here.
     */
    public EditToPrePayFeeComponent build() {
      Preconditions.checkBuilderRequirement(module, ToPayEditModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new ToPayEditComponentImpl(module, appComponent);
    }
  }

  public static final class ToPayEditComponentImpl implements EditToPrePayFeeComponent {
    public final ToPayEditComponentImpl self = this;

    public Provider<ExpendableView> provideViewProvider;

    public Provider<ToPayEditPresenter> toPayEditPresenterProvider;

    public Provider<ExpendablePresenter> providePresenterProvider;

    public ToPayEditComponentImpl(ToPayEditModule module, AppComponent appComponentParam) {

      initialize(module, appComponentParam);
    }

    /**
     * The view provider comes from ToPayEditServiceModule.create. It must be assigned before
     * ToPayEditPresenter_Factory reads it, and the presenter provider must be assigned before the
     * module binding. Each DoubleCheck caches its first result for this component's life.
     */
    @SuppressWarnings("unchecked")
    public final void initialize(
        final ToPayEditModule module, final AppComponent appComponentParam) {
      this.provideViewProvider =
          DoubleCheck.provider(ToPayEditServiceModule.create(module));
      this.toPayEditPresenterProvider =
          DoubleCheck.provider(ToPayEditPresenter_Factory.create(provideViewProvider));
      this.providePresenterProvider =
          DoubleCheck.provider(
              ToPayEditPresenterFactory.create(module, toPayEditPresenterProvider));
    }

    @Override
    public void inject(EditToPrePayFeeActivity activity) {
      injectEditToPrePayFeeActivity(activity);
    }

    /**
     * On the first call, the cached chain builds the view and both presenters; the activity passed
     * in is returned.
     */
    public final EditToPrePayFeeActivity injectEditToPrePayFeeActivity(
        EditToPrePayFeeActivity instance) {
      MvpAppBaseActivityMembersInjector.injectPresenter(
          instance, providePresenterProvider.get());
      return instance;
    }
  }
}
