package app.di;

import app.dagger.component.AppComponent;
import app.dagger.provider.EditInvoiceModule;
import app.dagger.scope.PerActivity;
import com.sylatia.revenue.ui.contracts.EditInvoiceActivity;
import dagger.Component;

/**
 * Invoice edit component, scoped per activity.
 */
@Component(
        dependencies = {AppComponent.class},
        modules = {EditInvoiceModule.class}
)
@PerActivity
public interface EditInvoiceComponent {
    // Injects the invoice edit activity's presenter.
    void inject(EditInvoiceActivity activity);
}
