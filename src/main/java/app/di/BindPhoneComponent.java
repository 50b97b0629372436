package app.di;

import app.component.AppComponent;
import app.dagger.provider.BindPhoneModule;
import app.scope.PerActivity;
import com.sylatia.revenue.ui.user.BindPhoneActivity;
import dagger.Component;

/**
 * Needs AppComponent as well as BindPhoneModule.
 */
@PerActivity
@Component(modules = BindPhoneModule.class, dependencies = AppComponent.class)
public interface BindPhoneComponent {
    /**
     * Injects BindPhoneActivity only.
     */
    void inject(BindPhoneActivity activity);
}
