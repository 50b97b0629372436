/*
 * Declares a singleton-scoped Dagger component, built from AppModule, that exposes the Application
 * instance.
 */
package app.di2;

import android.app.Application;

import dagger.Component;

import javax.inject.Singleton;

import app.dagger.provider.AppModule;

@Singleton
@Component(modules = AppModule.class)
public interface AppComponent {
    Application getApplication();

}
