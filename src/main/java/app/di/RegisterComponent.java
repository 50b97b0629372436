/*
 * Activity-scoped Dagger component that injects RegisterActivity, using RegisterModule and the
 * bindings exposed by AppComponent.
 */
package app.di;

import app.di2.AppComponent;
import app.dagger.provider.RegisterModule;
import com.sylatia.revenue.dagger.scope.ActivityScope;
import com.sylatia.revenue.ui.user.RegisterActivity;
import dagger.Component;

@ActivityScope
@Component(modules = RegisterModule.class, dependencies = AppComponent.class)
public interface RegisterComponent {
    void inject(RegisterActivity activity);
}
