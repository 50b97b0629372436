package app.di;

import app.dagger.provider.EditContractModule;
import app.scope.PerFragment;
import com.sylatia.revenue.ui.contracts.EditContractFragment;
import dagger.Component;

/**
 * Has no component dependencies; every binding must come from EditContractModule.
 */
@PerFragment
@Component(modules = EditContractModule.class)
public interface EditContractFragmentComponent {
    void inject(EditContractFragment fragment);
}
