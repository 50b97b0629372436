/*
 * Reads UserEditModule's view field through provideView on each get, keeping only the module
 * reference, so it always reflects the field's current value.
 */
package app.dagger.provider;

import app.contract.SettingsContract;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Factory for the view held by UserEditModule.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.sylatia.revenue.dagger.scope.ActivityScope")
public final  class UserEditViewFactory implements Factory<SettingsContract.SettingsView> {
  public final UserEditModule module;

  public UserEditViewFactory(UserEditModule module) {
    this.module = module;
  }

  public static UserEditViewFactory create(UserEditModule module) {
    return new UserEditViewFactory(module);
  }

  public static SettingsContract.SettingsView provideView(UserEditModule module) {
    // Fails with a NullPointerException when the module was built with a null view.
    return Preconditions.checkNotNullFromProvides(module.provideView());
  }

  @Override
  public SettingsContract.SettingsView  get() {
    return provideView(this.module);
  }
}
