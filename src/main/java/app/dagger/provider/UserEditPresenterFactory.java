/*
 * Adapts a UserEditPresenter to SettingsPresenter through UserEditModule.providePresenter, which
 * returns it unchanged. get pulls from presenterProvider on each call and caches nothing, so one
 * shared presenter requires a caching wrapper around this factory.
 */
package app.dagger.provider;

import app.contract.SettingsContract;
import com.sylatia.revenue.contract.presenter.UserEditPresenter;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Factory binding UserEditPresenter to its contract interface through UserEditModule.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.sylatia.revenue.dagger.scope.ActivityScope")
public final  class UserEditPresenterFactory implements Factory<SettingsContract.SettingsPresenter>{
  public final UserEditModule module;
  public final Provider<UserEditPresenter> presenterProvider;

  public UserEditPresenterFactory(UserEditModule module,Provider<UserEditPresenter> presenter) {
    this.module = module;
    this.presenterProvider=presenter;
  }

  public static UserEditPresenterFactory create(UserEditModule module ,Provider<UserEditPresenter> presenter) {
    return new UserEditPresenterFactory(module,presenter);
  }

  public static SettingsContract.SettingsPresenter providePresenter(UserEditModule module, UserEditPresenter presenter) {
    // Throws a NullPointerException if the presenter given to the module was null.
    return Preconditions.checkNotNullFromProvides(module.providePresenter(presenter));
  }

  @Override
  public SettingsContract.SettingsPresenter  get() {
    return providePresenter(this.module,this.presenterProvider.get());
  }
}
