/*
 * Feeds PayHomePresenterFactory and PayHomeViewFactory; both bindings use FragmentScope.
 */
package app.dagger.provider;

import app.contract.GridDataContract;
import com.sylatia.revenue.dagger.scope.FragmentScope;
import com.sylatia.revenue.contract.presenter.PayHomePresenter;
import dagger.Module;
import dagger.Provides;

/**
 * Supplies the pay home view given at construction, and binds PayHomePresenter to the GridDataContract
 * presenter type.
 */
@Module
public class PayHomeModule {
    /**
     * Public and mutable; provideView reads it at call time, and a null here makes
     * PayHomeViewFactory throw.
     */
    public GridDataContract.GridDataView view;
    public PayHomeModule(GridDataContract.GridDataView view) {
        this.view=view;
    }

    /**
     * Returns the injected presenter as is, typed as the GridDataContract presenter.
     */
    @Provides
    @FragmentScope
    public GridDataContract.GridDataPresenter providePresenter(PayHomePresenter presenter){
        return presenter;
    }

    @Provides
    @FragmentScope
    public GridDataContract.GridDataView provideView(){
        return view;
    }

}
