package app.dagger.provider;

import app.contract.ReceiverPlanListContract;
import app.dagger.scope.PerActivity;
import com.sylatia.revenue.contract.presenter.EditHuiKuanPresenter;
import dagger.Module;
import dagger.Provides;

/**
 * Supplies the receiver-plan list view from construction, and maps the edit presenter onto the
 * receiver-plan list presenter contract.
 */
@Module
public class EditHuiKuanModule {
    public ReceiverPlanListContract.ReceiverPlanListView view;
    public EditHuiKuanModule(ReceiverPlanListContract.ReceiverPlanListView view) {
        this.view=view;
    }

    @Provides
    @PerActivity
    public ReceiverPlanListContract.ReceiverPlanListPresenter providePresenter(EditHuiKuanPresenter presenter){
        return presenter;
    }

    @Provides
    @PerActivity
    public ReceiverPlanListContract.ReceiverPlanListView provideView(){
        return view;
    }

}
