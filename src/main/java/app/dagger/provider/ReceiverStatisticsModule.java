/*
 * Feeds ReceiverStatisticsPresenterFactory and ReceiverStatisticsViewFactory; both bindings carry
 * ActivityScope.
 */
package app.dagger.provider;

import app.contract.ContractStatisticContract;
import com.sylatia.revenue.dagger.scope.ActivityScope;
import com.sylatia.revenue.contract.presenter.ReceiverStatisticsPresenter;
import dagger.Module;
import dagger.Provides;

/**
 * Supplies the receiver statistics view given at construction, and binds ReceiverStatisticsPresenter to the ContractStatisticContract
 * presenter type.
 */
@Module
public class ReceiverStatisticsModule {
    /**
     * Public and mutable; provideView returns its value at call time, and null makes
     * ReceiverStatisticsViewFactory throw NullPointerException.
     */
    public ContractStatisticContract.ContractStatisticView view;
    public ReceiverStatisticsModule(ContractStatisticContract.ContractStatisticView view) {
        this.view=view;
    }

    /**
     * Returns the injected presenter unchanged, typed as the ContractStatisticContract presenter,
     * so consumers depend only on that interface.
     */
    @Provides
    @ActivityScope
    public ContractStatisticContract.ContractStatisticPresenter providePresenter(ReceiverStatisticsPresenter presenter){
        return presenter;
    }

    @Provides
    @ActivityScope
    public ContractStatisticContract.ContractStatisticView provideView(){
        return view;
    }

}
