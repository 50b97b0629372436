/*
 * Yields the LoginPresenter2 binding as a Dagger Factory. Each get pulls a BindPhonePresenter from
 * presenterProvider and passes it through BindPhoneModule.providePresenter, which returns it
 * unchanged. This class caches nothing; the scope is recorded only as metadata on the class.
 */
package app.dagger.provider;

import app.contract.LoginContract;
import com.sylatia.revenue.contract.presenter.BindPhonePresenter;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Factory binding BindPhonePresenter to its contract interface through BindPhoneModule.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.sylatia.revenue.dagger.scope.ActivityScope")
public final  class BindPhonePresenterFactory implements Factory<LoginContract.LoginPresenter2>{
  public final BindPhoneModule module;
  /**
   * It is queried on every get, so repeated calls can yield different presenters unless the
   * provider itself caches.
   */
  public final Provider<BindPhonePresenter> presenterProvider;

  public BindPhonePresenterFactory(BindPhoneModule module,Provider<BindPhonePresenter> presenter) {
    this.module = module;
    this.presenterProvider=presenter;
  }

  public static BindPhonePresenterFactory create(BindPhoneModule module ,Provider<BindPhonePresenter> presenter) {
    return new BindPhonePresenterFactory(module,presenter);
  }

  /**
   * A null result from the module makes Dagger's check throw NullPointerException.
   */
  public static LoginContract.LoginPresenter2 providePresenter(BindPhoneModule module, BindPhonePresenter presenter) {
    return Preconditions.checkNotNullFromProvides(module.providePresenter(presenter));
  }

  @Override
  public LoginContract.LoginPresenter2  get() {
    return providePresenter(this.module,this.presenterProvider.get());
  }
}
