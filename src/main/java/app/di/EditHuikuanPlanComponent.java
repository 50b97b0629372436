/*
 * Declares an activity-scoped Dagger component that depends on AppComponent and EditHuiKuanModule,
 * and exposes one inject method for EditHuikuanPlanActivity.
 */
package app.di;

import app.di2.AppComponent;
import app.dagger.provider.EditHuiKuanModule;
import com.sylatia.revenue.dagger.scope.ActivityScope;
import com.sylatia.revenue.ui.huikuan.EditHuikuanPlanActivity;
import dagger.Component;

@Component(
        dependencies = {AppComponent.class},
        modules = {EditHuiKuanModule.class}
)
@ActivityScope
public interface EditHuikuanPlanComponent {
    void inject(EditHuikuanPlanActivity activity);
}
