/*
 * Dagger factory that supplies the login screen's view from LoginModule under the activity scope.
 * get delegates to the static provideView, which asks the module for its view and fails instead of
 * returning null.
 */
package app.dagger.provider;

import app.contract.LoginContract2;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Factory for the view held by LoginModule.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.sylatia.revenue.dagger.scope.ActivityScope")
public final  class ActivityBindingFactory implements Factory<LoginContract2.ActivityDependency> {
  public final LoginModule module;

  public ActivityBindingFactory(LoginModule module) {
    this.module = module;
  }

  public static ActivityBindingFactory create(LoginModule module) {
    return new ActivityBindingFactory(module);
  }

  public static LoginContract2.ActivityDependency provideView(LoginModule module) {
    // checkNotNullFromProvides throws a NullPointerException when the module's provides method
    // returns null, so a missing view fails at injection time.
    return Preconditions.checkNotNullFromProvides(module.provideView());
  }

  @Override
  public LoginContract2.ActivityDependency  get() {
    return provideView(this.module);
  }
}
