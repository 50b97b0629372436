/*
 * Declares an activity-scoped Dagger component that depends on AppComponent and UserEditModule and
 * injects a UserInfoActivity.
 */
package app.di;

import app.di2.AppComponent;
import app.dagger.provider.UserEditModule;
import com.sylatia.revenue.dagger.scope.ActivityScope;
import com.sylatia.revenue.ui.user.UserInfoActivity;
import dagger.Component;

@Component(
        dependencies = {AppComponent.class},
        modules = {UserEditModule.class}
)
@ActivityScope
public interface UserInfoComponent {
    void inject(UserInfoActivity activity);
}
