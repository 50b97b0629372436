/*
 * Feeds HomePresenterFactory, which provides the chart presenter; both bindings here use
 * FragmentScope.
 */
package app.dagger.provider;

import app.contract.ContractStatisticChartContract;
import com.sylatia.revenue.dagger.scope.FragmentScope;
import com.sylatia.revenue.contract.presenter.HomePresenter;
import dagger.Module;
import dagger.Provides;

/**
 * Supplies the receive main view given at construction, and binds HomePresenter to the ContractStatisticChartContract
 * presenter type.
 */
@Module
public class ReceiveMainModule {
    /**
     * Public and not final; provideView returns whatever it holds when called, including null.
     */
    public ContractStatisticChartContract.ContractStatisticChartView view;
    public ReceiveMainModule(ContractStatisticChartContract.ContractStatisticChartView view) {
        this.view=view;
    }

    /**
     * Returns the injected HomePresenter unchanged, typed as the chart contract presenter.
     */
    @Provides
    @FragmentScope
    public ContractStatisticChartContract.ContractStatisticChartPresenter providePresenter(HomePresenter presenter){
        return presenter;
    }

    @Provides
    @FragmentScope
    public ContractStatisticChartContract.ContractStatisticChartView provideView(){
        return view;
    }

}
