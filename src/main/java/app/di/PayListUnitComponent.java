package app.di;

import app.dagger.provider.PayUnitModule;
import com.sylatia.revenue.ui.pay.PayListUnitActivity;
import dagger.Component;
import app.component.AppComponent;
import app.scope.PerActivity;

/**
 * Per-activity scope; building it needs both AppComponent and PayUnitModule.
 */
@PerActivity
@Component(
    dependencies = AppComponent.class,
    modules = PayUnitModule.class
)
public interface PayListUnitComponent {
  void inject(PayListUnitActivity activity);
}
