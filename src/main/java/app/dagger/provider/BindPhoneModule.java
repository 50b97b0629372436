/*
 * Both bindings are marked ActivityScope. BindPhonePresenterFactory reaches the presenter binding
 * by calling providePresenter with an instance it gets from its own Provider.
 */
package app.dagger.provider;

import app.contract.LoginContract;
import com.sylatia.revenue.dagger.scope.ActivityScope;
import com.sylatia.revenue.contract.presenter.BindPhonePresenter;
import dagger.Module;
import dagger.Provides;

/**
 * Supplies the bind phone view given at construction, and binds BindPhonePresenter to the LoginContract
 * presenter type.
 */
@Module
public class BindPhoneModule {
    /**
     * The field is public and not final. provideView returns whatever it holds when called, so a
     * null here fails the factory's null check.
     */
    public LoginContract.LoginView view;
    public BindPhoneModule(LoginContract.LoginView view) {
        this.view=view;
    }

    @Provides
    @ActivityScope
    public LoginContract.LoginPresenter2 providePresenter(BindPhonePresenter presenter){
        return presenter;
    }

    @Provides
    @ActivityScope
    public LoginContract.LoginView provideView(){
        return view;
    }

}
