package app.di;

import app.dagger.provider.ContractModule;
import app.scope.PerFragment;
import com.sylatia.revenue.ui.fragment.ContractListFragment;
import dagger.Component;

/**
 * Has no dependencies; ContractModule supplies everything.
 */
@PerFragment
@Component(modules = ContractModule.class)
public interface ContractListFragmentComponent {
    /**
     * Fills ContractListFragment members.
     */
    void inject(ContractListFragment fragment);
}
