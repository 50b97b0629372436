/*
 * Declares the activity-scoped component that injects InvoicesListActivity, built from
 * InvoicesListModule with AppComponent as a dependency.
 */
package app.di;

import app.di2.AppComponent;
import app.dagger.provider.InvoicesListModule;
import com.sylatia.revenue.dagger.scope.ActivityScope;
import com.sylatia.revenue.ui.contracts.InvoicesListActivity;
import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class,modules = InvoicesListModule.class)
public interface InvoicesListComponent {

       void inject(InvoicesListActivity activity);

}
