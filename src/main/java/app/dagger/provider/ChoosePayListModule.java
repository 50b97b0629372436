/*
 * Both bindings are marked ActivityScope. ChoosePayListPresenterFactory calls providePresenter
 * with an instance pulled from its Provider, and ChoosePayListViewFactory calls provideView.
 */
package app.dagger.provider;

import app.contract.PactListContract;
import com.sylatia.revenue.dagger.scope.ActivityScope;
import com.sylatia.revenue.contract.presenter.ChoosePayListPresenter;
import dagger.Module;
import dagger.Provides;

/**
 * Supplies the choose pay list view given at construction, and binds ChoosePayListPresenter to the PactListContract
 * presenter type.
 */
@Module
public class ChoosePayListModule {
    /**
     * The field is public and mutable. provideView returns its current value, so null here makes
     * ChoosePayListViewFactory throw.
     */
    public PactListContract.PactListView view;
    public ChoosePayListModule(PactListContract.PactListView view) {
        this.view=view;
    }

    @Provides
    @ActivityScope
    public PactListContract.PactListPresenter providePresenter(ChoosePayListPresenter presenter){
        return presenter;
    }

    @Provides
    @ActivityScope
    public PactListContract.PactListView provideView(){
        return view;
    }

}
