/*
 * Dagger factory for ReceiverPlanListPresenter: get() takes an EditHuiKuanPresenter from the
 * provider and runs it through EditHuiKuanModule.providePresenter, which returns it as the
 * interface type. No value is stored here, so every get() call reaches the provider and the module
 * again.
 */
package app.dagger.provider;

import app.contract.ReceiverPlanListContract;
import com.sylatia.revenue.contract.presenter.EditHuiKuanPresenter;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.sylatia.revenue.dagger.scope.ActivityScope")
public final  class EditHuiKuanPresenterFactory implements Factory<ReceiverPlanListContract.ReceiverPlanListPresenter>{
  public final EditHuiKuanModule module;
  public final Provider<EditHuiKuanPresenter> presenterProvider;

  public EditHuiKuanPresenterFactory(EditHuiKuanModule module, Provider<EditHuiKuanPresenter> presenter) {
    this.module = module;
    this.presenterProvider=presenter;
  }

  public static EditHuiKuanPresenterFactory create(EditHuiKuanModule module , Provider<EditHuiKuanPresenter> presenter) {
    return new EditHuiKuanPresenterFactory(module,presenter);
  }

  public static ReceiverPlanListContract.ReceiverPlanListPresenter providePresenter(EditHuiKuanModule module, EditHuiKuanPresenter presenter) {
    // The not-null check turns a null presenter into a NullPointerException at injection time; the
    // shown module passes its argument straight through, so null can only come from the provider.
    return Preconditions.checkNotNullFromProvides(module.providePresenter(presenter));
  }

  @Override
  public ReceiverPlanListContract.ReceiverPlanListPresenter  get() {
    return providePresenter(this.module,this.presenterProvider.get());
  }
}
