/*
 * Supplies PayFragment with a GridDataPresenter using only a PayHomeModule; the builder takes no
 * AppComponent. The builder checks the module, and PayHomeComponentImpl chains cached providers: a
 * GridDataView from the module, a PayHomePresenter built on it, and the GridDataPresenter the
 * module derives from that presenter. inject sets that presenter through the fragment injector.
 */
package app.di;

import app.contract.GridDataContract.GridDataPresenter;
import app.contract.GridDataContract.GridDataView;
import app.dagger.provider.PayHomeModule;
import app.dagger.provider.PayHomePresenterFactory;
import app.dagger.provider.PayHomeViewFactory;
import app.ui.base.MvpAppBaseFragmentMembersInjector;
import com.sylatia.revenue.contract.presenter.PayHomePresenter;
import com.sylatia.revenue.contract.presenter.PayHomePresenter_Factory;
import com.sylatia.revenue.ui.fragment.PayFragment;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
public final class DaggerPayHomeComponent {
  public static PayHomeComponentBuilder builder() {
    return new PayHomeComponentBuilder();
  }

  public static final class PayHomeComponentBuilder {
    public PayHomeModule module;

    public PayHomeComponentBuilder() {}

    public PayHomeComponentBuilder payHomeModule(PayHomeModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Only the module is required; if payHomeModule was never called, this throws an
     * IllegalStateException.
     */
    public PayFragmentComponent build() {
      Preconditions.checkBuilderRequirement(module, PayHomeModule.class);
      return new PayHomeComponentImpl(module);
    }
  }

  public static final class PayHomeComponentImpl implements PayFragmentComponent {
    public final PayHomeComponentImpl self = this;

    public Provider<GridDataView> provideViewProvider;

    public Provider<PayHomePresenter> payHomePresenterProvider;

    public Provider<GridDataPresenter> providePresenterProvider;

    public PayHomeComponentImpl(PayHomeModule moduleParam) {

      initialize(moduleParam);
    }

    /**
     * The view provider must exist before PayHomePresenter_Factory captures it, and the presenter
     * provider must exist before PayHomePresenterFactory wraps it. Each DoubleCheck keeps the
     * first object it builds.
     */
    @SuppressWarnings("unchecked")
    public final void initialize(final PayHomeModule moduleParam) {
      this.provideViewProvider = DoubleCheck.provider(PayHomeViewFactory.create(moduleParam));
      this.payHomePresenterProvider =
          DoubleCheck.provider(PayHomePresenter_Factory.create(provideViewProvider));
      this.providePresenterProvider =
          DoubleCheck.provider(PayHomePresenterFactory.create(moduleParam, payHomePresenterProvider));
    }

    @Override
    public void inject(PayFragment fragment) {
      injectPayFragment(fragment);
    }

    /**
     * Uses the fragment injector; repeated calls on one component pass the same GridDataPresenter.
     */
    public final PayFragment injectPayFragment(PayFragment instance) {
      MvpAppBaseFragmentMembersInjector.injectPresenter(instance, providePresenterProvider.get());
      return instance;
    }
  }
}
