/*
 * Dagger module that exposes the ReceivableDetailView given at construction and binds
 * ReceivableDetailPresenter2 to the ToReceivedEditPresenter Dagger supplies, both under
 * ActivityScope.
 */
package app.dagger.provider;

import app.contract.ReceivableDetailContract;
import com.sylatia.revenue.dagger.scope.ActivityScope;
import com.sylatia.revenue.contract.presenter.ToReceivedEditPresenter;
import dagger.Module;
import dagger.Provides;

@Module
public class ToReceivedEditModule {
    /**
     * Public and non-final, so code holding the module can swap the view that provideView returns.
     */
    public ReceivableDetailContract.ReceivableDetailView view;
    public ToReceivedEditModule(ReceivableDetailContract.ReceivableDetailView view) {
        this.view=view;
    }

    @Provides
    @ActivityScope
    public ReceivableDetailContract.ReceivableDetailPresenter2 providePresenter(ToReceivedEditPresenter presenter){
        // Returns the very presenter it is given, widened to the interface type.
        return presenter;
    }

    @Provides
    @ActivityScope
    public ReceivableDetailContract.ReceivableDetailView provideView(){
        return view;
    }

}
