/*
 * Both bindings are ActivityScope. EditInvoicePaysPresenterFactory passes providePresenter an
 * instance from its Provider, and EditInvoicePaysViewFactory reads provideView.
 */
package app.dagger.provider;

import app.contract.PactInvoiceContract;
import com.sylatia.revenue.dagger.scope.ActivityScope;
import com.sylatia.revenue.contract.presenter.EditInvoicePaysPresenter;
import dagger.Module;
import dagger.Provides;

/**
 * Supplies the pay invoice view given at construction, and binds EditInvoicePaysPresenter to the PactInvoiceContract
 * presenter type.
 */
@Module
public class EditInvoicePaysModule {
    /**
     * The field is public and can change after construction. provideView returns its value at call
     * time, so null fails the view factory's check.
     */
    public PactInvoiceContract.PactInvoiceView view;
    public EditInvoicePaysModule(PactInvoiceContract.PactInvoiceView view) {
        this.view=view;
    }

    @Provides
    @ActivityScope
    public PactInvoiceContract.PactInvoicePresenter providePresenter(EditInvoicePaysPresenter presenter){
        return presenter;
    }

    @Provides
    @ActivityScope
    public PactInvoiceContract.PactInvoiceView provideView(){
        return view;
    }

}
