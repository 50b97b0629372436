/*
 * Holds one PactListSimpleView and exposes it, along with the ToPayListPresenter it is handed,
 * under the PactListSimpleContract types. Both bindings use FragmentScope, not ActivityScope.
 */
package app.dagger.provider;

import app.contract.PactListSimpleContract;
import com.sylatia.revenue.dagger.scope.FragmentScope;
import com.sylatia.revenue.contract.presenter.ToPayListPresenter;
import dagger.Module;
import dagger.Provides;

/**
 * Supplies the to pay list view given at construction, and binds ToPayListPresenter to the PactListSimpleContract
 * presenter type.
 */
@Module
public class ToPayListModule {
    /**
     * Returned as-is by provideView; a null stored here is caught only by the null check of
     * whoever calls provideView.
     */
    public PactListSimpleContract.PactListSimpleView view;
    public ToPayListModule(PactListSimpleContract.PactListSimpleView view) {
        this.view=view;
    }

    @Provides
    @FragmentScope
    public PactListSimpleContract.PactListSimplePresenter providePresenter(ToPayListPresenter presenter){
        return presenter;
    }

    @Provides
    @FragmentScope
    public PactListSimpleContract.PactListSimpleView provideView(){
        return view;
    }

}
