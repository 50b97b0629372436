package app.di;

import app.component.AppComponent;
import app.dagger.provider.CompanyCertificateModule;
import app.scope.PerActivity;
import com.sylatia.revenue.ui.company.CompanyCertificateActivity;
import dagger.Component;

/**
 * Activity-scoped, and it needs an AppComponent dependency.
 */
@PerActivity
@Component(modules = CompanyCertificateModule.class, dependencies = AppComponent.class)
public interface CompanyCertificateComponent {
    /**
     * Fills CompanyCertificateActivity members only.
     */
    void inject(CompanyCertificateActivity activity);
}
