/*
 * Builds the InvoicePresenter for an EditInvoiceActivity. Callers chain the two builder setters,
 * then build; the resulting EditInvoiceComponentImpl wires the view, the EditInvoicePresenter and
 * the module's contract presenter as cached providers. Calling inject resolves that chain once and
 * passes the presenter to the activity.
 */
package app.di;

import app.contract.InvoiceContract;
import app.di2.AppComponent;
import app.dagger.provider.EditInvoiceModule;
import app.dagger.provider.EditInvoicePresenterFactory;
import app.dagger.provider.EditInvoiceViewFactory;
import app.ui.base.MvpAppBaseActivityMembersInjector;
import com.sylatia.revenue.contract.presenter.EditInvoicePresenter;
import com.sylatia.revenue.contract.presenter.EditInvoicePresenter_Factory;
import com.sylatia.revenue.ui.contracts.EditInvoiceActivity;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
public final class DaggerEditInvoiceComponent {
  public static EditInvoiceComponentBuilder builder(){
    return new EditInvoiceComponentBuilder();
  }

  /**
   * Both fields stay null until their setters run. A null argument to either setter fails
   * immediately with a NullPointerException rather than later inside build.
   */
  public static final class EditInvoiceComponentBuilder {
    public EditInvoiceModule editInvoiceModule;

    public AppComponent appComponent;

    public EditInvoiceComponentBuilder(){
      
    }

    public EditInvoiceComponentBuilder editInvoiceModule(EditInvoiceModule arg0) {
    this.editInvoiceModule = Preconditions.checkNotNull(arg0);
    return this;
  }

    public EditInvoiceComponentBuilder appComponent(AppComponent arg0) {
    this.appComponent = Preconditions.checkNotNull(arg0);
    return this;
  }

    /**
     * Rejects a builder with a missing module or AppComponent by throwing IllegalStateException.
     */
    public EditInvoiceComponent build(){
      Preconditions.checkBuilderRequirement(editInvoiceModule, EditInvoiceModule.class);Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);return new EditInvoiceComponentImpl( editInvoiceModule,  appComponent);
    }

  }

  public static final class EditInvoiceComponentImpl implements EditInvoiceComponent {
    public final EditInvoiceComponentImpl self = this;

    public Provider<InvoiceContract.InvoicePresenter> injectorProvider;

    public Provider<EditInvoicePresenter> presenterProvider;

    public Provider<InvoiceContract.InvoiceView> modelProvider;

    public EditInvoiceComponentImpl(EditInvoiceModule editInvoiceModule,AppComponent appComponent){

      initialize( editInvoiceModule,  appComponent);
    }

    @Override
    public void inject(EditInvoiceActivity arg0) {
    injectEditInvoiceActivity(arg0);
  }

    /**
     * The presenter factory needs the view provider, and the module's presenter factory needs the
     * presenter provider, which fixes this assignment order. DoubleCheck ensures each object is
     * created at most once per component.
     */
    public final void initialize(EditInvoiceModule editInvoiceModule,final AppComponent appComponent){
      this.modelProvider = DoubleCheck.provider(EditInvoiceViewFactory.create(editInvoiceModule));this.presenterProvider = DoubleCheck.provider(EditInvoicePresenter_Factory.create(modelProvider));this.injectorProvider = DoubleCheck.provider(EditInvoicePresenterFactory.create(editInvoiceModule, presenterProvider));
    }

    /**
     * Resolving injectorProvider here creates the view and both presenters on first use; later
     * injections from this component reuse them.
     */
    public final EditInvoiceActivity injectEditInvoiceActivity(EditInvoiceActivity instance){
      MvpAppBaseActivityMembersInjector.injectPresenter(instance, injectorProvider.get());return instance;
    }

  }

}
