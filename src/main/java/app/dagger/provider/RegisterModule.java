/*
 * Holds one UserInfoView and exposes it, along with the RegisterPresenter it is handed, under the
 * UserInfoContract types. Both bindings are ActivityScope.
 */
package app.dagger.provider;

import app.contract.UserInfoContract;
import com.sylatia.revenue.dagger.scope.ActivityScope;
import com.sylatia.revenue.contract.presenter.RegisterPresenter;
import dagger.Module;
import dagger.Provides;

/**
 * Supplies the register view given at construction, and binds RegisterPresenter to the UserInfoContract
 * presenter type.
 */
@Module
public class RegisterModule {
    /**
     * Public and mutable, so provideView returns whatever is stored at call time, including null,
     * which RegisterViewFactory then rejects.
     */
    public UserInfoContract.UserInfoView view;
    public RegisterModule(UserInfoContract.UserInfoView view) {
        this.view=view;
    }

    @Provides
    @ActivityScope
    public UserInfoContract.UserInfoPresenter providePresenter(RegisterPresenter presenter){
        // Returns its argument unchanged and only widens the type.
        return presenter;
    }

    @Provides
    @ActivityScope
    public UserInfoContract.UserInfoView provideView(){
        return view;
    }

}
