package app.di;

import app.dagger.component.AppComponent;
import app.dagger.provider.CyclicReportModule;
import app.dagger.scope.PerActivity;
import com.sylatia.revenue.ui.statistics.CyclicReportActivity;
import dagger.Component;

/**
 * Cyclic report component, scoped per activity and depending on the app component.
 */
@Component(
    dependencies = AppComponent.class,
    modules = CyclicReportModule.class
)
@PerActivity
public interface CyclicReportComponent {
    /**
     * Injects the report activity; the generated builder requires both inputs first.
     */
    void inject(CyclicReportActivity activity);
}
