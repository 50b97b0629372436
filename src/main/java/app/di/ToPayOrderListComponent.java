/*
 * Activity-scoped Dagger component interface for ToPayOrderListActivity, built from
 * ToPayOrderListModule and AppComponent by ToPayOrderListActivityDaggerComponent.
 */
package app.di;

import app.di2.AppComponent;
import app.dagger.provider.ToPayOrderListModule;
import com.sylatia.revenue.dagger.scope.ActivityScope;
import com.sylatia.revenue.ui.newpay.ToPayOrderListActivity;
import dagger.Component;

@ActivityScope
@Component(modules = ToPayOrderListModule.class, dependencies = AppComponent.class)
public interface ToPayOrderListComponent {
    void inject(ToPayOrderListActivity activity);
}
