/*
 * Builds the presenter graph for RecordExpendActivity. RecordExpendComponentBuilder gathers a
 * RecordExpendModule and an AppComponent, and build creates a RecordExpendComponentImpl only when
 * both are present. Its initialize links cached providers: an ExpendDetailView from the module
 * feeds a RecordExpendPresenter, which the module then turns into the ExpendDetailPresenter.
 * inject hands that ExpendDetailPresenter to the activity via the base activity injector.
 */
package app.di;

import app.di2.AppComponent;
import app.contract.ExpendDetailContract.ExpendDetailPresenter;
import app.contract.ExpendDetailContract.ExpendDetailView;
import app.dagger.provider.RecordExpendModule;
import app.dagger.provider.RecordExpendPresenterFactory;
import app.dagger.provider.RecordExpendViewFactory;
import app.ui.base.MvpAppBaseActivityMembersInjector;
import com.sylatia.revenue.contract.presenter.RecordExpendPresenter;
import com.sylatia.revenue.contract.presenter.RecordExpendPresenter_Factory;
import com.sylatia.revenue.ui.newpay.RecordExpendActivity;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
public final class DaggerRecordExpendComponent {
  public static RecordExpendComponentBuilder builder() {
    return new RecordExpendComponentBuilder();
  }

  public static final class RecordExpendComponentBuilder {
    public RecordExpendModule module;

    public AppComponent appComponent;

    public RecordExpendComponentBuilder() {}

    /**
     * Rejects null with a NullPointerException; the stored component is then required by build,
     * which fails if this setter was never called.
     */
    public RecordExpendComponentBuilder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public RecordExpendComponentBuilder recordExpendModule(RecordExpendModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public RecordExpendComponent build() {
      Preconditions.checkBuilderRequirement(module, RecordExpendModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new RecordExpendComponentImpl(module, appComponent);
    }
  }

  public static final class RecordExpendComponentImpl implements RecordExpendComponent {
    public final RecordExpendComponentImpl self = this;

    public Provider<ExpendDetailView> provideViewProvider;

    public Provider<RecordExpendPresenter> recordExpendPresenterProvider;

    public Provider<ExpendDetailPresenter> providePresenterProvider;

    public RecordExpendComponentImpl(RecordExpendModule module, AppComponent appComponentParam) {

      initialize(module, appComponentParam);
    }

    /**
     * The wiring runs view, presenter, module binding, because each factory is given the provider
     * created on the previous step. A DoubleCheck wrapper around each makes its object single per
     * component, so repeated or concurrent gets see the same instance.
     */
    @SuppressWarnings("unchecked")
    public final void initialize(
        final RecordExpendModule module, final AppComponent appComponentParam) {
      this.provideViewProvider = DoubleCheck.provider(RecordExpendViewFactory.create(module));
      this.recordExpendPresenterProvider =
          DoubleCheck.provider(RecordExpendPresenter_Factory.create(provideViewProvider));
      this.providePresenterProvider =
          DoubleCheck.provider(
              RecordExpendPresenterFactory.create(module, recordExpendPresenterProvider));
    }

    @Override
    public void inject(RecordExpendActivity activity) {
      injectRecordExpendActivity(activity);
    }

    /**
     * Triggers creation of the view and both presenters on first use, and returns the activity it
     * was given.
     */
    public final RecordExpendActivity injectRecordExpendActivity(RecordExpendActivity instance) {
      MvpAppBaseActivityMembersInjector.injectPresenter(
          instance, providePresenterProvider.get());
      return instance;
    }
  }
}
