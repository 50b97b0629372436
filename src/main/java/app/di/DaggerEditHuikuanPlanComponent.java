/*
 * Provides an EditHuikuanPlanActivity with its ReceiverPlanListPresenter. The builder takes an
 * EditHuiKuanModule through a setter named simply module, and also takes an AppComponent; build
 * refuses to proceed unless both are present. EditHuikuanPlanComponentImpl chains three lazily
 * created, cached providers, and inject reads the last one to set the activity's presenter.
 */
package app.di;

import app.contract.ReceiverPlanListContract;
import app.di2.AppComponent;
import app.dagger.provider.EditHuiKuanModule;
import app.dagger.provider.EditHuiKuanPresenterFactory;
import app.dagger.provider.EditHuiKuanViewFactory;
import app.ui.base.MvpAppBaseActivityMembersInjector;
import com.sylatia.revenue.contract.presenter.EditHuiKuanPresenter;
import com.sylatia.revenue.contract.presenter.EditHuiKuanPresenter_Factory;
import com.sylatia.revenue.ui.huikuan.EditHuikuanPlanActivity;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
public final class DaggerEditHuikuanPlanComponent {
  public static EditHuikuanPlanComponentBuilder builder(){
    return new EditHuikuanPlanComponentBuilder();
  }

  /**
   * Note that the module setter is called module, not editHuikuanPlanModule, although it fills the
   * field of that name. Both setters throw NullPointerException on null.
   */
  public static final class EditHuikuanPlanComponentBuilder {
    public EditHuiKuanModule editHuikuanPlanModule;

    public AppComponent appComponent;

    public EditHuikuanPlanComponentBuilder(){
      
    }

    public EditHuikuanPlanComponentBuilder module(EditHuiKuanModule arg0) {
    this.editHuikuanPlanModule = Preconditions.checkNotNull(arg0);
    return this;
  }

    public EditHuikuanPlanComponentBuilder appComponent(AppComponent arg0) {
    this.appComponent = Preconditions.checkNotNull(arg0);
    return this;
  }

    /**
     * Throws IllegalStateException naming EditHuiKuanModule or AppComponent, whichever is still
     * unset, and otherwise returns a new component each call.
     */
    public EditHuikuanPlanComponent build(){
      Preconditions.checkBuilderRequirement(editHuikuanPlanModule, EditHuiKuanModule.class);Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);return new EditHuikuanPlanComponentImpl( editHuikuanPlanModule,  appComponent);
    }

  }

  public static final class EditHuikuanPlanComponentImpl implements EditHuikuanPlanComponent {
    public final EditHuikuanPlanComponentImpl self = this;

    public Provider<ReceiverPlanListContract.ReceiverPlanListPresenter> injectorProvider;

    public Provider<EditHuiKuanPresenter> presenterProvider;

    public Provider<ReceiverPlanListContract.ReceiverPlanListView> modelProvider;

    public EditHuikuanPlanComponentImpl(EditHuiKuanModule editHuikuanPlanModule,AppComponent appComponent){

      initialize( editHuikuanPlanModule,  appComponent);
    }

    @Override
    public void inject(EditHuikuanPlanActivity arg0) {
    injectEditHuikuanPlanActivity(arg0);
  }

    /**
     * Each factory is given the provider assigned just before it, so the view, the
     * EditHuiKuanPresenter and the module's presenter binding must be wired in this order.
     * Wrapping each in DoubleCheck means every object is built once per component instance, on
     * first demand.
     */
    public final void initialize(EditHuiKuanModule editHuikuanPlanModule,final AppComponent appComponent){
      this.modelProvider = DoubleCheck.provider(EditHuiKuanViewFactory.create(editHuikuanPlanModule));this.presenterProvider = DoubleCheck.provider(EditHuiKuanPresenter_Factory.create(modelProvider));this.injectorProvider = DoubleCheck.provider(EditHuiKuanPresenterFactory.create(editHuikuanPlanModule, presenterProvider));
    }

    /**
     * The get call here is what actually constructs the view and presenters, so nothing is created
     * until an activity is injected. Further activities injected by this component receive the
     * same presenter.
     */
    public final EditHuikuanPlanActivity injectEditHuikuanPlanActivity(EditHuikuanPlanActivity instance){
      MvpAppBaseActivityMembersInjector.injectPresenter(instance, injectorProvider.get());return instance;
    }

  }

}
