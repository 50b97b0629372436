/*
 * Creates ProfitStatisticsComponent instances and injects a presenter into
 * ProfitStatisticsActivity. A Builder gathers a ProfitStatisticsModule and an AppComponent, and
 * build stops unless both are present. The implementation chains three memoized providers. The
 * module supplies a ProfitStatisticsView, ProfitStatisticsPresenter is constructed from that view,
 * and the module republishes the presenter as ProfitStatisticsPresenter2. inject passes that
 * presenter to the activity base-class member injector.
 */
package app.di;

import app.di2.AppComponent;
import app.contract.ProfitStatisticsContract;
import app.dagger.provider.ProfitStatisticsModule;
import app.dagger.provider.ProfitStatisticsPresenterFactory;
import app.dagger.provider.ProfitStatisticsViewFactory;
import app.ui.base.MvpAppBaseActivityMembersInjector;
import com.sylatia.revenue.contract.presenter.ProfitStatisticsPresenter;
import com.sylatia.revenue.contract.presenter.ProfitStatisticsPresenter_Factory;
import com.sylatia.revenue.ui.statistics.ProfitStatisticsActivity;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
public final class ProfitStatisticsDaggerComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private ProfitStatisticsModule module;

    private AppComponent appComponent;

    private Builder() {
    }

    public ProfitStatisticsComponent build() {
      // Throws IllegalStateException if either required value was left unset, so a component is
      // never built incomplete.
      Preconditions.checkBuilderRequirement(module, ProfitStatisticsModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new ProfitStatisticsComponentImpl(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder profitStatisticsModule(ProfitStatisticsModule module) {
      // Null arguments fail here with NullPointerException rather than surfacing later during
      // wiring.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }

  private static final class ProfitStatisticsComponentImpl
      implements ProfitStatisticsComponent {
    private final ProfitStatisticsComponentImpl profitStatisticsComponentImpl = this;

    private Provider<ProfitStatisticsContract.ProfitStatisticsView> profitStatisticsViewProvider;

    private Provider<ProfitStatisticsPresenter> profitStatisticsPresenterProvider;

    private Provider<ProfitStatisticsContract.ProfitStatisticsPresenter2> getProfitStatisticsPresenterProvider;

    private ProfitStatisticsComponentImpl(Builder builder) {

      initialize(builder);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

      // The three assignments must stay in this order: each factory receives the provider field
      // set on the previous line, which is still null before that assignment. Memoization means
      // one view and one presenter exist per component.
      this.profitStatisticsViewProvider = DoubleCheck.provider(ProfitStatisticsViewFactory.create(builder.module));

      this.profitStatisticsPresenterProvider = DoubleCheck.provider(ProfitStatisticsPresenter_Factory.create(profitStatisticsViewProvider));

      this.getProfitStatisticsPresenterProvider = DoubleCheck.provider(ProfitStatisticsPresenterFactory.create(builder.module, profitStatisticsPresenterProvider));
    }

    @Override
    public void inject(ProfitStatisticsActivity profitStatisticsActivity) {
      injectProfitStatisticsActivity(profitStatisticsActivity);
    }

    private ProfitStatisticsActivity injectProfitStatisticsActivity(ProfitStatisticsActivity instance) {
      // Every call through the same component injects the identical cached presenter; building
      // another component gives a separate one.
      MvpAppBaseActivityMembersInjector.injectPresenter(instance, getProfitStatisticsPresenterProvider.get());
      return instance;
    }
  }
}
