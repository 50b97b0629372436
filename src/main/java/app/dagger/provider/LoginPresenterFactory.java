/*
 * Dagger factory for LoginContract2.LoginPresenter: get() obtains a LoginPresenter from the
 * provider, runs it through LoginModule.providePresenter and null-checks the result. Nothing is
 * cached here, so repeated get() calls each reach the provider.
 */
package app.dagger.provider;

import app.contract.LoginContract2;
import com.sylatia.revenue.contract.presenter.LoginPresenter;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.sylatia.revenue.dagger.scope.ActivityScope")
public final  class LoginPresenterFactory implements Factory<LoginContract2.LoginPresenter>{
  public final LoginModule module;
  public final Provider<LoginPresenter> presenterProvider;

  public LoginPresenterFactory(LoginModule module,Provider<LoginPresenter> presenter) {
    this.module = module;
    this.presenterProvider=presenter;
  }

  public static LoginPresenterFactory create(LoginModule module ,Provider<LoginPresenter> presenter) {
    return new LoginPresenterFactory(module,presenter);
  }

  public static LoginContract2.LoginPresenter providePresenter(LoginModule module, LoginPresenter presenter) {
    // Throws NullPointerException if the module returns null; with the shown module, only a null
    // from the provider can cause that.
    return Preconditions.checkNotNullFromProvides(module.providePresenter(presenter));
  }

  @Override
  public LoginContract2.LoginPresenter  get() {
    return providePresenter(this.module,this.presenterProvider.get());
  }
}
