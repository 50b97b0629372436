/*
 * Declares the fragment-scoped component that injects ReceiveMainFragment using only
 * ReceiveMainModule, with no other dependency.
 */
package app.di;

import app.dagger.provider.ReceiveMainModule;
import com.sylatia.revenue.dagger.scope.FragmentScope;
import com.sylatia.revenue.ui.fragment.ReceiveMainFragment;
import dagger.Component;

@FragmentScope
@Component(modules = {ReceiveMainModule.class})
public interface ReceiveMainComponent {

    void inject(ReceiveMainFragment fragment);

}
