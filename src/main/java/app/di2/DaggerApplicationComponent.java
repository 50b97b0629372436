/*
 * Builds the AppComponent. The builder requires an AppModule, and the resulting component creates
 * the Application from that module once and returns the same instance on every getApplication
 * call.
 */
package app.di2;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import app.dagger.provider.AppModule;
import app.dagger.provider.ApplicationFactory;

@DaggerGenerated
@SuppressWarnings("unchecked")
public final class DaggerApplicationComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private AppModule module;

    private Builder() {
    }

    public AppComponent build() {
      // build throws if setModule was never called.
      Preconditions.checkBuilderRequirement(module, AppModule.class);
      return new ComponentImpl(module);
    }

    public Builder setModule(AppModule module) {
      // A null module is rejected here, before build is reached.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }

  private static final class ComponentImpl implements AppComponent {
    private final ComponentImpl self = this;

    private Provider<Application> applicationProvider;

    private ComponentImpl(AppModule module) {
      initialize(module);
    }

    private void initialize(final AppModule module) {
      // DoubleCheck caches the first result, which gives the component its singleton scope.
      this.applicationProvider = DoubleCheck.provider(ApplicationFactory.create(module));
    }

    @Override
    public Application getApplication() {
      return applicationProvider.get();
    }
  }
}
