/*
 * Declares the activity-scoped component that injects PayListActivity, built from PayListModule
 * with AppComponent as a dependency.
 */
package app.di;

import app.di2.AppComponent;
import app.dagger.provider.PayListModule;
import com.sylatia.revenue.dagger.scope.ActivityScope;
import com.sylatia.revenue.ui.newpay.PayListActivity;
import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class,modules = PayListModule.class)
public interface PayListComponent {

   void inject(PayListActivity activity);

}
