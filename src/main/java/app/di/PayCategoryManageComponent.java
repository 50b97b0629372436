package app.di;

import app.dagger.provider.FragmentModule;
import com.sylatia.revenue.ui.newpay.PayCategoryManageFragment;
import dagger.Component;
import app.scope.PerFragment;

/**
 * Fragment-scoped with no component dependency; only FragmentModule is listed.
 */
@PerFragment
@Component(
    modules = FragmentModule.class
)
public interface PayCategoryManageComponent {
  void inject(PayCategoryManageFragment fragment);
}
