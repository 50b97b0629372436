/*
 * Activity-scoped Dagger component for EditToPrePayFeeActivity; its bindings come from
 * ToPayEditModule and from the dependency AppComponent.
 */
package app.di;

import app.di2.AppComponent;
import app.dagger.provider.ToPayEditModule;
import com.sylatia.revenue.dagger.scope.ActivityScope;
import com.sylatia.revenue.ui.newpay.EditToPrePayFeeActivity;
import dagger.Component;

@ActivityScope
@Component(modules = ToPayEditModule.class, dependencies = AppComponent.class)
public interface EditToPrePayFeeComponent {
    void inject(EditToPrePayFeeActivity activity);
}
