package app.di;

import app.dagger.component.AppComponent;
import app.dagger.provider.EditInvoicePaysModule;
import app.dagger.scope.PerActivity;
import com.sylatia.revenue.ui.newpay.EditInvoicePaysActivity;
import dagger.Component;

/**
 * Component for editing invoice payments, scoped per activity.
 */
@Component(
        dependencies = {AppComponent.class},
        modules = {EditInvoicePaysModule.class}
)
@PerActivity
public interface EditInvoicePaysComponent {
    // Injects the invoice payment edit activity.
    void inject(EditInvoicePaysActivity activity);
}
