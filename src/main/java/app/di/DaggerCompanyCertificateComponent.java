/*
 * Builds the dependency graph for the company-certificate screen. The Builder collects a module
 * and an app component, and build() refuses to continue unless both were set. The resulting
 * component creates three cached providers in a chain: a view from the module, a presenter from
 * that view, and a contract presenter from the module plus that presenter. inject() then hands the
 * contract presenter to the activity through the base activity's members injector.
 */
package app.di;

import app.contract.CompanyContract;
import app.dagger.provider.CompanyCertificateModule;
import app.dagger.provider.CompanyCertificatePresenterFactory;
import app.dagger.provider.CompanyCertificateViewFactory;
import app.ui.base.MvpAppBaseActivityMembersInjector;
import com.sylatia.revenue.contract.presenter.CompanyCertificatePresenter;
import com.sylatia.revenue.contract.presenter.CompanyCertificatePresenter_Factory;
import com.sylatia.revenue.ui.company.CompanyCertificateActivity;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import app.di2.AppComponent;

@DaggerGenerated
public final class DaggerCompanyCertificateComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    public CompanyCertificateModule companyCertificateModule;

    public AppComponent appComponent;

    public Builder() {
    }

    public Builder setModule(CompanyCertificateModule module) {
      // A null module is rejected here with a NullPointerException, so the mistake surfaces at the
      // setter call rather than later at build().
      this.companyCertificateModule = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public CompanyCertificateComponent build() {
      // Each required value must have been set before build(); an unset one makes
      // checkBuilderRequirement throw IllegalStateException naming the missing class.
      Preconditions.checkBuilderRequirement(companyCertificateModule, CompanyCertificateModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new CompanyCertificateComponentImpl(companyCertificateModule, appComponent);
    }
  }

  public static final class CompanyCertificateComponentImpl implements CompanyCertificateComponent {
    public final CompanyCertificateComponentImpl self;

    public Provider<CompanyContract.CompanyView> apiProvider;

    public Provider<CompanyCertificatePresenter> presenterProvider;

    public Provider<CompanyContract.CompanyPresenter> activityInjectorProvider;

    public CompanyCertificateComponentImpl(
        CompanyCertificateModule companyCertificateModule, AppComponent appComponent) {
      this.self = this;
      initialize(companyCertificateModule, appComponent);
    }

    @SuppressWarnings("unchecked")
    public final void initialize(CompanyCertificateModule companyCertificateModule,
        AppComponent appComponent) {
      // DoubleCheck wraps each factory so it runs at most once per component instance, and later
      // get() calls return that same object. The three lines must keep this order because each
      // factory captures the provider assigned on the line above it; moving one up would pass a
      // null provider along.
      this.apiProvider = DoubleCheck.provider(CompanyCertificateViewFactory.create(companyCertificateModule));
      this.presenterProvider = DoubleCheck.provider(CompanyCertificatePresenter_Factory.create(apiProvider));
      this.activityInjectorProvider = DoubleCheck.provider(CompanyCertificatePresenterFactory.create(companyCertificateModule, presenterProvider));
    }

    @Override
    public void inject(CompanyCertificateActivity activity) {
      injectActivity(activity);
    }

    public final CompanyCertificateActivity injectActivity(CompanyCertificateActivity instance) {
      // The first get() builds the whole view, presenter and contract-presenter chain. Injecting
      // another activity with the same component instance hands it that same cached presenter.
      MvpAppBaseActivityMembersInjector.injectPresenter(instance, activityInjectorProvider.get());
      return instance;
    }
  }
}
