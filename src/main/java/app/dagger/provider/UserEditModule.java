/*
 * Holds one SettingsView and exposes it, along with the UserEditPresenter it is handed, under the
 * SettingsContract types, both ActivityScope.
 */
package app.dagger.provider;

import app.contract.SettingsContract;
import com.sylatia.revenue.dagger.scope.ActivityScope;
import com.sylatia.revenue.contract.presenter.UserEditPresenter;
import dagger.Module;
import dagger.Provides;

/**
 * Supplies the user info view given at construction, and binds UserEditPresenter to the SettingsContract
 * presenter type.
 */
@Module
public class UserEditModule {
    /**
     * Public and mutable; provideView reads it at call time, and UserEditViewFactory rejects it if
     * it is null.
     */
    public SettingsContract.SettingsView view;
    public UserEditModule(SettingsContract.SettingsView view) {
        this.view=view;
    }

    @Provides
    @ActivityScope
    public SettingsContract.SettingsPresenter providePresenter(UserEditPresenter presenter){
        return presenter;
    }

    @Provides
    @ActivityScope
    public SettingsContract.SettingsView provideView(){
        return view;
    }

}
