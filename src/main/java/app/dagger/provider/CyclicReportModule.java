/*
 * Dagger module that hands the ChartEntryView fixed at construction to the graph and binds
 * ChartEntryRepository to the CyclicReportPresenter Dagger builds, both under ActivityScope.
 */
package app.dagger.provider;

import app.contract.ChartEntryContract;
import com.sylatia.revenue.dagger.scope.ActivityScope;
import com.sylatia.revenue.contract.presenter.CyclicReportPresenter;
import dagger.Module;
import dagger.Provides;

@Module
public class CyclicReportModule {
    public ChartEntryContract.ChartEntryView view;
    public CyclicReportModule(ChartEntryContract.ChartEntryView view) {
        this.view=view;
    }

    @Provides
    @ActivityScope
    public ChartEntryContract.ChartEntryRepository providePresenter(CyclicReportPresenter presenter){
        // Returns the very presenter it receives, so the interface and the concrete type resolve
        // to one object.
        return presenter;
    }

    @Provides
    @ActivityScope
    public ChartEntryContract.ChartEntryView provideView(){
        // A null field here is rejected by CyclicReportViewFactory's not-null check.
        return view;
    }

}
