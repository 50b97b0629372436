/*
 * Declares an activity-scoped Dagger component that depends on AppComponent, draws its bindings
 * from CyclicReportModule, and injects one CyclicReportActivity per inject call.
 */
package app.di;

import app.di2.AppComponent;
import app.dagger.provider.CyclicReportModule;
import com.sylatia.revenue.dagger.scope.ActivityScope;
import com.sylatia.revenue.ui.statistics.CyclicReportActivity;
import dagger.Component;

@Component(
    dependencies = AppComponent.class,
    modules = CyclicReportModule.class
)
@ActivityScope
public interface CyclicReportComponent {
    void inject(CyclicReportActivity activity);
}
