/*
 * Dagger factory that supplies the Application held by AppModule, under the singleton scope. get
 * delegates to the static provideApplication, which rejects a null result.
 */
package app.dagger.provider;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Factory for the Application instance held by AppModule.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final  class ApplicationFactory implements Factory<Application> {
  public final AppModule module;

  public ApplicationFactory(AppModule module) {
    this.module = module;
  }

  public static ApplicationFactory create(AppModule module) {
    return new ApplicationFactory(module);
  }

  public static Application provideApplication(AppModule module) {
    // Fails with a NullPointerException when AppModule returns null, instead of handing null to
    // dependents.
    return Preconditions.checkNotNullFromProvides(module.provideApplication());
  }

  @Override
  public Application  get() {
    return provideApplication(this.module);
  }
}
