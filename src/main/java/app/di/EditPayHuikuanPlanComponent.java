/*
 * Declares an activity-scoped Dagger component that combines AppComponent with
 * EditPayHuiKuanModule and provides one inject method for EditPayHuikuanPlanActivity.
 */
package app.di;

import app.di2.AppComponent;
import app.dagger.provider.EditPayHuiKuanModule;
import com.sylatia.revenue.dagger.scope.ActivityScope;
import com.sylatia.revenue.ui.newpay.EditPayHuikuanPlanActivity;
import dagger.Component;

@Component(
        dependencies = {AppComponent.class},
        modules = {EditPayHuiKuanModule.class}
)
@ActivityScope
public interface EditPayHuikuanPlanComponent {
    void inject(EditPayHuikuanPlanActivity activity);
}
