/*
 * Supplies an EditContractFragment with its presenter. This component needs only
 * EditContractModule, and no AppComponent. The builder checks that module and hands it to
 * EditContractComponentImpl, whose constructor links the view, presenter and contract-presenter
 * providers. Calling inject resolves the chain and sets the result on the fragment.
 */
package app.di;

import app.contract.ContractListContract;
import app.dagger.provider.EditContractModule;
import app.dagger.provider.EditContractPresenterFactory;
import app.dagger.provider.EditContractViewFactory;
import app.ui.base.MvpAppBaseFragmentMembersInjector;
import com.sylatia.revenue.contract.presenter.EditContractPresenter;
import com.sylatia.revenue.contract.presenter.EditContractPresenter_Factory;
import com.sylatia.revenue.ui.contracts.EditContractFragment;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
public final class DaggerEditContractComponent {
  public static EditContractComponentBuilder builder(){
    return new EditContractComponentBuilder();
  }

  /**
   * The single setter refuses null with a NullPointerException, so the only invalid state left is
   * never calling it.
   */
  public static final class EditContractComponentBuilder {
    public EditContractModule editContractModule;

    public EditContractComponentBuilder(){
      
    }

    public EditContractComponentBuilder editContractModule(EditContractModule arg0) {
    this.editContractModule = Preconditions.checkNotNull(arg0);
    return this;
  }

    /**
     * Fails with IllegalStateException when editContractModule was never set, before any provider
     * is built.
     */
    public EditContractFragmentComponent build(){
      Preconditions.checkBuilderRequirement(editContractModule, EditContractModule.class);return new EditContractComponentImpl( editContractModule);
    }

  }

  public static final class EditContractComponentImpl implements EditContractFragmentComponent {
    public final EditContractComponentImpl self = this;

    public Provider<ContractListContract.ContractListPresenter> injectorProvider;

    public Provider<EditContractPresenter> presenterProvider;

    public Provider<ContractListContract.ContractListView> modelProvider;

    public EditContractComponentImpl(EditContractModule editContractModule){

      initialize( editContractModule);
    }

    @Override
    public void inject(EditContractFragment arg0) {
    injectEditContractFragment(arg0);
  }

    /**
     * The providers are created view first, then EditContractPresenter, then the
     * ContractListPresenter from the module. Each one captures the provider before it, so
     * reordering these assignments would pass null into a factory. DoubleCheck caches each result
     * for the lifetime of this component.
     */
    public final void initialize(EditContractModule editContractModule){
      this.modelProvider = DoubleCheck.provider(EditContractViewFactory.create(editContractModule));this.presenterProvider = DoubleCheck.provider(EditContractPresenter_Factory.create(modelProvider));this.injectorProvider = DoubleCheck.provider(EditContractPresenterFactory.create(editContractModule, presenterProvider));
    }

    /**
     * Uses the fragment members injector rather than the activity one. Repeated injections from
     * one component share the single cached presenter.
     */
    public final EditContractFragment injectEditContractFragment(EditContractFragment instance){
      MvpAppBaseFragmentMembersInjector.injectPresenter(instance, injectorProvider.get());return instance;
    }

  }

}
