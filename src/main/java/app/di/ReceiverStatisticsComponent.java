package app.di;

import app.component.AppComponent;
import app.dagger.provider.ReceiverStatisticsModule;
import app.scope.PerActivity;
import com.sylatia.revenue.ui.huikuan.ReceiverStatisticsActivity;
import dagger.Component;

/**
 * Activity scope; AppComponent must be given to the builder.
 */
@PerActivity
@Component(modules = ReceiverStatisticsModule.class, dependencies = AppComponent.class)
public interface ReceiverStatisticsComponent {
    /**
     * Fills ReceiverStatisticsActivity members only.
     */
    void inject(ReceiverStatisticsActivity activity);
}
