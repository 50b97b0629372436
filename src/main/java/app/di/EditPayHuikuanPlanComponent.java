package app.di;

import app.dagger.component.AppComponent;
import app.dagger.provider.EditPayHuiKuanModule;
import app.dagger.scope.PerActivity;
import com.sylatia.revenue.ui.newpay.EditPayHuikuanPlanActivity;
import dagger.Component;

/**
 * Component for editing payment collection plans, scoped per activity.
 */
@Component(
        dependencies = {AppComponent.class},
        modules = {EditPayHuiKuanModule.class}
)
@PerActivity
public interface EditPayHuikuanPlanComponent {
    // Injects the payment plan edit activity.
    void inject(EditPayHuikuanPlanActivity activity);
}
