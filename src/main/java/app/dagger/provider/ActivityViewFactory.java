/*
 * Dagger factory that supplies a LoginContract.LoginView from BindPhoneModule under the activity
 * scope. get delegates to the static provideView, which rejects a null view from the module.
 */
package app.dagger.provider;

import app.contract.LoginContract;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Factory for the view held by BindPhoneModule.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.sylatia.revenue.dagger.scope.ActivityScope")
public final  class ActivityViewFactory implements Factory<LoginContract.LoginView> {
  public final BindPhoneModule module;

  public ActivityViewFactory(BindPhoneModule module) {
    this.module = module;
  }

  public static ActivityViewFactory create(BindPhoneModule module) {
    return new ActivityViewFactory(module);
  }

  public static LoginContract.LoginView provideView(BindPhoneModule module) {
    // Throws a NullPointerException at injection time when BindPhoneModule has no view to give.
    return Preconditions.checkNotNullFromProvides(module.provideView());
  }

  @Override
  public LoginContract.LoginView  get() {
    return provideView(this.module);
  }
}
