/*
 * Hands the one Application given at construction to a Dagger graph, both as itself and cast to
 * AppContext, each as a singleton binding.
 */
package app.dagger.provider;

import android.app.Application;

import com.sylatia.revenue.AppContext;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class AppModule {

    public Application application;

    public AppModule(Application application){
        this.application=application;
    }

    @Provides
    @Singleton
    public AppContext provideAppContext(){
        // Throws ClassCastException when the Application passed in is not an AppContext.
        return (AppContext)application;
    }

    @Provides
    @Singleton
    public Application provideApplication(){
        return application;
    }
}
