/*
 * Activity-scoped Dagger component for ProfitStatisticsActivity, using ProfitStatisticsModule and
 * AppComponent; ProfitStatisticsDaggerComponent's builder produces its implementation.
 */
package app.di;

import app.di2.AppComponent;
import app.dagger.provider.ProfitStatisticsModule;
import com.sylatia.revenue.dagger.scope.ActivityScope;
import com.sylatia.revenue.ui.statistics.ProfitStatisticsActivity;
import dagger.Component;

@ActivityScope
@Component(modules = ProfitStatisticsModule.class, dependencies = AppComponent.class)
public interface ProfitStatisticsComponent {
    void inject(ProfitStatisticsActivity activity);
}
