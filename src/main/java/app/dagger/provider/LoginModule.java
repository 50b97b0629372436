/*
 * Dagger module that provides the LoginContract2.ActivityDependency passed in at construction and
 * binds LoginContract2.LoginPresenter to the concrete LoginPresenter, both in ActivityScope.
 */
package app.dagger.provider;

import app.contract.LoginContract2;
import com.sylatia.revenue.dagger.scope.ActivityScope;
import com.sylatia.revenue.contract.presenter.LoginPresenter;
import dagger.Module;
import dagger.Provides;

@Module
public class LoginModule {
    public LoginContract2.ActivityDependency view;
    public LoginModule(LoginContract2.ActivityDependency view) {
        this.view=view;
    }

    @Provides
    @ActivityScope
    public LoginContract2.LoginPresenter providePresenter(LoginPresenter presenter){
        // Hands back its argument unchanged, only typed as the contract interface.
        return presenter;
    }

    @Provides
    @ActivityScope
    public LoginContract2.ActivityDependency provideView(){
        return view;
    }

}
