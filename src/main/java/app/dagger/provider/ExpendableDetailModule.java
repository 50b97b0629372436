/*
 * Both bindings are ActivityScope. ExpendableDetailPresenterFactory feeds providePresenter an
 * instance from its Provider, and ExpendableDetailViewFactory calls provideView.
 */
package app.dagger.provider;

import app.contract.ExpendableInvoiceContract;
import com.sylatia.revenue.dagger.scope.ActivityScope;
import com.sylatia.revenue.contract.presenter.ExpendableDetailPresenter;
import dagger.Module;
import dagger.Provides;

/**
 * Supplies the payable detail view given at construction, and binds ExpendableDetailPresenter to the ExpendableInvoiceContract
 * presenter type.
 */
@Module
public class ExpendableDetailModule {
    /**
     * The field is public and not final. provideView returns its value at the moment of the call,
     * so a null here fails the view factory's null check.
     */
    public ExpendableInvoiceContract.ExpendableInvoiceView view;
    public ExpendableDetailModule(ExpendableInvoiceContract.ExpendableInvoiceView view) {
        this.view=view;
    }

    @Provides
    @ActivityScope
    public ExpendableInvoiceContract.ExpendableInvoicePresenter providePresenter(ExpendableDetailPresenter presenter){
        return presenter;
    }

    @Provides
    @ActivityScope
    public ExpendableInvoiceContract.ExpendableInvoiceView provideView(){
        return view;
    }

}
