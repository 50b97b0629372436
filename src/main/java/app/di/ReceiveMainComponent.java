package app.di;

import app.dagger.provider.ReceiveMainModule;
import app.scope.PerFragment;
import com.sylatia.revenue.ui.fragment.ReceiveMainFragment;
import dagger.Component;

/**
 * Fragment-scoped component for ReceiveMainFragment. It has no AppComponent dependency, only
 * ReceiveMainModule.
 */
@PerFragment
@Component(modules = {ReceiveMainModule.class})
public interface ReceiveMainComponent {

    void inject(ReceiveMainFragment fragment);

}
