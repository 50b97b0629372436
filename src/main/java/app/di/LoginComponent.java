/*
 * Declares the activity-scoped component that injects LoginActivity from LoginModule, with
 * AppComponent as a dependency.
 */
package app.di;

import app.di2.AppComponent;
import app.dagger.provider.LoginModule;
import com.sylatia.revenue.dagger.scope.ActivityScope;
import com.sylatia.revenue.ui.user.LoginActivity;
import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class,modules = {LoginModule.class})
public interface LoginComponent {

    void inject(LoginActivity activity);

}
