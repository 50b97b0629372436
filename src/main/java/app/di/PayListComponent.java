package app.di;

import app.component.AppComponent;
import app.dagger.provider.PayListModule;
import app.scope.PerActivity;
import com.sylatia.revenue.ui.newpay.PayListActivity;
import dagger.Component;

/**
 * Activity-scoped component for PayListActivity, built with a required AppComponent dependency.
 */
@PerActivity
@Component(dependencies = AppComponent.class,modules = PayListModule.class)
public interface PayListComponent {

   void inject(PayListActivity activity);

}
