package app.dagger.provider;

import app.contract.LoginContract;
import app.dagger.scope.PerActivity;
import com.sylatia.revenue.contract.presenter.LoginPresenter;
import dagger.Module;
import dagger.Provides;

/**
 * Supplies the login activity dependency given at construction, and binds the concrete login
 * presenter to the contract type.
 */
@Module
public class LoginModule {
    public LoginContract.ActivityDependency view;
    public LoginModule(LoginContract.ActivityDependency view) {
        this.view=view;
    }

    @Provides
    @PerActivity
    public LoginContract.Presenter providePresenter(LoginPresenter presenter){
        return presenter;
    }

    @Provides
    @PerActivity
    public LoginContract.ActivityDependency provideView(){
        return view;
    }

}
