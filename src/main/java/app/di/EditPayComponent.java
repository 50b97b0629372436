/*
 * Activity-scoped Dagger component that injects EditPayActivity, combining EditPayModule's
 * bindings with those exposed by AppComponent.
 */
package app.di;

import app.di2.AppComponent;
import app.dagger.provider.EditPayModule;
import com.sylatia.revenue.dagger.scope.ActivityScope;
import com.sylatia.revenue.ui.newpay.EditPayActivity;
import dagger.Component;

@ActivityScope
@Component(modules = EditPayModule.class, dependencies = AppComponent.class)
public interface EditPayComponent {
    void inject(EditPayActivity activity);
}
