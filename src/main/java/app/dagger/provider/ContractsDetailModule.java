/*
 * Both bindings are ActivityScope. ContractsDetailPresenterFactory passes providePresenter an
 * instance from its Provider, and ContractsDetailViewFactory reads provideView.
 */
package app.dagger.provider;

import app.contract.ReceiverPlanContract;
import com.sylatia.revenue.dagger.scope.ActivityScope;
import com.sylatia.revenue.contract.presenter.ContractsDetailPresenter;
import dagger.Module;
import dagger.Provides;

/**
 * Supplies the contract detail view given at construction, and binds ContractsDetailPresenter to the ReceiverPlanContract
 * presenter type.
 */
@Module
public class ContractsDetailModule {
    /**
     * The field is public and not final. provideView returns its current value, and null fails the
     * view factory's check.
     */
    public ReceiverPlanContract.ReceiverPlanView view;
    public ContractsDetailModule(ReceiverPlanContract.ReceiverPlanView view) {
        this.view=view;
    }

    @Provides
    @ActivityScope
    public ReceiverPlanContract.ReceiverPlanPresenter providePresenter(ContractsDetailPresenter presenter){
        return presenter;
    }

    @Provides
    @ActivityScope
    public ReceiverPlanContract.ReceiverPlanView provideView(){
        return view;
    }

}
