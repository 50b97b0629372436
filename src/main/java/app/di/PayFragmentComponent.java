/*
 * Declares the fragment-scoped component that injects PayFragment from PayHomeModule alone, with
 * no AppComponent dependency.
 */
package app.di;

import app.dagger.provider.PayHomeModule;
import com.sylatia.revenue.dagger.scope.FragmentScope;
import com.sylatia.revenue.ui.fragment.PayFragment;
import dagger.Component;

@FragmentScope
@Component(modules = PayHomeModule.class)
public interface PayFragmentComponent {

    void inject(PayFragment fragment);

}
