/*
 * Activity-scoped Dagger component that injects BindPhoneActivity, drawing bindings from
 * BindPhoneModule and from whatever AppComponent exposes.
 */
package app.di;

import app.di2.AppComponent;
import app.dagger.provider.BindPhoneModule;
import com.sylatia.revenue.dagger.scope.ActivityScope;
import com.sylatia.revenue.ui.user.BindPhoneActivity;
import dagger.Component;

@ActivityScope
@Component(modules = BindPhoneModule.class, dependencies = AppComponent.class)
public interface BindPhoneComponent {
    void inject(BindPhoneActivity activity);
}
