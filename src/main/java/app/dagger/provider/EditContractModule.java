/*
 * Dagger module for a fragment-scoped screen: it exposes the ContractListView given at
 * construction and binds ContractListPresenter to the EditContractPresenter that Dagger supplies.
 */
package app.dagger.provider;

import app.contract.ContractListContract;
import com.sylatia.revenue.dagger.scope.FragmentScope;
import com.sylatia.revenue.contract.presenter.EditContractPresenter;
import dagger.Module;
import dagger.Provides;

@Module
public class EditContractModule {
    public ContractListContract.ContractListView view;
    public EditContractModule(ContractListContract.ContractListView view) {
        this.view=view;
    }

    @Provides
    @FragmentScope
    public ContractListContract.ContractListPresenter providePresenter(EditContractPresenter presenter){
        // Returns the same presenter object it receives, so the interface and the concrete type
        // refer to one instance per call.
        return presenter;
    }

    @Provides
    @FragmentScope
    public ContractListContract.ContractListView provideView(){
        return view;
    }

}
