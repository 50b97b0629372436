/*
 * Fragment-scoped Dagger component that injects EditContractFragment from EditContractModule
 * alone, declaring no component dependency.
 */
package app.di;

import app.dagger.provider.EditContractModule;
import com.sylatia.revenue.dagger.scope.FragmentScope;
import com.sylatia.revenue.ui.contracts.EditContractFragment;
import dagger.Component;

@FragmentScope
@Component(modules = EditContractModule.class)
public interface EditContractFragmentComponent {
    void inject(EditContractFragment fragment);
}
