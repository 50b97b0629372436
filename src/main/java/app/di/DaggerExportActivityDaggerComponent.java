/*
 * Builds the component that injects ExportActivity. The Builder takes an ExportModule and an
 * AppComponent, rejecting null at each setter. build refuses to proceed unless both are set, then
 * the Impl wires three cached providers in order: the PayUnitListView from the module, then an
 * ExportPresenter built from that view, then the PayUnitListPresenter that the module derives from
 * the presenter. inject reads only the last provider, so the whole chain is created lazily on the
 * first injection and reused after that.
 */
package app.di;

import app.di2.AppComponent;
import app.contract.PayUnitListContract;
import app.dagger.provider.ExportModule;
import app.dagger.provider.ExportPresenterFactory;
import app.dagger.provider.ExportViewFactory;
import app.ui.base.MvpAppBaseActivityMembersInjector;
import com.sylatia.revenue.contract.presenter.ExportPresenter;
import com.sylatia.revenue.contract.presenter.ExportPresenter_Factory;
import com.sylatia.revenue.ui.user.ExportActivity;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Builder-created component that wires the export screen's view, presenter and contract presenter
 * from one ExportModule.
 */
@DaggerGenerated
public final class DaggerExportActivityDaggerComponent {
  /**
   * A new Builder per call, so every component built this way has its own cached instances.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Null until exportModule is called. The same module feeds both the view factory and the
     * presenter adapter in initialize.
     */
    private ExportModule module;

    private AppComponent appComponent;

    private Builder() {
    }

    public ExportComponent build() {
      // Both requirements are checked here, so a missing module or app component fails at build
      // time and not later during injection.
      Preconditions.checkBuilderRequirement(module, ExportModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new ExportActivityComponentImpl(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      // A null argument is rejected right away, which keeps the later build check meaningful.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder exportModule(ExportModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }

  /**
   * One instance per build call. Its providers are private, so the cached view and presenter are
   * reachable only through inject.
   */
  private static final class ExportActivityComponentImpl
      implements ExportComponent {
    /**
     * Self-reference kept by the generated layout; nothing in this class reads it.
     */
    private final ExportActivityComponentImpl exportActivityComponentImpl = this;

    private Provider<PayUnitListContract.PayUnitListView> exportViewProvider;

    private Provider<ExportPresenter> exportPresenterProvider;

    /**
     * The only provider read by inject; asking it first also resolves the view and ExportPresenter
     * providers it depends on.
     */
    private Provider<PayUnitListContract.PayUnitListPresenter> getPayUnitListPresenterProvider;

    private ExportActivityComponentImpl(Builder builder) {

      // Runs before the constructor returns, so every provider field is set by the time inject can
      // be called.
      initialize(builder);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

      // DoubleCheck caches the first result, so every consumer in this component shares one view
      // instance.
      this.exportViewProvider = DoubleCheck.provider(ExportViewFactory.create(builder.module));

      // Must run after the view provider is assigned, because the presenter factory captures that
      // provider.
      this.exportPresenterProvider = DoubleCheck.provider(ExportPresenter_Factory.create(exportViewProvider));

      // The module exposes the concrete presenter through the contract interface; the wrapped
      // provider makes that a single instance per component.
      this.getPayUnitListPresenterProvider = DoubleCheck.provider(ExportPresenterFactory.create(builder.module, exportPresenterProvider));
    }

    @Override
    public void inject(ExportActivity exportActivity) {
      injectExportActivity(exportActivity);
    }

    private ExportActivity injectExportActivity(ExportActivity instance) {
      // Each injection receives the same cached presenter, even when inject is called more than
      // once.
      MvpAppBaseActivityMembersInjector.injectPresenter(instance, getPayUnitListPresenterProvider.get());
      return instance;
    }
  }
}
