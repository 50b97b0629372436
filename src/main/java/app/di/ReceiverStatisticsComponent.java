/*
 * Activity-scoped Dagger component that injects ReceiverStatisticsActivity, drawing on
 * ReceiverStatisticsModule together with the bindings exposed by AppComponent.
 */
package app.di;

import app.di2.AppComponent;
import app.dagger.provider.ReceiverStatisticsModule;
import com.sylatia.revenue.dagger.scope.ActivityScope;
import com.sylatia.revenue.ui.huikuan.ReceiverStatisticsActivity;
import dagger.Component;

@ActivityScope
@Component(modules = ReceiverStatisticsModule.class, dependencies = AppComponent.class)
public interface ReceiverStatisticsComponent {
    void inject(ReceiverStatisticsActivity activity);
}
