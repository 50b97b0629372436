/*
 * Dagger module that exposes the ProfitStatisticsView passed in by its owner and maps
 * ProfitStatisticsPresenter2 onto the concrete ProfitStatisticsPresenter, both under
 * ActivityScope.
 */
package app.dagger.provider;

import app.contract.ProfitStatisticsContract;
import com.sylatia.revenue.dagger.scope.ActivityScope;
import com.sylatia.revenue.contract.presenter.ProfitStatisticsPresenter;
import dagger.Module;
import dagger.Provides;

@Module
public class ProfitStatisticsModule {
    public ProfitStatisticsContract.ProfitStatisticsView view;
    public ProfitStatisticsModule(ProfitStatisticsContract.ProfitStatisticsView view) {
        this.view=view;
    }

    @Provides
    @ActivityScope
    public ProfitStatisticsContract.ProfitStatisticsPresenter2 providePresenter(ProfitStatisticsPresenter presenter){
        // Returns its argument unchanged, so the interface and the concrete presenter are one
        // object.
        return presenter;
    }

    @Provides
    @ActivityScope
    public ProfitStatisticsContract.ProfitStatisticsView provideView(){
        // A null view is rejected later by ProfitStatisticsViewFactory's not-null check.
        return view;
    }

}
