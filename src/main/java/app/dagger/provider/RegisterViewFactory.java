/*
 * Reads RegisterModule's stored view through provideView on every get. It holds no copy, so a
 * reassigned module field is seen by the next call.
 */
package app.dagger.provider;

import app.contract.UserInfoContract;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Factory for the view held by RegisterModule.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.sylatia.revenue.dagger.scope.ActivityScope")
public final  class RegisterViewFactory implements Factory<UserInfoContract.UserInfoView> {
  public final RegisterModule module;

  public RegisterViewFactory(RegisterModule module) {
    this.module = module;
  }

  public static RegisterViewFactory create(RegisterModule module) {
    return new RegisterViewFactory(module);
  }

  public static UserInfoContract.UserInfoView provideView(RegisterModule module) {
    // Fails with a NullPointerException when the module's view field was left null at
    // construction.
    return Preconditions.checkNotNullFromProvides(module.provideView());
  }

  @Override
  public UserInfoContract.UserInfoView  get() {
    return provideView(this.module);
  }
}
