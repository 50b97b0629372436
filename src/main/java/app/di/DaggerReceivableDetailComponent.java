/*
 * Supplies a PreviewReceivableDetailActivity with its ReceivablePresenter. The builder takes a
 * ReceivableDetailModule and an AppComponent, and build returns the result typed as
 * PreviewReceivableDetailComponent. ReceivableDetailComponentImpl sets up three cached providers,
 * view to presenter to contract presenter. Calling inject resolves them and sets the presenter on
 * the activity.
 */
package app.di;

import app.contract.ReceivableContract;
import app.di2.AppComponent;
import app.dagger.provider.ReceivableDetailModule;
import app.dagger.provider.ReceivableDetailPresenterFactory;
import app.dagger.provider.ReceivableDetailViewFactory;
import app.ui.base.MvpAppBaseActivityMembersInjector;
import com.sylatia.revenue.contract.presenter.ReceivableDetailPresenter;
import com.sylatia.revenue.contract.presenter.ReceivableDetailPresenter_Factory;
import com.sylatia.revenue.ui.contracts.PreviewReceivableDetailActivity;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
public final class DaggerReceivableDetailComponent {
  public static ReceivableDetailComponentBuilder builder(){
    return new ReceivableDetailComponentBuilder();
  }

  /**
   * Each setter refuses null with a NullPointerException. The fields stay null until set, which is
   * what build checks.
   */
  public static final class ReceivableDetailComponentBuilder {
    public ReceivableDetailModule receivableDetailModule;

    public AppComponent appComponent;

    public ReceivableDetailComponentBuilder(){
      
    }

    public ReceivableDetailComponentBuilder receivableDetailModule(ReceivableDetailModule arg0) {
    this.receivableDetailModule = Preconditions.checkNotNull(arg0);
    return this;
  }

    public ReceivableDetailComponentBuilder appComponent(AppComponent arg0) {
    this.appComponent = Preconditions.checkNotNull(arg0);
    return this;
  }

    /**
     * The return type is PreviewReceivableDetailComponent, not a ReceivableDetail-named interface,
     * so callers hold it under that type. Build throws IllegalStateException if either input is
     * missing.
     */
    public PreviewReceivableDetailComponent build(){
      Preconditions.checkBuilderRequirement(receivableDetailModule, ReceivableDetailModule.class);Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);return new ReceivableDetailComponentImpl( receivableDetailModule,  appComponent);
    }

  }

  public static final class ReceivableDetailComponentImpl implements PreviewReceivableDetailComponent {
    public final ReceivableDetailComponentImpl self = this;

    public Provider<ReceivableContract.ReceivablePresenter> injectorProvider;

    public Provider<ReceivableDetailPresenter> presenterProvider;

    public Provider<ReceivableContract.ReceivableView> modelProvider;

    public ReceivableDetailComponentImpl(ReceivableDetailModule receivableDetailModule,AppComponent appComponent){

      initialize( receivableDetailModule,  appComponent);
    }

    @Override
    public void inject(PreviewReceivableDetailActivity arg0) {
    injectPreviewReceivableDetailActivity(arg0);
  }

    public final void initialize(ReceivableDetailModule receivableDetailModule,final AppComponent appComponent){
      // The assignments must stay in this order: ReceivableDetailPresenter_Factory needs
      // modelProvider, and the module's presenter factory needs presenterProvider. DoubleCheck
      // makes each object a single instance per component, created on its first get.
      this.modelProvider = DoubleCheck.provider(ReceivableDetailViewFactory.create(receivableDetailModule));this.presenterProvider = DoubleCheck.provider(ReceivableDetailPresenter_Factory.create(modelProvider));this.injectorProvider = DoubleCheck.provider(ReceivableDetailPresenterFactory.create(receivableDetailModule, presenterProvider));
    }

    /**
     * Calling get here builds the whole chain once. Every PreviewReceivableDetailActivity injected
     * by this component then shares that presenter.
     */
    public final PreviewReceivableDetailActivity injectPreviewReceivableDetailActivity(PreviewReceivableDetailActivity instance){
      MvpAppBaseActivityMembersInjector.injectPresenter(instance, injectorProvider.get());return instance;
    }

  }

}
