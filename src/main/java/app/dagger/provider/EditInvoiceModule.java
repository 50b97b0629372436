/*
 * Both bindings are ActivityScope. EditInvoicePresenterFactory supplies providePresenter with an
 * instance from its Provider, and EditInvoiceViewFactory reads provideView.
 */
package app.dagger.provider;

import app.contract.InvoiceContract;
import com.sylatia.revenue.dagger.scope.ActivityScope;
import com.sylatia.revenue.contract.presenter.EditInvoicePresenter;
import dagger.Module;
import dagger.Provides;

/**
 * Supplies the edit invoice view given at construction, and binds EditInvoicePresenter to the InvoiceContract
 * presenter type.
 */
@Module
public class EditInvoiceModule {
    /**
     * The field is public and mutable. provideView returns its value when called, so null fails
     * the view factory's check.
     */
    public InvoiceContract.InvoiceView view;
    public EditInvoiceModule(InvoiceContract.InvoiceView view) {
        this.view=view;
    }

    @Provides
    @ActivityScope
    public InvoiceContract.InvoicePresenter providePresenter(EditInvoicePresenter presenter){
        return presenter;
    }

    @Provides
    @ActivityScope
    public InvoiceContract.InvoiceView provideView(){
        return view;
    }

}
