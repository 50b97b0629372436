package app.di;

import app.component.AppComponent;
import app.dagger.provider.InvoicesListModule;
import app.scope.PerActivity;
import com.sylatia.revenue.ui.contracts.InvoicesListActivity;
import dagger.Component;

/**
 * Activity-scoped component for InvoicesListActivity, built with a required AppComponent
 * dependency.
 */
@PerActivity
@Component(dependencies = AppComponent.class,modules = InvoicesListModule.class)
public interface InvoicesListComponent {

       void inject(InvoicesListActivity activity);

}
