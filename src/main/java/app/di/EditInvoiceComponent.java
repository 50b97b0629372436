/*
 * Declares an activity-scoped Dagger component, built from AppComponent and EditInvoiceModule,
 * whose single method injects an EditInvoiceActivity.
 */
package app.di;

import app.di2.AppComponent;
import app.dagger.provider.EditInvoiceModule;
import com.sylatia.revenue.dagger.scope.ActivityScope;
import com.sylatia.revenue.ui.contracts.EditInvoiceActivity;
import dagger.Component;

@Component(
        dependencies = {AppComponent.class},
        modules = {EditInvoiceModule.class}
)
@ActivityScope
public interface EditInvoiceComponent {
    void inject(EditInvoiceActivity activity);
}
