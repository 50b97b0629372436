/*
 * Turns a ForgetPwdPresenter into the ContractFormPresenter: get asks the provider for one, routes
 * it through ForgetPwdModule.providePresenter and refuses a null result.
 */
package app.dagger.provider;

import app.contract.ContractFormContract;
import com.sylatia.revenue.contract.presenter.ForgetPwdPresenter;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Factory binding ForgetPwdPresenter to its contract interface through ForgetPwdModule.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.sylatia.revenue.dagger.scope.ActivityScope")
public final  class ForgetPwdPresenterFactory implements Factory<ContractFormContract.ContractFormPresenter>{
  public final ForgetPwdModule module;
  /**
   * Read once per get; whether presenters are fresh or reused follows from the provider given.
   */
  public final Provider<ForgetPwdPresenter> presenterProvider;

  public ForgetPwdPresenterFactory(ForgetPwdModule module,Provider<ForgetPwdPresenter> presenter) {
    this.module = module;
    this.presenterProvider=presenter;
  }

  public static ForgetPwdPresenterFactory create(ForgetPwdModule module ,Provider<ForgetPwdPresenter> presenter) {
    return new ForgetPwdPresenterFactory(module,presenter);
  }

  /**
   * Static entry for callers that already hold both objects; a null from the module surfaces as
   * NullPointerException.
   */
  public static ContractFormContract.ContractFormPresenter providePresenter(ForgetPwdModule module, ForgetPwdPresenter presenter) {
    return Preconditions.checkNotNullFromProvides(module.providePresenter(presenter));
  }

  /**
   * The provider is called before the module method, so a provider failure stops get before the
   * module is touched.
   */
  @Override
  public ContractFormContract.ContractFormPresenter  get() {
    return providePresenter(this.module,this.presenterProvider.get());
  }
}
