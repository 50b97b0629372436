package app.dagger.provider;

import app.contract.PactContract;
import app.dagger.scope.PerActivity;
import com.sylatia.revenue.contract.presenter.EditPayPresenter;
import dagger.Module;
import dagger.Provides;

/**
 * Supplies the pact view from construction, and binds the edit-pay presenter to the pact presenter
 * contract.
 */
@Module
public class EditPayModule {
    public PactContract.PactView view;
    public EditPayModule(PactContract.PactView view) {
        this.view=view;
    }

    @Provides
    @PerActivity
    public PactContract.PactPresenter providePresenter(EditPayPresenter presenter){
        return presenter;
    }

    @Provides
    @PerActivity
    public PactContract.PactView provideView(){
        return view;
    }

}
