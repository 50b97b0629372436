/*
 * Supplies an InvoicesListActivity with its InvoicesListPresenter. A builder gathers an
 * InvoicesListModule and an AppComponent, and build verifies both before constructing
 * InvoicesListComponentImpl. That class links the view, the concrete presenter and the module's
 * contract presenter as lazily created, cached providers. Calling inject sets the presenter
 * through the swipe-refresh base-activity members injector.
 */
package app.di;

import app.contract.InvoicesListContract;
import app.di2.AppComponent;
import app.dagger.provider.InvoicesListModule;
import app.dagger.provider.InvoicesListPresenterFactory;
import app.dagger.provider.InvoicesListViewFactory;
import app.ui.base.MvpAppBaseSwipeRefreshActivityMembersInjector;
import com.sylatia.revenue.contract.presenter.InvoicesListPresenter;
import com.sylatia.revenue.contract.presenter.InvoicesListPresenter_Factory;
import com.sylatia.revenue.ui.contracts.InvoicesListActivity;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
public final class DaggerInvoicesListComponent {
  public static InvoicesListComponentBuilder builder(){
    return new InvoicesListComponentBuilder();
  }

  /**
   * Fields remain null until set; each setter refuses null with a NullPointerException and returns
   * the builder.
   */
  public static final class InvoicesListComponentBuilder {
    public InvoicesListModule invoicesListModule;

    public AppComponent appComponent;

    public InvoicesListComponentBuilder(){
      
    }

    public InvoicesListComponentBuilder invoicesListModule(InvoicesListModule arg0) {
    this.invoicesListModule = Preconditions.checkNotNull(arg0);
    return this;
  }

    public InvoicesListComponentBuilder appComponent(AppComponent arg0) {
    this.appComponent = Preconditions.checkNotNull(arg0);
    return this;
  }

    /**
     * Throws IllegalStateException for whichever required input is missing; otherwise returns a
     * fresh component each time.
     */
    public InvoicesListComponent build(){
      Preconditions.checkBuilderRequirement(invoicesListModule, InvoicesListModule.class);Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);return new InvoicesListComponentImpl( invoicesListModule,  appComponent);
    }

  }

  public static final class InvoicesListComponentImpl implements InvoicesListComponent {
    public final InvoicesListComponentImpl self = this;

    public Provider<InvoicesListContract.InvoicesListPresenter> injectorProvider;

    public Provider<InvoicesListPresenter> presenterProvider;

    public Provider<InvoicesListContract.InvoicesListView> modelProvider;

    public InvoicesListComponentImpl(InvoicesListModule invoicesListModule,AppComponent appComponent){

      initialize( invoicesListModule,  appComponent);
    }

    @Override
    public void inject(InvoicesListActivity arg0) {
    injectInvoicesListActivity(arg0);
  }

    /**
     * The assignment order follows the dependencies: the view comes first, then the
     * InvoicesListPresenter built from it, then the module's binding built from that presenter.
     * Because each provider is a DoubleCheck, every object is built once, on its first get, and
     * then reused.
     */
    public final void initialize(InvoicesListModule invoicesListModule,final AppComponent appComponent){
      this.modelProvider = DoubleCheck.provider(InvoicesListViewFactory.create(invoicesListModule));this.presenterProvider = DoubleCheck.provider(InvoicesListPresenter_Factory.create(modelProvider));this.injectorProvider = DoubleCheck.provider(InvoicesListPresenterFactory.create(invoicesListModule, presenterProvider));
    }

    /**
     * This uses MvpAppBaseSwipeRefreshActivityMembersInjector, not the plain activity injector
     * used by the other list screens. The get call builds the chain on first use, and repeated
     * injections from one component share one presenter.
     */
    public final InvoicesListActivity injectInvoicesListActivity(InvoicesListActivity instance){
      MvpAppBaseSwipeRefreshActivityMembersInjector.injectPresenter(instance, injectorProvider.get());return instance;
    }

  }

}
