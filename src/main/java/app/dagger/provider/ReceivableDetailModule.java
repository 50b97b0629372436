/*
 * Dagger module that provides the ReceivableView given at construction and binds
 * ReceivablePresenter to the ReceivableDetailPresenter Dagger builds, both in ActivityScope.
 */
package app.dagger.provider;

import app.contract.ReceivableContract;
import com.sylatia.revenue.dagger.scope.ActivityScope;
import com.sylatia.revenue.contract.presenter.ReceivableDetailPresenter;
import dagger.Module;
import dagger.Provides;

@Module
public class ReceivableDetailModule {
    public ReceivableContract.ReceivableView view;
    public ReceivableDetailModule(ReceivableContract.ReceivableView view) {
        this.view=view;
    }

    @Provides
    @ActivityScope
    public ReceivableContract.ReceivablePresenter providePresenter(ReceivableDetailPresenter presenter){
        // Passes back the same presenter instance it receives, typed as the contract interface.
        return presenter;
    }

    @Provides
    @ActivityScope
    public ReceivableContract.ReceivableView provideView(){
        // Returns the public field as it currently stands, so whatever was assigned last is what
        // gets bound.
        return view;
    }

}
