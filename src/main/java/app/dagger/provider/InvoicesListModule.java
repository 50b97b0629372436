/*
 * Dagger module that exposes the InvoicesListView given at construction and binds
 * InvoicesListPresenter to the concrete InvoicesListPresenter, both under ActivityScope.
 */
package app.dagger.provider;

import app.contract.InvoicesListContract;
import com.sylatia.revenue.dagger.scope.ActivityScope;
import com.sylatia.revenue.contract.presenter.InvoicesListPresenter;
import dagger.Module;
import dagger.Provides;

@Module
public class InvoicesListModule {
    public InvoicesListContract.InvoicesListView view;
    public InvoicesListModule(InvoicesListContract.InvoicesListView view) {
        this.view=view;
    }

    @Provides
    @ActivityScope
    public InvoicesListContract.InvoicesListPresenter providePresenter(InvoicesListPresenter presenter){
        // Returns the same object it receives, so the interface binding and the concrete class
        // resolve to one presenter.
        return presenter;
    }

    @Provides
    @ActivityScope
    public InvoicesListContract.InvoicesListView provideView(){
        return view;
    }

}
