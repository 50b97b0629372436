/*
 * Wires BindPhoneActivity to its presenter. BindPhoneComponentBuilder takes a BindPhoneModule and
 * an AppComponent, null-checking each, and build creates a BindPhoneComponentImpl. Its initialize
 * links three cached providers: a LoginView from ActivityViewFactory, a BindPhonePresenter made
 * with that view, and the LoginPresenter2 that BindPhonePresenterFactory gets from the module and
 * that presenter. inject then passes the LoginPresenter2 to the activity.
 */
package app.di;

import app.di2.AppComponent;
import app.contract.LoginContract.LoginPresenter2;
import app.contract.LoginContract.LoginView;
import app.dagger.provider.ActivityViewFactory;
import app.dagger.provider.BindPhoneModule;
import app.dagger.provider.BindPhonePresenterFactory;
import app.ui.base.MvpAppBaseActivityMembersInjector;
import com.sylatia.revenue.contract.presenter.BindPhonePresenter;
import com.sylatia.revenue.contract.presenter.BindPhonePresenter_Factory;
import com.sylatia.revenue.ui.user.BindPhoneActivity;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
public final class DaggerBindPhoneComponent {
  public static BindPhoneComponentBuilder builder() {
    return new BindPhoneComponentBuilder();
  }

  public static final class BindPhoneComponentImpl implements BindPhoneComponent {
    public final BindPhoneComponentImpl self = this;

    public Provider<LoginView> activityViewProvider;

    public Provider<BindPhonePresenter> bindPhonePresenterProvider;

    public Provider<LoginPresenter2> providePresenterProvider;

    public BindPhoneComponentImpl(BindPhoneModule module, AppComponent appComponentParam) {

      initialize(module, appComponentParam);
    }

    /**
     * The view provider is assigned first because the presenter factory captures it, and the
     * presenter provider must exist before the module binding wraps it. DoubleCheck makes each one
     * create its object once per component.
     */
    @SuppressWarnings("unchecked")
    public final void initialize(
        final BindPhoneModule module, final AppComponent appComponentParam) {
      this.activityViewProvider = DoubleCheck.provider(ActivityViewFactory.create(module));
      this.bindPhonePresenterProvider =
          DoubleCheck.provider(BindPhonePresenter_Factory.create(activityViewProvider));
      this.providePresenterProvider =
          DoubleCheck.provider(
              BindPhonePresenterFactory.create(module, bindPhonePresenterProvider));
    }

    @Override
    public void inject(BindPhoneActivity activity) {
      injectBindPhoneActivity(activity);
    }

    /**
     * The first call here triggers the whole chain: view, then BindPhonePresenter, then
     * LoginPresenter2. Later calls reuse those objects.
     */
    public final BindPhoneActivity injectBindPhoneActivity(BindPhoneActivity instance) {
      MvpAppBaseActivityMembersInjector.injectPresenter(
          instance, providePresenterProvider.get());
      return instance;
    }
  }

  public static final class BindPhoneComponentBuilder {
    public BindPhoneModule module;

    public AppComponent appComponent;

    public BindPhoneComponentBuilder() {}

    public BindPhoneComponentBuilder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public BindPhoneComponentBuilder bindPhoneModule(BindPhoneModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Fails with an IllegalStateException if bindPhoneModule or appComponent was never called.
     */
    public BindPhoneComponent build() {
      Preconditions.checkBuilderRequirement(module, BindPhoneModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new BindPhoneComponentImpl(module, appComponent);
    }
  }
}
