package app.di;

import app.component.AppComponent;
import app.dagger.provider.ProfitStatisticsModule;
import app.scope.PerActivity;
import com.sylatia.revenue.ui.statistics.ProfitStatisticsActivity;
import dagger.Component;

/**
 * Needs an AppComponent dependency, so a builder must receive one before build.
 */
@PerActivity
@Component(modules = ProfitStatisticsModule.class, dependencies = AppComponent.class)
public interface ProfitStatisticsComponent {
    /**
     * Only members of ProfitStatisticsActivity are filled in.
     */
    void inject(ProfitStatisticsActivity activity);
}
