package app.di;

import app.component.AppComponent;
import app.dagger.provider.PactDetailModule;
import app.scope.PerActivity;
import com.sylatia.revenue.ui.payable.detail.PactDetailActivity;
import dagger.Component;

/**
 * Activity-scoped component for PactDetailActivity. An AppComponent dependency must be given to
 * its builder.
 */
@PerActivity
@Component(dependencies = AppComponent.class,modules = PactDetailModule.class)
public interface PactDetailComponent {

   void inject(PactDetailActivity activity);

}
