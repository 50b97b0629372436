/*
 * Declares the activity-scoped component that injects ForgetPwdActivity, built from
 * ForgetPwdModule with AppComponent as a dependency.
 */
package app.di;

import app.di2.AppComponent;
import app.dagger.provider.ForgetPwdModule;
import com.sylatia.revenue.dagger.scope.ActivityScope;
import com.sylatia.revenue.ui.user.ForgetPwdActivity;
import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class,modules = ForgetPwdModule.class)
public interface ForgetPwdComponent {

    void inject(ForgetPwdActivity activity);

}
