/*
 * Both bindings use FragmentScope rather than ActivityScope, so whatever component installs this
 * module must carry that scope. ContractListPresenterFactory calls providePresenter with an
 * instance from its Provider.
 */
package app.dagger.provider;

import app.contract.ContractListActiveContract;
import com.sylatia.revenue.dagger.scope.FragmentScope;
import com.sylatia.revenue.contract.presenter.ContractsListPresenter;
import dagger.Module;
import dagger.Provides;

/**
 * Supplies the contract list view given at construction, and binds ContractsListPresenter to the ContractListActiveContract
 * presenter type.
 */
@Module
public class ContractModule {
    /**
     * The field is public and mutable. provideView returns its value at call time, so a null here
     * surfaces as a Dagger null check failure.
     */
    public ContractListActiveContract.ContractListActiveView view;
    public ContractModule(ContractListActiveContract.ContractListActiveView view) {
        this.view=view;
    }

    @Provides
    @FragmentScope
    public ContractListActiveContract.ContractListActivePresenter providePresenter(ContractsListPresenter presenter){
        return presenter;
    }

    @Provides
    @FragmentScope
    public ContractListActiveContract.ContractListActiveView provideView(){
        return view;
    }

}
