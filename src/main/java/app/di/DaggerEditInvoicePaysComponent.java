/*
 * Builds the dependencies of EditInvoicePaysActivity. EditInvoicePaysComponentBuilder collects an
 * EditInvoicePaysModule and an AppComponent, and build turns them into an
 * EditInvoicePaysComponentImpl once both are set. Its initialize creates a cached PactInvoiceView
 * from the module, an EditInvoicePaysPresenter fed by that view, and a PactInvoicePresenter the
 * module produces from that presenter. inject delivers the PactInvoicePresenter to the activity.
 * The DoubleCheck wrappers defer calling their factories until inject first requests the
 * presenter.
 */
package app.di;

import app.di2.AppComponent;
import app.contract.PactInvoiceContract.PactInvoicePresenter;
import app.contract.PactInvoiceContract.PactInvoiceView;
import app.dagger.provider.EditInvoicePaysModule;
import app.dagger.provider.EditInvoicePaysPresenterFactory;
import app.dagger.provider.EditInvoicePaysViewFactory;
import app.ui.base.MvpAppBaseActivityMembersInjector;
import com.sylatia.revenue.contract.presenter.EditInvoicePaysPresenter;
import com.sylatia.revenue.contract.presenter.EditInvoicePaysPresenter_Factory;
import com.sylatia.revenue.ui.newpay.EditInvoicePaysActivity;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
public final class DaggerEditInvoicePaysComponent {
  public static EditInvoicePaysComponentBuilder builder() {
    return new EditInvoicePaysComponentBuilder();
  }

  public static final class EditInvoicePaysComponentBuilder {
    public EditInvoicePaysModule module;

    public AppComponent appComponent;

    public EditInvoicePaysComponentBuilder() {}

    public EditInvoicePaysComponentBuilder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public EditInvoicePaysComponentBuilder module(EditInvoicePaysModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Requires module(...) and appComponent(...) to have been called; if either is missing, an
     * IllegalStateException is raised before any impl exists.
     */
    public EditInvoicePaysComponent build() {
      Preconditions.checkBuilderRequirement(module, EditInvoicePaysModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new EditInvoicePaysComponentImpl(module, appComponent);
    }
  }

  public static final class EditInvoicePaysComponentImpl implements EditInvoicePaysComponent {
    public final EditInvoicePaysComponentImpl self = this;

    public Provider<PactInvoiceView> provideViewProvider;

    public Provider<EditInvoicePaysPresenter> editInvoicePaysPresenterProvider;

    public Provider<PactInvoicePresenter> providePresenterProvider;

    public EditInvoicePaysComponentImpl(
        EditInvoicePaysModule module, AppComponent appComponentParam) {

      initialize(module, appComponentParam);
    }

    /**
     * The three providers form a chain, from view to presenter to module binding, so they are
     * assigned in that order. Each wrapper keeps the first instance it makes and returns it on
     * every later get.
     */
    @SuppressWarnings("unchecked")
    public final void initialize(
        final EditInvoicePaysModule module, final AppComponent appComponentParam) {
      this.provideViewProvider = DoubleCheck.provider(EditInvoicePaysViewFactory.create(module));
      this.editInvoicePaysPresenterProvider =
          DoubleCheck.provider(EditInvoicePaysPresenter_Factory.create(provideViewProvider));
      this.providePresenterProvider =
          DoubleCheck.provider(
              EditInvoicePaysPresenterFactory.create(module, editInvoicePaysPresenterProvider));
    }

    @Override
    public void inject(EditInvoicePaysActivity activity) {
      injectEditInvoicePaysActivity(activity);
    }

    /**
     * Returns the same activity it received, after passing it the PactInvoicePresenter taken from
     * the cached provider.
     */
    public final EditInvoicePaysActivity injectEditInvoicePaysActivity(EditInvoicePaysActivity instance) {
      MvpAppBaseActivityMembersInjector.injectPresenter(
          instance, providePresenterProvider.get());
      return instance;
    }
  }
}
