package app.di;

import app.component.AppComponent;
import app.dagger.provider.RegisterModule;
import app.scope.PerActivity;
import com.sylatia.revenue.ui.user.RegisterActivity;
import dagger.Component;

/**
 * Activity scope with a required AppComponent.
 */
@PerActivity
@Component(modules = RegisterModule.class, dependencies = AppComponent.class)
public interface RegisterComponent {
    /**
     * Injects RegisterActivity only.
     */
    void inject(RegisterActivity activity);
}
