package app.di;

import app.component.AppComponent;
import app.dagger.provider.ForgetPwdModule;
import app.scope.PerActivity;
import com.sylatia.revenue.ui.user.ForgetPwdActivity;
import dagger.Component;

/**
 * Activity-scoped component for ForgetPwdActivity, built with a required AppComponent dependency.
 */
@PerActivity
@Component(dependencies = AppComponent.class,modules = ForgetPwdModule.class)
public interface ForgetPwdComponent {

    void inject(ForgetPwdActivity activity);

}
