package app.di;

import app.component.AppComponent;
import app.dagger.provider.LoginModule;
import app.scope.PerActivity;
import com.sylatia.revenue.ui.user.LoginActivity;
import dagger.Component;

/**
 * Activity-scoped component for LoginActivity, built with a required AppComponent dependency.
 */
@PerActivity
@Component(dependencies = AppComponent.class,modules = {LoginModule.class})
public interface LoginComponent {

    void inject(LoginActivity activity);

}
