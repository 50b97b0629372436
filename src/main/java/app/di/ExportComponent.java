package app.di;

import app.component.AppComponent;
import app.dagger.provider.ExportModule;
import app.scope.PerActivity;
import com.sylatia.revenue.ui.user.ExportActivity;
import dagger.Component;

/**
 * Activity-scoped component for ExportActivity. An AppComponent must be supplied when it is built.
 */
@PerActivity
@Component(dependencies = AppComponent.class,modules = ExportModule.class)
public interface ExportComponent {

    void inject(ExportActivity activity);

}
