/*
 * Dagger module that supplies the ToPayDetailView passed in at construction and binds
 * ToPayDetailPresenter2 to the ToPayOrderListPresenter Dagger builds, both under ActivityScope.
 */
package app.dagger.provider;

import app.contract.ToPayDetailContract;
import com.sylatia.revenue.dagger.scope.ActivityScope;
import com.sylatia.revenue.contract.presenter.ToPayOrderListPresenter;
import dagger.Module;
import dagger.Provides;

@Module
public class ToPayOrderListModule {
    public ToPayDetailContract.ToPayDetailView view;
    public ToPayOrderListModule(ToPayDetailContract.ToPayDetailView view) {
        this.view=view;
    }

    @Provides
    @ActivityScope
    public ToPayDetailContract.ToPayDetailPresenter2 providePresenter(ToPayOrderListPresenter presenter){
        // Returns its argument unchanged, so the interface binding and the concrete presenter are
        // the same object.
        return presenter;
    }

    @Provides
    @ActivityScope
    public ToPayDetailContract.ToPayDetailView provideView(){
        return view;
    }

}
