package app.di;

import app.dagger.component.AppComponent;
import app.dagger.provider.EditHuiKuanModule;
import app.dagger.scope.PerActivity;
import com.sylatia.revenue.ui.huikuan.EditHuikuanPlanActivity;
import dagger.Component;

/**
 * Component for editing a collection plan, scoped per activity.
 */
@Component(
        dependencies = {AppComponent.class},
        modules = {EditHuiKuanModule.class}
)
@PerActivity
public interface EditHuikuanPlanComponent {
    // Injects the plan edit activity; build it with the module and the app component.
    void inject(EditHuikuanPlanActivity activity);
}
