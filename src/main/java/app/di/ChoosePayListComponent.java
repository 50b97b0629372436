package app.di;

import app.component.AppComponent;
import app.dagger.provider.ChoosePayListModule;
import app.scope.PerActivity;
import com.sylatia.revenue.ui.newpay.ChoosePayListActivity;
import dagger.Component;

/**
 * A builder must be given AppComponent.
 */
@PerActivity
@Component(modules = ChoosePayListModule.class, dependencies = AppComponent.class)
public interface ChoosePayListComponent {
    /**
     * Fills ChoosePayListActivity members.
     */
    void inject(ChoosePayListActivity activity);
}
