package app.dagger.provider;

import app.contract.ContractListContract;
import app.dagger.scope.PerFragment;
import com.sylatia.revenue.contract.presenter.EditContractPresenter;
import dagger.Module;
import dagger.Provides;

/**
 * Supplies the contract-list view given at construction, and maps the edit presenter onto the list
 * presenter contract.
 */
@Module
public class EditContractModule {
    public ContractListContract.ContractListView view;
    public EditContractModule(ContractListContract.ContractListView view) {
        this.view=view;
    }

    @Provides
    @PerFragment
    public ContractListContract.ContractListPresenter providePresenter(EditContractPresenter presenter){
        return presenter;
    }

    @Provides
    @PerFragment
    public ContractListContract.ContractListView provideView(){
        return view;
    }

}
