/*
 * Declares a fragment-scoped component, built only from FragmentModule with no parent component,
 * that injects the pay-category management fragment.
 */
package app.di;

import app.dagger.provider.FragmentModule;
import com.sylatia.revenue.ui.newpay.PayCategoryManageFragment;
import dagger.Component;
import com.sylatia.revenue.dagger.scope.FragmentScope;

@FragmentScope
@Component(
    modules = FragmentModule.class
)
public interface PayCategoryManageComponent {
  void inject(PayCategoryManageFragment fragment);
}
