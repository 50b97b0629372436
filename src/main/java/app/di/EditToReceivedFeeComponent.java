/*
 * Declares an activity-scoped Dagger component that depends on AppComponent, takes bindings from
 * ToReceivedEditModule, and injects an EditToReceivedFeeActivity.
 */
package app.di;

import app.di2.AppComponent;
import app.dagger.provider.ToReceivedEditModule;
import com.sylatia.revenue.dagger.scope.ActivityScope;
import com.sylatia.revenue.ui.contracts.EditToReceivedFeeActivity;
import dagger.Component;

@Component(
        dependencies = {AppComponent.class},
        modules = {ToReceivedEditModule.class}
)
@ActivityScope
public interface EditToReceivedFeeComponent {
    void inject(EditToReceivedFeeActivity activity);
}
