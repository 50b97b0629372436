/*
 * Yields the ExpendPlanListSimplePresenter binding as a Dagger Factory. Each get pulls an
 * EditPayHuiKuanPresenter from presenterProvider and passes it through
 * EditPayHuiKuanModule.providePresenter, which returns that same object. This class caches no
 * instance; ActivityScope is recorded only as metadata on it.
 */
package app.dagger.provider;

import app.contract.ExpendPlanListSimpleContract;
import com.sylatia.revenue.contract.presenter.EditPayHuiKuanPresenter;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Factory binding EditPayHuiKuanPresenter to its contract interface through EditPayHuiKuanModule.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.sylatia.revenue.dagger.scope.ActivityScope")
public final  class EditPayHuiKuanPresenterFactory implements Factory<ExpendPlanListSimpleContract.ExpendPlanListSimplePresenter>{
  public final EditPayHuiKuanModule module;
  /**
   * It is called on every get, so repeated gets can return distinct presenters unless the provider
   * caches its result.
   */
  public final Provider<EditPayHuiKuanPresenter> presenterProvider;

  public EditPayHuiKuanPresenterFactory(EditPayHuiKuanModule module,Provider<EditPayHuiKuanPresenter> presenter) {
    this.module = module;
    this.presenterProvider=presenter;
  }

  public static EditPayHuiKuanPresenterFactory create(EditPayHuiKuanModule module ,Provider<EditPayHuiKuanPresenter> presenter) {
    return new EditPayHuiKuanPresenterFactory(module,presenter);
  }

  /**
   * If the module returns null, Dagger's check throws NullPointerException instead of handing null
   * to callers.
   */
  public static ExpendPlanListSimpleContract.ExpendPlanListSimplePresenter providePresenter(EditPayHuiKuanModule module, EditPayHuiKuanPresenter presenter) {
    return Preconditions.checkNotNullFromProvides(module.providePresenter(presenter));
  }

  @Override
  public ExpendPlanListSimpleContract.ExpendPlanListSimplePresenter  get() {
    return providePresenter(this.module,this.presenterProvider.get());
  }
}
