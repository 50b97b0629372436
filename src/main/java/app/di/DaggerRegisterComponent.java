/*
 * Supplies RegisterActivity with a UserInfoPresenter. The builder needs a RegisterModule and an
 * AppComponent; build verifies both and creates a RegisterComponentImpl. initialize builds cached
 * providers in sequence: a UserInfoView from the module, a RegisterPresenter that receives that
 * view, and the UserInfoPresenter that RegisterPresenterFactory obtains from the module and the
 * RegisterPresenter. inject then passes the UserInfoPresenter to the base activity injector.
 */
package app.di;

import app.di2.AppComponent;
import app.contract.UserInfoContract.UserInfoPresenter;
import app.contract.UserInfoContract.UserInfoView;
import app.dagger.provider.RegisterModule;
import app.dagger.provider.RegisterPresenterFactory;
import app.dagger.provider.RegisterViewFactory;
import app.ui.base.MvpAppBaseActivityMembersInjector;
import com.sylatia.revenue.contract.presenter.RegisterPresenter;
import com.sylatia.revenue.contract.presenter.RegisterPresenter_Factory;
import com.sylatia.revenue.ui.user.RegisterActivity;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
public final class DaggerRegisterComponent {
  public static RegisterComponentBuilder builder() {
    return new RegisterComponentBuilder();
  }

  public static final class RegisterComponentBuilder {
    public RegisterModule module;

    public AppComponent appComponent;

    public RegisterComponentBuilder() {}

    public RegisterComponentBuilder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public RegisterComponentBuilder registerModule(RegisterModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Throws an IllegalStateException if registerModule or appComponent was skipped.
     */
    public RegisterComponent build() {
      Preconditions.checkBuilderRequirement(module, RegisterModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new RegisterComponentImpl(module, appComponent);
    }
  }

  public static final class RegisterComponentImpl implements RegisterComponent {
    public final RegisterComponentImpl self = this;

    public Provider<UserInfoView> provideViewProvider;

    public Provider<RegisterPresenter> registerPresenterProvider;

    public Provider<UserInfoPresenter> providePresenterProvider;

    public RegisterComponentImpl(RegisterModule module, AppComponent appComponentParam) {

      initialize(module, appComponentParam);
    }

    /**
     * The data flow forces the order: the view first, then the presenter that takes it, then the
     * module binding that takes the presenter. DoubleCheck memoizes each, so all three live as
     * long as this component.
     */
    @SuppressWarnings("unchecked")
    public final void initialize(
        final RegisterModule module, final AppComponent appComponentParam) {
      this.provideViewProvider = DoubleCheck.provider(RegisterViewFactory.create(module));
      this.registerPresenterProvider =
          DoubleCheck.provider(RegisterPresenter_Factory.create(provideViewProvider));
      this.providePresenterProvider =
          DoubleCheck.provider(RegisterPresenterFactory.create(module, registerPresenterProvider));
    }

    @Override
    public void inject(RegisterActivity activity) {
      injectRegisterActivity(activity);
    }

    /**
     * Each call reads the same cached UserInfoPresenter, and the activity passed in is returned.
     */
    public final RegisterActivity injectRegisterActivity(RegisterActivity instance) {
      MvpAppBaseActivityMembersInjector.injectPresenter(
          instance, providePresenterProvider.get());
      return instance;
    }
  }
}
