/*
 * Activity-scoped Dagger component interface for ContractDetailActivity, fed by
 * ContractsDetailModule and AppComponent; ContractDetailActivityDaggerComponent's builder returns
 * its implementation.
 */
package app.di;

import app.di2.AppComponent;
import app.dagger.provider.ContractsDetailModule;
import com.sylatia.revenue.dagger.scope.ActivityScope;
import com.sylatia.revenue.ui.contracts.ContractDetailActivity;
import dagger.Component;

@ActivityScope
@Component(modules = ContractsDetailModule.class, dependencies = AppComponent.class)
public interface ContractDetailComponent {
    void inject(ContractDetailActivity activity);
}
