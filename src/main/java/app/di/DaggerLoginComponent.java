/*
 * Provides a LoginActivity with its LoginContract2.LoginPresenter. The builder takes a LoginModule
 * and an AppComponent and checks both in build. LoginComponentImpl chains an ActivityDependency
 * provider, a LoginPresenter provider and the module's presenter provider, and inject passes the
 * final presenter to the activity.
 */
package app.di;

import app.contract.LoginContract2;
import app.di2.AppComponent;
import app.dagger.provider.ActivityBindingFactory;
import app.dagger.provider.LoginModule;
import app.dagger.provider.LoginPresenterFactory;
import app.ui.base.MvpAppBaseActivityMembersInjector;
import com.sylatia.revenue.contract.presenter.LoginPresenter;
import com.sylatia.revenue.contract.presenter.LoginPresenter_Factory;
import com.sylatia.revenue.ui.user.LoginActivity;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
public final class DaggerLoginComponent {
  public static LoginComponentBuilder builder(){
    return new LoginComponentBuilder();
  }

  /**
   * Both setters reject null immediately with NullPointerException and return the builder for
   * chaining.
   */
  public static final class LoginComponentBuilder {
    public LoginModule loginModule;

    public AppComponent appComponent;

    public LoginComponentBuilder(){
      
    }

    public LoginComponentBuilder loginModule(LoginModule arg0) {
    this.loginModule = Preconditions.checkNotNull(arg0);
    return this;
  }

    public LoginComponentBuilder appComponent(AppComponent arg0) {
    this.appComponent = Preconditions.checkNotNull(arg0);
    return this;
  }

    /**
     * Throws IllegalStateException when the module or the AppComponent was not supplied.
     */
    public LoginComponent build(){
      Preconditions.checkBuilderRequirement(loginModule, LoginModule.class);Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);return new LoginComponentImpl( loginModule,  appComponent);
    }

  }

  public static final class LoginComponentImpl implements LoginComponent {
    public final LoginComponentImpl self = this;

    public Provider<LoginContract2.LoginPresenter> injectorProvider;

    public Provider<LoginPresenter> presenterProvider;

    public Provider<LoginContract2.ActivityDependency> modelProvider;

    public LoginComponentImpl(LoginModule loginModule,AppComponent appComponent){

      initialize( loginModule,  appComponent);
    }

    @Override
    public void inject(LoginActivity arg0) {
    injectLoginActivity(arg0);
  }

    /**
     * Unlike the other components, the first provider here yields an ActivityDependency from
     * ActivityBindingFactory rather than a view, and LoginPresenter is built from it. Each later
     * factory captures the earlier provider, so the order is fixed. DoubleCheck caches each result
     * per component.
     */
    public final void initialize(LoginModule loginModule,final AppComponent appComponent){
      this.modelProvider = DoubleCheck.provider(ActivityBindingFactory.create(loginModule));this.presenterProvider = DoubleCheck.provider(LoginPresenter_Factory.create(modelProvider));this.injectorProvider = DoubleCheck.provider(LoginPresenterFactory.create(loginModule, presenterProvider));
    }

    /**
     * The first get creates the dependency and both presenters; a later injection from the same
     * component reuses them.
     */
    public final LoginActivity injectLoginActivity(LoginActivity instance){
      MvpAppBaseActivityMembersInjector.injectPresenter(instance, injectorProvider.get());return instance;
    }

  }

}
