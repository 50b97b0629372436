/*
 * Builds the component that injects EditToReceivedFeeActivity with its presenter. The Builder
 * collects a ToReceivedEditModule and an AppComponent, build checks both, and the Impl constructor
 * sets up three cached providers in a fixed chain: the view from the module, then
 * ToReceivedEditPresenter from that view, then the contract presenter from the module and the
 * concrete presenter. inject reads only the last provider, so the first injection creates the
 * whole chain and later injections reuse it.
 */
package app.di;

import app.di2.AppComponent;
import app.contract.ReceivableDetailContract;
import app.dagger.provider.ToReceivedEditModule;
import app.dagger.provider.ToReceivedEditPresenterFactory;
import app.dagger.provider.ToReceivedEditViewFactory;
import app.ui.base.MvpAppBaseActivityMembersInjector;
import com.sylatia.revenue.contract.presenter.ToReceivedEditPresenter;
import com.sylatia.revenue.contract.presenter.ToReceivedEditPresenter_Factory;
import com.sylatia.revenue.ui.contracts.EditToReceivedFeeActivity;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Wires the screen for editing fees still to be received; the module and an AppComponent are
 * required.
 */
@DaggerGenerated
public final class DaggerEditToReceivedFeeDaggerComponent {
  /**
   * Each call returns a new, empty Builder, and components from separate builders share no
   * providers.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Stays null until toReceivedEditModule is called, and build throws if it is still null.
     */
    private ToReceivedEditModule module;

    private AppComponent appComponent;

    private Builder() {
    }

    public EditToReceivedFeeComponent build() {
      // Either missing requirement throws before any provider is built.
      Preconditions.checkBuilderRequirement(module, ToReceivedEditModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new EditToReceivedFeeComponentImpl(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      // Null is rejected at the setter.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder toReceivedEditModule(ToReceivedEditModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }

  /**
   * Each build call yields a new Impl, and the cached view and presenters live only as long as
   * that Impl.
   */
  private static final class EditToReceivedFeeComponentImpl
      implements EditToReceivedFeeComponent {
    /**
     * Self-reference with no reader.
     */
    private final EditToReceivedFeeComponentImpl editToReceivedFeeComponentImpl = this;

    private Provider<ReceivableDetailContract.ReceivableDetailView> toReceivedEditViewProvider;

    private Provider<ToReceivedEditPresenter> toReceivedEditPresenterProvider;

    /**
     * Sits on top of the two providers above: its first get asks the module to adapt the cached
     * ToReceivedEditPresenter to ReceivableDetailPresenter2.
     */
    private Provider<ReceivableDetailContract.ReceivableDetailPresenter2> getToReceivedEditPresenterProvider;

    private EditToReceivedFeeComponentImpl(Builder builder) {

      // All providers are assigned before the constructor returns, so inject never sees an unset
      // field.
      initialize(builder);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

      // One cached view per component.
      this.toReceivedEditViewProvider = DoubleCheck.provider(ToReceivedEditViewFactory.create(builder.module));

      // Depends on the view provider above, so it must come after it.
      this.toReceivedEditPresenterProvider = DoubleCheck.provider(ToReceivedEditPresenter_Factory.create(toReceivedEditViewProvider));

      // The module adapts the presenter to ReceivableDetailPresenter2, cached per component.
      this.getToReceivedEditPresenterProvider = DoubleCheck.provider(ToReceivedEditPresenterFactory.create(builder.module, toReceivedEditPresenterProvider));
    }

    @Override
    public void inject(EditToReceivedFeeActivity editToReceivedFeeActivity) {
      injectEditToReceivedFeeActivity(editToReceivedFeeActivity);
    }

    private EditToReceivedFeeActivity injectEditToReceivedFeeActivity(EditToReceivedFeeActivity instance) {
      // The same presenter is injected on every call.
      MvpAppBaseActivityMembersInjector.injectPresenter(instance, getToReceivedEditPresenterProvider.get());
      return instance;
    }
  }
}
