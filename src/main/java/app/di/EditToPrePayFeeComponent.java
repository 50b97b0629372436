package app.di;

import app.component.AppComponent;
import app.dagger.provider.ToPayEditModule;
import app.scope.PerActivity;
import com.sylatia.revenue.ui.newpay.EditToPrePayFeeActivity;
import dagger.Component;

/**
 * AppComponent must be supplied with ToPayEditModule.
 */
@PerActivity
@Component(modules = ToPayEditModule.class, dependencies = AppComponent.class)
public interface EditToPrePayFeeComponent {
    /**
     * Injects EditToPrePayFeeActivity only.
     */
    void inject(EditToPrePayFeeActivity activity);
}
