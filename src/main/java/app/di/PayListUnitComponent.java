/*
 * Declares an activity-scoped component that draws on AppComponent and PayUnitModule to inject the
 * pay-unit list activity.
 */
package app.di;

import app.dagger.provider.PayUnitModule;
import com.sylatia.revenue.ui.pay.PayListUnitActivity;
import dagger.Component;
import app.di2.AppComponent;
import com.sylatia.revenue.dagger.scope.ActivityScope;

@ActivityScope
@Component(
    dependencies = AppComponent.class,
    modules = PayUnitModule.class
)
public interface PayListUnitComponent {
  void inject(PayListUnitActivity activity);
}
