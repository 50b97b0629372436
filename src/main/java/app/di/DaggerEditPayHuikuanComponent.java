/*
 * Provides EditPayHuikuanPlanActivity with an ExpendPlanListSimplePresenter.
 * EditPayHuikuanComponentBuilder needs an EditPayHuiKuanModule and an AppComponent, and builds an
 * EditPayHuikuanComponentImpl typed as EditPayHuikuanPlanComponent. initialize links cached
 * providers: SharedViewFactory supplies an ExpendPlanListSimpleView from the module, and
 * EditPayHuiKuanPresenter is built on that view. EditPayHuiKuanPresenterFactory then maps it
 * through the module to the presenter that inject sets on the activity.
 */
package app.di;

import app.di2.AppComponent;
import app.contract.ExpendPlanListSimpleContract.ExpendPlanListSimplePresenter;
import app.contract.ExpendPlanListSimpleContract.ExpendPlanListSimpleView;
import app.dagger.provider.EditPayHuiKuanModule;
import app.dagger.provider.EditPayHuiKuanPresenterFactory;
import app.dagger.provider.SharedViewFactory;
import app.ui.base.MvpAppBaseActivityMembersInjector;
import com.sylatia.revenue.contract.presenter.EditPayHuiKuanPresenter;
import com.sylatia.revenue.contract.presenter.EditPayHuiKuanPresenter_Factory;
import com.sylatia.revenue.ui.newpay.EditPayHuikuanPlanActivity;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
public final class DaggerEditPayHuikuanComponent {
  public static EditPayHuikuanComponentBuilder builder() {
    return new EditPayHuikuanComponentBuilder();
  }

  public static final class EditPayHuikuanComponentBuilder {
    public EditPayHuiKuanModule module;

    public AppComponent appComponent;

    public EditPayHuikuanComponentBuilder() {}

    public EditPayHuikuanComponentBuilder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public EditPayHuikuanComponentBuilder editPayHuiKuanModule(EditPayHuiKuanModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Returns the impl typed as EditPayHuikuanPlanComponent. It throws an IllegalStateException if
     * either setter was skipped, so no impl is ever built without both inputs.
     */
    public EditPayHuikuanPlanComponent build() {
      Preconditions.checkBuilderRequirement(module, EditPayHuiKuanModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new EditPayHuikuanComponentImpl(module, appComponent);
    }
  }

  public static final class EditPayHuikuanComponentImpl implements EditPayHuikuanPlanComponent {
    public final EditPayHuikuanComponentImpl self = this;

    public Provider<ExpendPlanListSimpleView> provideViewProvider;

    public Provider<EditPayHuiKuanPresenter> editPayHuiKuanPresenterProvider;

    public Provider<ExpendPlanListSimplePresenter> providePresenterProvider;

    public EditPayHuikuanComponentImpl(
        EditPayHuiKuanModule module, AppComponent appComponentParam) {

      initialize(module, appComponentParam);
    }

    /**
     * The view comes from SharedViewFactory with this module. It must be assigned first because
     * EditPayHuiKuanPresenter_Factory takes that provider, and the presenter provider must precede
     * the module binding that wraps it. Each DoubleCheck returns one cached instance per
     * component.
     */
    @SuppressWarnings("unchecked")
    public final void initialize(
        final EditPayHuiKuanModule module, final AppComponent appComponentParam) {
      this.provideViewProvider = DoubleCheck.provider(SharedViewFactory.create(module));
      this.editPayHuiKuanPresenterProvider =
          DoubleCheck.provider(EditPayHuiKuanPresenter_Factory.create(provideViewProvider));
      this.providePresenterProvider =
          DoubleCheck.provider(
              EditPayHuiKuanPresenterFactory.create(module, editPayHuiKuanPresenterProvider));
    }

    @Override
    public void inject(EditPayHuikuanPlanActivity activity) {
      injectEditPayHuikuanPlanActivity(activity);
    }

    /**
     * The first call builds the view, the presenter and the bound presenter in that order; later
     * calls on this component reuse all three.
     */
    public final EditPayHuikuanPlanActivity injectEditPayHuikuanPlanActivity(
        EditPayHuikuanPlanActivity instance) {
      MvpAppBaseActivityMembersInjector.injectPresenter(
          instance, providePresenterProvider.get());
      return instance;
    }
  }
}
