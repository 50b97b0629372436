package app.di;

import app.dagger.component.AppComponent;
import app.dagger.provider.ToReceivedEditModule;
import app.dagger.scope.PerActivity;
import com.sylatia.revenue.ui.contracts.EditToReceivedFeeActivity;
import dagger.Component;

/**
 * Component for the received fee edit screen; it needs the app component and its own module.
 */
@Component(
        dependencies = {AppComponent.class},
        modules = {ToReceivedEditModule.class}
)
@PerActivity
public interface EditToReceivedFeeComponent {
    // Fills the activity's injected fields; call it before they are used.
    void inject(EditToReceivedFeeActivity activity);
}
