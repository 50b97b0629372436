/*
 * Fragment-scoped Dagger component that injects ToPayOrderListFragment from ToPayListModule alone,
 * with no component dependency.
 */
package app.di;

import app.dagger.provider.ToPayListModule;
import com.sylatia.revenue.dagger.scope.FragmentScope;
import com.sylatia.revenue.ui.newpay.ToPayOrderListFragment;
import dagger.Component;

@FragmentScope
@Component(modules = ToPayListModule.class)
public interface ToPayOrderListFragmentComponent {
    void inject(ToPayOrderListFragment fragment);
}
