/*
 * Declares the activity-scoped component that injects ExportActivity, using ExportModule and
 * depending on AppComponent.
 */
package app.di;

import app.di2.AppComponent;
import app.dagger.provider.ExportModule;
import com.sylatia.revenue.dagger.scope.ActivityScope;
import com.sylatia.revenue.ui.user.ExportActivity;
import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class,modules = ExportModule.class)
public interface ExportComponent {

    void inject(ExportActivity activity);

}
