package app.di;

import app.component.AppComponent;
import app.dagger.provider.ContractsDetailModule;
import app.scope.PerActivity;
import com.sylatia.revenue.ui.contracts.ContractDetailActivity;
import dagger.Component;

/**
 * A builder needs an AppComponent as well as ContractsDetailModule.
 */
@PerActivity
@Component(modules = ContractsDetailModule.class, dependencies = AppComponent.class)
public interface ContractDetailComponent {
    /**
     * Fills ContractDetailActivity members only.
     */
    void inject(ContractDetailActivity activity);
}
