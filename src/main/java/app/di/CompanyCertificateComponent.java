/*
 * Activity-scoped Dagger component that injects CompanyCertificateActivity; its bindings come from
 * CompanyCertificateModule and from those AppComponent exposes as a dependency.
 */
package app.di;

import app.di2.AppComponent;
import app.dagger.provider.CompanyCertificateModule;
import com.sylatia.revenue.dagger.scope.ActivityScope;
import com.sylatia.revenue.ui.company.CompanyCertificateActivity;
import dagger.Component;

@ActivityScope
@Component(modules = CompanyCertificateModule.class, dependencies = AppComponent.class)
public interface CompanyCertificateComponent {
    void inject(CompanyCertificateActivity activity);
}
