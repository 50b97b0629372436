/*
 * Dagger module that supplies a PactView fixed at construction and binds PactPresenter to the
 * EditPayPresenter Dagger builds, both in ActivityScope.
 */
package app.dagger.provider;

import app.contract.PactContract;
import com.sylatia.revenue.dagger.scope.ActivityScope;
import com.sylatia.revenue.contract.presenter.EditPayPresenter;
import dagger.Module;
import dagger.Provides;

@Module
public class EditPayModule {
    public PactContract.PactView view;
    public EditPayModule(PactContract.PactView view) {
        this.view=view;
    }

    @Provides
    @ActivityScope
    public PactContract.PactPresenter providePresenter(EditPayPresenter presenter){
        // Passes its argument back unchanged, only widening it to the PactPresenter interface.
        return presenter;
    }

    @Provides
    @ActivityScope
    public PactContract.PactView provideView(){
        return view;
    }

}
