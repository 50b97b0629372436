package app.di;

import app.component.AppComponent;
import app.dagger.provider.ToPayOrderListModule;
import app.scope.PerActivity;
import com.sylatia.revenue.ui.newpay.ToPayOrderListActivity;
import dagger.Component;

/**
 * Requires AppComponent in addition to ToPayOrderListModule.
 */
@PerActivity
@Component(modules = ToPayOrderListModule.class, dependencies = AppComponent.class)
public interface ToPayOrderListComponent {
    /**
     * Injects ToPayOrderListActivity only.
     */
    void inject(ToPayOrderListActivity activity);
}
