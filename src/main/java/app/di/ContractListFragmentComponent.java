/*
 * Fragment-scoped Dagger component that injects ContractListFragment using only ContractModule,
 * with no dependency on an app-level component.
 */
package app.di;

import app.dagger.provider.ContractModule;
import com.sylatia.revenue.dagger.scope.FragmentScope;
import com.sylatia.revenue.ui.fragment.ContractListFragment;
import dagger.Component;

@FragmentScope
@Component(modules = ContractModule.class)
public interface ContractListFragmentComponent {
    void inject(ContractListFragment fragment);
}
