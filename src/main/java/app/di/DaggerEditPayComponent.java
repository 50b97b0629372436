/*
 * Wires the PactPresenter for an EditPayActivity. The builder needs an EditPayModule and an
 * AppComponent; build checks both and creates EditPayComponentImpl. Its constructor sets up three
 * cached providers, each built on the one before it, and inject hands the final presenter to the
 * activity.
 */
package app.di;

import app.contract.PactContract;
import app.di2.AppComponent;
import app.dagger.provider.EditPayModule;
import app.dagger.provider.EditPayPresenterFactory;
import app.dagger.provider.EditPayViewFactory;
import app.ui.base.MvpAppBaseActivityMembersInjector;
import com.sylatia.revenue.contract.presenter.EditPayPresenter;
import com.sylatia.revenue.contract.presenter.EditPayPresenter_Factory;
import com.sylatia.revenue.ui.newpay.EditPayActivity;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
public final class DaggerEditPayComponent {
  public static EditPayComponentBuilder builder(){
    return new EditPayComponentBuilder();
  }

  /**
   * Each setter throws NullPointerException on null and returns this, so the builder can be
   * chained.
   */
  public static final class EditPayComponentBuilder {
    public EditPayModule editPayModule;

    public AppComponent appComponent;

    public EditPayComponentBuilder(){
      
    }

    public EditPayComponentBuilder editPayModule(EditPayModule arg0) {
    this.editPayModule = Preconditions.checkNotNull(arg0);
    return this;
  }

    public EditPayComponentBuilder appComponent(AppComponent arg0) {
    this.appComponent = Preconditions.checkNotNull(arg0);
    return this;
  }

    /**
     * Throws IllegalStateException if either input was never set.
     */
    public EditPayComponent build(){
      Preconditions.checkBuilderRequirement(editPayModule, EditPayModule.class);Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);return new EditPayComponentImpl( editPayModule,  appComponent);
    }

  }

  public static final class EditPayComponentImpl implements EditPayComponent {
    public final EditPayComponentImpl self = this;

    public Provider<PactContract.PactPresenter> injectorProvider;

    public Provider<EditPayPresenter> presenterProvider;

    public Provider<PactContract.PactView> modelProvider;

    public EditPayComponentImpl(EditPayModule editPayModule,AppComponent appComponent){

      initialize( editPayModule,  appComponent);
    }

    @Override
    public void inject(EditPayActivity arg0) {
    injectEditPayActivity(arg0);
  }

    /**
     * The view provider is built first because EditPayPresenter_Factory captures it; the module's
     * presenter factory then captures the presenter provider. Reordering these steps would give a
     * factory a null provider. DoubleCheck caches each value per component.
     */
    public final void initialize(EditPayModule editPayModule,final AppComponent appComponent){
      this.modelProvider = DoubleCheck.provider(EditPayViewFactory.create(editPayModule));this.presenterProvider = DoubleCheck.provider(EditPayPresenter_Factory.create(modelProvider));this.injectorProvider = DoubleCheck.provider(EditPayPresenterFactory.create(editPayModule, presenterProvider));
    }

    /**
     * The first injection creates the whole chain; any later activity injected by this component
     * gets the same PactPresenter.
     */
    public final EditPayActivity injectEditPayActivity(EditPayActivity instance){
      MvpAppBaseActivityMembersInjector.injectPresenter(instance, injectorProvider.get());return instance;
    }

  }

}
