/*
 * Dagger module for the attachments screen. It supplies the view given at construction, and
 * exposes a container-built AttachmentsPresenter as the ContractInvoiceContract presenter. Both
 * bindings are activity-scoped, so every consumer in one component shares them.
 */
package app.dagger.provider;

import app.contract.ContractInvoiceContract;
import com.sylatia.revenue.dagger.scope.ActivityScope;
import com.sylatia.revenue.contract.presenter.AttachmentsPresenter;
import dagger.Module;
import dagger.Provides;

/**
 * Supplies the attachments view given at construction, and binds AttachmentsPresenter to the ContractInvoiceContract
 * presenter type.
 */
@Module
public class AttachmentsModule {
    public ContractInvoiceContract.ContractInvoiceView view;
    public AttachmentsModule(ContractInvoiceContract.ContractInvoiceView view) {
        this.view=view;
    }

    @Provides
    @ActivityScope
    public ContractInvoiceContract.ContractInvoicePresenter providePresenter(AttachmentsPresenter presenter){
        return presenter;
    }

    @Provides
    @ActivityScope
    public ContractInvoiceContract.ContractInvoiceView provideView(){
        return view;
    }

}
