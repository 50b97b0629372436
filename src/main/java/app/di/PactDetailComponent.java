/*
 * Declares the activity-scoped component that injects PactDetailActivity from PactDetailModule,
 * with an AppComponent dependency.
 */
package app.di;

import app.di2.AppComponent;
import app.dagger.provider.PactDetailModule;
import com.sylatia.revenue.dagger.scope.ActivityScope;
import com.sylatia.revenue.ui.payable.detail.PactDetailActivity;
import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class,modules = PactDetailModule.class)
public interface PactDetailComponent {

   void inject(PactDetailActivity activity);

}
