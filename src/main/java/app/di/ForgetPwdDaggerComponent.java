/*
 * Creates ForgetPwdComponent instances and injects a presenter into ForgetPwdActivity. The Builder
 * takes a ForgetPwdModule through module and an AppComponent, and build checks that both were
 * given. The implementation links three memoized providers. The module yields a ContractFormView,
 * and ForgetPwdPresenter is built from that view. The module then exposes the presenter as a
 * ContractFormPresenter, which inject passes to the activity base-class injector.
 */
package app.di;

import app.di2.AppComponent;
import app.contract.ContractFormContract;
import app.dagger.provider.ForgetPwdModule;
import app.dagger.provider.ForgetPwdPresenterFactory;
import app.dagger.provider.ForgetPwdViewFactory;
import app.ui.base.MvpAppBaseActivityMembersInjector;
import com.sylatia.revenue.contract.presenter.ForgetPwdPresenter;
import com.sylatia.revenue.contract.presenter.ForgetPwdPresenter_Factory;
import com.sylatia.revenue.ui.user.ForgetPwdActivity;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
public final class ForgetPwdDaggerComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private ForgetPwdModule module;

    private AppComponent appComponent;

    private Builder() {
    }

    public ForgetPwdComponent build() {
      // A missing module or AppComponent throws IllegalStateException here, before any component
      // is constructed.
      Preconditions.checkBuilderRequirement(module, ForgetPwdModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new ForgetPwdComponentImpl(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder module(ForgetPwdModule module) {
      // Null is refused immediately with NullPointerException, so build only ever sees a missing
      // value, never a null one.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }

  private static final class ForgetPwdComponentImpl
      implements ForgetPwdComponent {
    private final ForgetPwdComponentImpl forgetPwdComponentImpl = this;

    private Provider<ContractFormContract.ContractFormView> forgetPwdViewProvider;

    private Provider<ForgetPwdPresenter> forgetPwdPresenterProvider;

    private Provider<ContractFormContract.ContractFormPresenter> getForgetPwdPresenterProvider;

    private ForgetPwdComponentImpl(Builder builder) {

      initialize(builder);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

      // Assignment order follows dependencies: each factory captures the provider field assigned
      // before it, which would still be null if the lines were swapped.
      this.forgetPwdViewProvider = DoubleCheck.provider(ForgetPwdViewFactory.create(builder.module));

      this.forgetPwdPresenterProvider = DoubleCheck.provider(ForgetPwdPresenter_Factory.create(forgetPwdViewProvider));

      this.getForgetPwdPresenterProvider = DoubleCheck.provider(ForgetPwdPresenterFactory.create(builder.module, forgetPwdPresenterProvider));
    }

    @Override
    public void inject(ForgetPwdActivity forgetPwdActivity) {
      injectForgetPwdActivity(forgetPwdActivity);
    }

    private ForgetPwdActivity injectForgetPwdActivity(ForgetPwdActivity instance) {
      // The presenter comes from a memoized provider, so every inject on this component delivers
      // the same instance.
      MvpAppBaseActivityMembersInjector.injectPresenter(instance, getForgetPwdPresenterProvider.get());
      return instance;
    }
  }
}
