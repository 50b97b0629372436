package app.di;

import app.component.AppComponent;
import app.dagger.provider.EditPayModule;
import app.scope.PerActivity;
import com.sylatia.revenue.ui.newpay.EditPayActivity;
import dagger.Component;

/**
 * Requires AppComponent alongside EditPayModule.
 */
@PerActivity
@Component(modules = EditPayModule.class, dependencies = AppComponent.class)
public interface EditPayComponent {
    /**
     * Injects EditPayActivity members.
     */
    void inject(EditPayActivity activity);
}
