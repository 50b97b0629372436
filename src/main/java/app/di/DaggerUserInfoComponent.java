/*
 * Wires a SettingsPresenter into a UserInfoActivity. The builder takes a UserEditModule and an
 * AppComponent, and build checks both before creating UserInfoComponentImpl. Its constructor links
 * the SettingsView, UserEditPresenter and module presenter providers in order, each cached, and
 * inject applies the resulting presenter.
 */
package app.di;

import app.contract.SettingsContract;
import app.di2.AppComponent;
import app.dagger.provider.UserEditModule;
import app.dagger.provider.UserEditPresenterFactory;
import app.dagger.provider.UserEditViewFactory;
import app.ui.base.MvpAppBaseActivityMembersInjector;
import com.sylatia.revenue.contract.presenter.UserEditPresenter;
import com.sylatia.revenue.contract.presenter.UserEditPresenter_Factory;
import com.sylatia.revenue.ui.user.UserInfoActivity;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
public final class DaggerUserInfoComponent {
  public static UserInfoComponentBuilder builder(){
    return new UserInfoComponentBuilder();
  }

  /**
   * The setter is named userEditModule but fills the userInfoModule field. Both setters throw
   * NullPointerException on null.
   */
  public static final class UserInfoComponentBuilder {
    public UserEditModule userInfoModule;

    public AppComponent appComponent;

    public UserInfoComponentBuilder(){
      
    }

    public UserInfoComponentBuilder userEditModule(UserEditModule arg0) {
    this.userInfoModule = Preconditions.checkNotNull(arg0);
    return this;
  }

    public UserInfoComponentBuilder appComponent(AppComponent arg0) {
    this.appComponent = Preconditions.checkNotNull(arg0);
    return this;
  }

    /**
     * Throws IllegalStateException if the module or the AppComponent is missing.
     */
    public UserInfoComponent build(){
      Preconditions.checkBuilderRequirement(userInfoModule, UserEditModule.class);Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);return new UserInfoComponentImpl( userInfoModule,  appComponent);
    }

  }

  public static final class UserInfoComponentImpl implements UserInfoComponent {
    public final UserInfoComponentImpl self = this;

    public Provider<SettingsContract.SettingsPresenter> injectorProvider;

    public Provider<UserEditPresenter> presenterProvider;

    public Provider<SettingsContract.SettingsView> modelProvider;

    public UserInfoComponentImpl(UserEditModule userInfoModule,AppComponent appComponent){

      initialize( userInfoModule,  appComponent);
    }

    @Override
    public void inject(UserInfoActivity arg0) {
    injectUserInfoActivity(arg0);
  }

    /**
     * The view provider must exist before UserEditPresenter_Factory captures it, and the presenter
     * provider before the module's factory does. DoubleCheck builds each object once per
     * component, on first demand.
     */
    public final void initialize(UserEditModule userInfoModule,final AppComponent appComponent){
      this.modelProvider = DoubleCheck.provider(UserEditViewFactory.create(userInfoModule));this.presenterProvider = DoubleCheck.provider(UserEditPresenter_Factory.create(modelProvider));this.injectorProvider = DoubleCheck.provider(UserEditPresenterFactory.create(userInfoModule, presenterProvider));
    }

    /**
     * The get call creates the view and both presenters on first use; later injections from this
     * component receive the same SettingsPresenter.
     */
    public final UserInfoActivity injectUserInfoActivity(UserInfoActivity instance){
      MvpAppBaseActivityMembersInjector.injectPresenter(instance, injectorProvider.get());return instance;
    }

  }

}
