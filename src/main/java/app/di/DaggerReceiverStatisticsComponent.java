/*
 * Provides a ReceiverStatisticsActivity with a ContractStatisticPresenter. The builder accepts a
 * ReceiverStatisticsModule and an AppComponent and checks both in build.
 * ReceiverStatisticsComponentImpl then chains the ContractStatisticView provider, the
 * ReceiverStatisticsPresenter provider and the module's presenter provider, each cached. Calling
 * inject asks the last provider for the presenter and passes it to the activity through the
 * base-activity members injector.
 */
package app.di;

import app.contract.ContractStatisticContract;
import app.di2.AppComponent;
import app.dagger.provider.ReceiverStatisticsModule;
import app.dagger.provider.ReceiverStatisticsPresenterFactory;
import app.dagger.provider.ReceiverStatisticsViewFactory;
import app.ui.base.MvpAppBaseActivityMembersInjector;
import com.sylatia.revenue.contract.presenter.ReceiverStatisticsPresenter;
import com.sylatia.revenue.contract.presenter.ReceiverStatisticsPresenter_Factory;
import com.sylatia.revenue.ui.huikuan.ReceiverStatisticsActivity;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
public final class DaggerReceiverStatisticsComponent {
  public static ReceiverStatisticsComponentBuilder builder(){
    return new ReceiverStatisticsComponentBuilder();
  }

  /**
   * Setters throw NullPointerException on a null argument and return the builder, so misuse
   * surfaces at the call that caused it.
   */
  public static final class ReceiverStatisticsComponentBuilder {
    public ReceiverStatisticsModule receiverStatisticsModule;

    public AppComponent appComponent;

    public ReceiverStatisticsComponentBuilder(){
      
    }

    public ReceiverStatisticsComponentBuilder receiverStatisticsModule(ReceiverStatisticsModule arg0) {
    this.receiverStatisticsModule = Preconditions.checkNotNull(arg0);
    return this;
  }

    public ReceiverStatisticsComponentBuilder appComponent(AppComponent arg0) {
    this.appComponent = Preconditions.checkNotNull(arg0);
    return this;
  }

    /**
     * Throws IllegalStateException naming the missing class if either setter was skipped; each
     * successful call builds an independent component.
     */
    public ReceiverStatisticsComponent build(){
      Preconditions.checkBuilderRequirement(receiverStatisticsModule, ReceiverStatisticsModule.class);Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);return new ReceiverStatisticsComponentImpl( receiverStatisticsModule,  appComponent);
    }

  }

  public static final class ReceiverStatisticsComponentImpl implements ReceiverStatisticsComponent {
    public final ReceiverStatisticsComponentImpl self = this;

    public Provider<ContractStatisticContract.ContractStatisticPresenter> injectorProvider;

    public Provider<ReceiverStatisticsPresenter> presenterProvider;

    public Provider<ContractStatisticContract.ContractStatisticView> modelProvider;

    public ReceiverStatisticsComponentImpl(ReceiverStatisticsModule receiverStatisticsModule,AppComponent appComponent){

      initialize( receiverStatisticsModule,  appComponent);
    }

    @Override
    public void inject(ReceiverStatisticsActivity arg0) {
    injectReceiverStatisticsActivity(arg0);
  }

    /**
     * The view provider comes first because ReceiverStatisticsPresenter_Factory captures it. That
     * presenter provider is in turn captured by the module's factory, so moving any assignment
     * earlier would pass null. Each provider is wrapped in DoubleCheck, so for example two inject
     * calls on one component produce one view and one presenter, not two.
     */
    public final void initialize(ReceiverStatisticsModule receiverStatisticsModule,final AppComponent appComponent){
      this.modelProvider = DoubleCheck.provider(ReceiverStatisticsViewFactory.create(receiverStatisticsModule));this.presenterProvider = DoubleCheck.provider(ReceiverStatisticsPresenter_Factory.create(modelProvider));this.injectorProvider = DoubleCheck.provider(ReceiverStatisticsPresenterFactory.create(receiverStatisticsModule, presenterProvider));
    }

    /**
     * No object is created before this get; the first injection builds the chain, and later ones
     * reuse the cached presenter.
     */
    public final ReceiverStatisticsActivity injectReceiverStatisticsActivity(ReceiverStatisticsActivity instance){
      MvpAppBaseActivityMembersInjector.injectPresenter(instance, injectorProvider.get());return instance;
    }

  }

}
