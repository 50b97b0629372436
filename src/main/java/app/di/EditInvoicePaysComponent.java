/*
 * Declares an activity-scoped Dagger component that depends on AppComponent, uses
 * EditInvoicePaysModule, and injects members into an EditInvoicePaysActivity.
 */
package app.di;

import app.di2.AppComponent;
import app.dagger.provider.EditInvoicePaysModule;
import com.sylatia.revenue.dagger.scope.ActivityScope;
import com.sylatia.revenue.ui.newpay.EditInvoicePaysActivity;
import dagger.Component;

@Component(
        dependencies = {AppComponent.class},
        modules = {EditInvoicePaysModule.class}
)
@ActivityScope
public interface EditInvoicePaysComponent {
    void inject(EditInvoicePaysActivity activity);
}
