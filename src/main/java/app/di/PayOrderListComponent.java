package app.di;

import app.dagger.provider.PayOrderListModule;
import com.sylatia.revenue.ui.newpay.PayOrderListActivity;
import dagger.Component;
import app.component.AppComponent;
import app.scope.PerActivity;

/**
 * Per-activity scope over AppComponent; its builder needs both PayOrderListModule and
 * AppComponent.
 */
@PerActivity
@Component(
    dependencies = AppComponent.class,
    modules = PayOrderListModule.class
)
public interface PayOrderListComponent {
  void inject(PayOrderListActivity activity);
}
