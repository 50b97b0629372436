/*
 * Assembles the graph for the expendable-detail preview screen. The Builder takes a module and an
 * app component, and both must be present before build(). The component then chains three cached
 * providers: a view made from the module, a presenter made from that view, and a contract
 * presenter made from the module and that presenter. inject() passes the contract presenter into
 * the preview activity through the base activity's members injector.
 */
package app.di;

import app.contract.ExpendableInvoiceContract;
import app.dagger.provider.ExpendableDetailModule;
import app.dagger.provider.ExpendableDetailPresenterFactory;
import app.dagger.provider.ExpendableDetailViewFactory;
import app.ui.base.MvpAppBaseActivityMembersInjector;
import com.sylatia.revenue.contract.presenter.ExpendableDetailPresenter;
import com.sylatia.revenue.contract.presenter.ExpendableDetailPresenter_Factory;
import com.sylatia.revenue.ui.payable.detail.PreviewExpendableDetailActivity;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import app.di2.AppComponent;

@DaggerGenerated
public final class DaggerExpendableDetailComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    public ExpendableDetailModule expendableDetailModule;

    public AppComponent appComponent;

    public Builder() {
    }

    public Builder expendableDetailModule(ExpendableDetailModule module) {
      // Null is rejected immediately with a NullPointerException, so the caller learns of a
      // missing module at this call.
      this.expendableDetailModule = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public PreviewExpendableDetailComponent build() {
      // Both fields must be set by this point; a missing one makes checkBuilderRequirement throw
      // IllegalStateException naming the absent class.
      Preconditions.checkBuilderRequirement(expendableDetailModule, ExpendableDetailModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new ExpendableDetailComponentImpl(expendableDetailModule, appComponent);
    }
  }

  public static final class ExpendableDetailComponentImpl implements PreviewExpendableDetailComponent {
    public final ExpendableDetailComponentImpl self;

    public Provider<ExpendableInvoiceContract.ExpendableInvoiceView> apiProvider;

    public Provider<ExpendableDetailPresenter> presenterProvider;

    public Provider<ExpendableInvoiceContract.ExpendableInvoicePresenter> activityInjectorProvider;

    public ExpendableDetailComponentImpl(ExpendableDetailModule expendableDetailModule, AppComponent appComponent) {
      this.self = this;
      initialize(expendableDetailModule, appComponent);
    }

    @SuppressWarnings("unchecked")
    public final void initialize(ExpendableDetailModule expendableDetailModule,
        AppComponent appComponent) {
      // Each provider is wrapped in DoubleCheck, so its factory runs once per component instance.
      // The order is required because each create() call captures the provider assigned just
      // before it; swapping lines would hand a null provider to a factory.
      this.apiProvider = DoubleCheck.provider(ExpendableDetailViewFactory.create(expendableDetailModule));
      this.presenterProvider = DoubleCheck.provider(ExpendableDetailPresenter_Factory.create(apiProvider));
      this.activityInjectorProvider = DoubleCheck.provider(ExpendableDetailPresenterFactory.create(expendableDetailModule, presenterProvider));
    }

    @Override
    public void inject(PreviewExpendableDetailActivity instance) {
      injectActivity(instance);
    }

    public final PreviewExpendableDetailActivity injectActivity(PreviewExpendableDetailActivity instance) {
      // The first get() triggers creation of the view, presenter and contract presenter in turn. A
      // second injection through the same component reuses those instances instead of creating new
      // ones.
      MvpAppBaseActivityMembersInjector.injectPresenter(instance, activityInjectorProvider.get());
      return instance;
    }
  }
}
