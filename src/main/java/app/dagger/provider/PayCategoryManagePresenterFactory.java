/*
 * Supplies the PayableCategoryPresenter: get takes a PayTypeManagePresenter from the provider,
 * passes it through FragmentModule.providePresenter and rejects null. The class name, presenter
 * type and module name all differ, so trace this binding through FragmentModule.
 */
package app.dagger.provider;

import app.contract.PayableCategoryContract;
import com.sylatia.revenue.contract.presenter.PayTypeManagePresenter;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Factory binding PayTypeManagePresenter to its contract interface through FragmentModule.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.sylatia.revenue.dagger.scope.FragmentScope")
public final  class PayCategoryManagePresenterFactory implements Factory<PayableCategoryContract.PayableCategoryPresenter>{
  public final FragmentModule module;
  /**
   * Asked once per get; whether instances are shared depends on this provider.
   */
  public final Provider<PayTypeManagePresenter> presenterProvider;

  public PayCategoryManagePresenterFactory(FragmentModule module,Provider<PayTypeManagePresenter> presenter) {
    this.module = module;
    this.presenterProvider=presenter;
  }

  public static PayCategoryManagePresenterFactory create(FragmentModule module ,Provider<PayTypeManagePresenter> presenter) {
    return new PayCategoryManagePresenterFactory(module,presenter);
  }

  /**
   * Static route for callers holding both objects; FragmentModule returns its argument unchanged,
   * so only a null presenter triggers the NullPointerException.
   */
  public static PayableCategoryContract.PayableCategoryPresenter providePresenter(FragmentModule module, PayTypeManagePresenter presenter) {
    return Preconditions.checkNotNullFromProvides(module.providePresenter(presenter));
  }

  @Override
  public PayableCategoryContract.PayableCategoryPresenter  get() {
    return providePresenter(this.module,this.presenterProvider.get());
  }
}
