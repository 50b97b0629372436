package app.di;

import app.dagger.component.AppComponent;
import app.dagger.provider.UserEditModule;
import app.dagger.scope.PerActivity;
import com.sylatia.revenue.ui.user.UserInfoActivity;
import dagger.Component;

/**
 * User info component, scoped per activity; its module is the user edit module.
 */
@Component(
        dependencies = {AppComponent.class},
        modules = {UserEditModule.class}
)
@PerActivity
public interface UserInfoComponent {
    // Injects the user info activity with its presenter.
    void inject(UserInfoActivity activity);
}
