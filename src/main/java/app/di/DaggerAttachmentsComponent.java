/*
 * Assembles the objects AttachmentsActivity needs. A builder collects an AttachmentsModule and an
 * AppComponent, rejects nulls, and builds an AttachmentsComponentImpl. That impl chains three
 * memoized providers: the view from the module, an AttachmentsPresenter built on that view, and
 * the ContractInvoicePresenter that the module derives from it. inject then hands that last
 * presenter to the activity. Because every provider caches its first result, one component yields
 * one view and one presenter for its whole life.
 */
package app.di;

import app.di2.AppComponent;
import app.contract.ContractInvoiceContract.ContractInvoicePresenter;
import app.contract.ContractInvoiceContract.ContractInvoiceView;
import app.dagger.provider.AttachmentsModule;
import app.dagger.provider.AttachmentsPresenterFactory;
import app.dagger.provider.AttachmentsViewFactory;
import app.ui.base.MvpAppBaseActivityMembersInjector;
import com.sylatia.revenue.contract.presenter.AttachmentsPresenter;
import com.sylatia.revenue.contract.presenter.AttachmentsPresenter_Factory;
import com.sylatia.revenue.ui.contracts.AttachmentsActivity;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
public final class DaggerAttachmentsComponent {
  public static AttachmentsComponentBuilder builder() {
    return new AttachmentsComponentBuilder();
  }

  public static final class AttachmentsComponentBuilder {
    public AttachmentsModule module;

    public AppComponent appComponent;

    public AttachmentsComponentBuilder() {}

    public AttachmentsComponentBuilder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public AttachmentsComponentBuilder module(AttachmentsModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Both inputs must have been set first; a missing one fails here with an IllegalStateException
     * rather than later inside a provider.
     */
    public AttachmentsComponent build() {
      Preconditions.checkBuilderRequirement(module, AttachmentsModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new AttachmentsComponentImpl(module, appComponent);
    }
  }

  public static final class AttachmentsComponentImpl implements AttachmentsComponent {
    public final AttachmentsComponentImpl self = this;

    public Provider<ContractInvoiceView> provideViewProvider;

    public Provider<AttachmentsPresenter> attachmentsPresenterProvider;

    public Provider<ContractInvoicePresenter> providePresenterProvider;

    public AttachmentsComponentImpl(AttachmentsModule module, AppComponent appComponentParam) {

      initialize(module, appComponentParam);
    }

    /**
     * Order matters here. Each provider is built from the one assigned before it, so assigning
     * them in another order would hand a null provider to the next factory.
     */
    @SuppressWarnings("unchecked")
    public final void initialize(
        final AttachmentsModule module, final AppComponent appComponentParam) {
      this.provideViewProvider = DoubleCheck.provider(AttachmentsViewFactory.create(module));
      this.attachmentsPresenterProvider =
          DoubleCheck.provider(AttachmentsPresenter_Factory.create(provideViewProvider));
      this.providePresenterProvider =
          DoubleCheck.provider(
              AttachmentsPresenterFactory.create(module, attachmentsPresenterProvider));
    }

    @Override
    public void inject(AttachmentsActivity activity) {
      injectAttachmentsActivity(activity);
    }

    /**
     * Calling this twice on one component passes the same presenter both times, since DoubleCheck
     * returns its first result again.
     */
    public final AttachmentsActivity injectAttachmentsActivity(AttachmentsActivity instance) {
      MvpAppBaseActivityMembersInjector.injectPresenter(
          instance, providePresenterProvider.get());
      return instance;
    }
  }
}
