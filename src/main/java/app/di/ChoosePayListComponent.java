/*
 * Activity-scoped Dagger component whose single inject method fills ChoosePayListActivity from
 * ChoosePayListModule plus the bindings AppComponent exposes.
 */
package app.di;

import app.di2.AppComponent;
import app.dagger.provider.ChoosePayListModule;
import com.sylatia.revenue.dagger.scope.ActivityScope;
import com.sylatia.revenue.ui.newpay.ChoosePayListActivity;
import dagger.Component;

@ActivityScope
@Component(modules = ChoosePayListModule.class, dependencies = AppComponent.class)
public interface ChoosePayListComponent {
    void inject(ChoosePayListActivity activity);
}
