/*
 * Dagger module that supplies the PayUnitView given at construction and binds
 * PayUnitContract.PayUnitPresenter2 to the PayUnitPresenter Dagger builds, both under
 * ActivityScope.
 */
package app.dagger.provider;

import app.contract.PayUnitContract;
import com.sylatia.revenue.dagger.scope.ActivityScope;
import com.sylatia.revenue.contract.presenter.PayUnitPresenter;
import dagger.Module;
import dagger.Provides;

@Module
public class PayUnitModule {
    public PayUnitContract.PayUnitView view;
    public PayUnitModule(PayUnitContract.PayUnitView view) {
        this.view=view;
    }

    @Provides
    @ActivityScope
    public PayUnitContract.PayUnitPresenter2 providePresenter(PayUnitPresenter presenter){
        // Returns the same presenter object it receives, widened to the PayUnitPresenter2
        // interface.
        return presenter;
    }

    @Provides
    @ActivityScope
    public PayUnitContract.PayUnitView provideView(){
        return view;
    }

}
