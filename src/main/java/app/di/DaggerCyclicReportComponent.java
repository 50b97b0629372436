/*
 * Assembles the presenter for a CyclicReportActivity. A caller gets a builder, supplies both the
 * module and the AppComponent, and calls build. The constructor of CyclicReportComponentImpl then
 * wires three cached providers in dependency order. Calling inject pulls the presenter through
 * that chain and passes it to the activity.
 */
package app.di;

import app.contract.ChartEntryContract;
import app.di2.AppComponent;
import app.dagger.provider.CyclicReportModule;
import app.dagger.provider.CyclicReportPresenterFactory;
import app.dagger.provider.CyclicReportViewFactory;
import app.ui.base.MvpAppBaseActivityMembersInjector;
import com.sylatia.revenue.contract.presenter.CyclicReportPresenter;
import com.sylatia.revenue.contract.presenter.CyclicReportPresenter_Factory;
import com.sylatia.revenue.ui.statistics.CyclicReportActivity;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
public final class DaggerCyclicReportComponent {
  public static CyclicReportComponentBuilder builder(){
    return new CyclicReportComponentBuilder();
  }

  /**
   * Holds the two required inputs until build. Each setter rejects null at once with a
   * NullPointerException and returns the builder, so calls can be chained.
   */
  public static final class CyclicReportComponentBuilder {
    public CyclicReportModule cyclicReportModule;

    public AppComponent appComponent;

    public CyclicReportComponentBuilder(){
      
    }

    public CyclicReportComponentBuilder cyclicReportModule(CyclicReportModule arg0) {
    this.cyclicReportModule = Preconditions.checkNotNull(arg0);
    return this;
  }

    public CyclicReportComponentBuilder appComponent(AppComponent arg0) {
    this.appComponent = Preconditions.checkNotNull(arg0);
    return this;
  }

    /**
     * Throws IllegalStateException if either setter was skipped, so a half-configured component is
     * never returned.
     */
    public CyclicReportComponent build(){
      Preconditions.checkBuilderRequirement(cyclicReportModule, CyclicReportModule.class);Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);return new CyclicReportComponentImpl( cyclicReportModule,  appComponent);
    }

  }

  public static final class CyclicReportComponentImpl implements CyclicReportComponent {
    public final CyclicReportComponentImpl self = this;

    public Provider<ChartEntryContract.ChartEntryRepository> injectorProvider;

    public Provider<CyclicReportPresenter> presenterProvider;

    public Provider<ChartEntryContract.ChartEntryView> modelProvider;

    public CyclicReportComponentImpl(CyclicReportModule cyclicReportModule,AppComponent appComponent){

      initialize( cyclicReportModule,  appComponent);
    }

    @Override
    public void inject(CyclicReportActivity arg0) {
    injectCyclicReportActivity(arg0);
  }

    /**
     * The order of these steps matters. The view provider must exist before the presenter factory
     * captures it, and the presenter provider must exist before the module's presenter factory
     * receives it. DoubleCheck makes the first get create each object and every later get from
     * this component return the same instance.
     */
    public final void initialize(CyclicReportModule cyclicReportModule,final AppComponent appComponent){
      this.modelProvider = DoubleCheck.provider(CyclicReportViewFactory.create(cyclicReportModule));this.presenterProvider = DoubleCheck.provider(CyclicReportPresenter_Factory.create(modelProvider));this.injectorProvider = DoubleCheck.provider(CyclicReportPresenterFactory.create(cyclicReportModule, presenterProvider));
    }

    /**
     * The first call here runs the whole chain: the view, then CyclicReportPresenter, then the
     * module's contract presenter. A second activity injected by the same component receives that
     * same presenter.
     */
    public final CyclicReportActivity injectCyclicReportActivity(CyclicReportActivity instance){
      MvpAppBaseActivityMembersInjector.injectPresenter(instance, injectorProvider.get());return instance;
    }

  }

}
