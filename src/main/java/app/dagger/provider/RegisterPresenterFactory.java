/*
 * Adapts a RegisterPresenter to UserInfoPresenter through RegisterModule.providePresenter, which
 * returns it unchanged. Each get takes a presenter from presenterProvider, so a fresh instance is
 * produced unless that provider caches. The static providePresenter can also be called directly
 * with a module and a presenter.
 */
package app.dagger.provider;

import app.contract.UserInfoContract;
import com.sylatia.revenue.contract.presenter.RegisterPresenter;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Factory binding RegisterPresenter to its contract interface through RegisterModule.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.sylatia.revenue.dagger.scope.ActivityScope")
public final  class RegisterPresenterFactory implements Factory<UserInfoContract.UserInfoPresenter>{
  public final RegisterModule module;
  public final Provider<RegisterPresenter> presenterProvider;

  public RegisterPresenterFactory(RegisterModule module,Provider<RegisterPresenter> presenter) {
    this.module = module;
    this.presenterProvider=presenter;
  }

  public static RegisterPresenterFactory create(RegisterModule module ,Provider<RegisterPresenter> presenter) {
    return new RegisterPresenterFactory(module,presenter);
  }

  public static UserInfoContract.UserInfoPresenter providePresenter(RegisterModule module, RegisterPresenter presenter) {
    // Throws a NullPointerException if the module returns null, which here only happens when the
    // presenter passed in is null.
    return Preconditions.checkNotNullFromProvides(module.providePresenter(presenter));
  }

  @Override
  public UserInfoContract.UserInfoPresenter  get() {
    return providePresenter(this.module,this.presenterProvider.get());
  }
}
