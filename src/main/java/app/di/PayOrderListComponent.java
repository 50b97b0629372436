/*
 * Declares the activity-scoped component, depending on AppComponent and PayOrderListModule, that
 * the generated DaggerPayOrderListComponent implements for the pay-order list activity.
 */
package app.di;

import app.dagger.provider.PayOrderListModule;
import com.sylatia.revenue.ui.newpay.PayOrderListActivity;
import dagger.Component;
import app.di2.AppComponent;
import com.sylatia.revenue.dagger.scope.ActivityScope;

@ActivityScope
@Component(
    dependencies = AppComponent.class,
    modules = PayOrderListModule.class
)
public interface PayOrderListComponent {
  void inject(PayOrderListActivity activity);
}
