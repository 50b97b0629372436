/*
 * Builds the component that injects PayCategoryManageFragment with its PayableCategoryPresenter.
 * The Builder needs only a FragmentModule, which supplies both the PayableCategoryView and the
 * contract adaptation of PayTypeManagePresenter. initialize links three cached providers, each
 * capturing the one before it, and inject reads only the last. As a result the view, the concrete
 * presenter and the contract presenter are each created once per component, on the first
 * injection.
 */
package app.di;

import app.contract.PayableCategoryContract;
import app.dagger.provider.FragmentModule;
import app.dagger.provider.PayCategoryManagePresenterFactory;
import app.dagger.provider.PayCategoryManageViewFactory;
import app.ui.base.MvpAppBaseFragmentMembersInjector;
import com.sylatia.revenue.contract.presenter.PayTypeManagePresenter;
import com.sylatia.revenue.contract.presenter.PayTypeManagePresenter_Factory;
import com.sylatia.revenue.ui.newpay.PayCategoryManageFragment;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Fragment-level component; it takes no AppComponent, only a FragmentModule.
 */
@DaggerGenerated
public final class DaggerPayCategoryManageDaggerComponent {
  /**
   * Returns a fresh Builder, so separate fragments built through separate builders get separate
   * presenters.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Null until fragmentModule is called. It backs both the view factory and the presenter
     * adapter.
     */
    private FragmentModule module;

    private Builder() {
    }

    public PayCategoryManageComponent build() {
      // Fails fast when module was never set, before any provider is created.
      Preconditions.checkBuilderRequirement(module, FragmentModule.class);
      return new PayCategoryManageComponentImpl(this);
    }

    public Builder fragmentModule(FragmentModule module) {
      // Null is rejected when it is passed in, not later at build time.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }

  /**
   * Each build call makes its own Impl, and the cached instances below are tied to that Impl's
   * lifetime.
   */
  private static final class PayCategoryManageComponentImpl
      implements PayCategoryManageComponent {
    /**
     * Self-reference with no reader in this class.
     */
    private final PayCategoryManageComponentImpl payCategoryManageComponentImpl = this;

    private Provider<PayableCategoryContract.PayableCategoryView> payCategoryManageViewProvider;

    private Provider<PayTypeManagePresenter> payTypeManagePresenterProvider;

    /**
     * Read by inject; its first get resolves the view and PayTypeManagePresenter providers it
     * wraps.
     */
    private Provider<PayableCategoryContract.PayableCategoryPresenter> getPayableCategoryPresenterProvider;

    private PayCategoryManageComponentImpl(Builder builder) {

      // All three providers are set here before inject can run, so none is read while still null.
      initialize(builder);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

      // Cached, so the presenter chain below sees one view per component.
      this.payCategoryManageViewProvider = DoubleCheck.provider(PayCategoryManageViewFactory.create(builder.module));

      // The order matters: this provider wraps the view provider assigned just above.
      this.payTypeManagePresenterProvider = DoubleCheck.provider(PayTypeManagePresenter_Factory.create(payCategoryManageViewProvider));

      // The module maps the concrete presenter to the contract presenter type; DoubleCheck keeps
      // it single per component.
      this.getPayableCategoryPresenterProvider = DoubleCheck.provider(PayCategoryManagePresenterFactory.create(builder.module, payTypeManagePresenterProvider));
    }

    @Override
    public void inject(PayCategoryManageFragment payCategoryManageFragment) {
      injectPayCategoryManageFragment(payCategoryManageFragment);
    }

    private PayCategoryManageFragment injectPayCategoryManageFragment(PayCategoryManageFragment instance) {
      // Repeated injection hands over the same cached presenter.
      MvpAppBaseFragmentMembersInjector.injectPresenter(instance, getPayableCategoryPresenterProvider.get());
      return instance;
    }
  }
}
