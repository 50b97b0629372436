/*
 * Dagger module that binds a ReceiverPlanListView passed in by its owner and maps
 * ReceiverPlanListPresenter onto EditHuiKuanPresenter, both under ActivityScope.
 */
package app.dagger.provider;

import app.contract.ReceiverPlanListContract;
import com.sylatia.revenue.dagger.scope.ActivityScope;
import com.sylatia.revenue.contract.presenter.EditHuiKuanPresenter;
import dagger.Module;
import dagger.Provides;

@Module
public class EditHuiKuanModule {
    /**
     * Public and non-final, so anything holding the module can replace the view that provideView
     * returns.
     */
    public ReceiverPlanListContract.ReceiverPlanListView view;
    public EditHuiKuanModule(ReceiverPlanListContract.ReceiverPlanListView view) {
        this.view=view;
    }

    @Provides
    @ActivityScope
    public ReceiverPlanListContract.ReceiverPlanListPresenter providePresenter(EditHuiKuanPresenter presenter){
        return presenter;
    }

    @Provides
    @ActivityScope
    public ReceiverPlanListContract.ReceiverPlanListView provideView(){
        return view;
    }

}
