/*
 * Dagger factory for the InvoicesListPresenter interface: get() pulls the concrete
 * InvoicesListPresenter from the provider and passes it through
 * InvoicesListModule.providePresenter before a not-null check. The factory holds no cached value,
 * so each get() reaches the provider again.
 */
package app.dagger.provider;

import app.contract.InvoicesListContract;
import com.sylatia.revenue.contract.presenter.InvoicesListPresenter;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.sylatia.revenue.dagger.scope.ActivityScope")
public final  class InvoicesListPresenterFactory implements Factory<InvoicesListContract.InvoicesListPresenter> {
  public final InvoicesListModule module;
  public final Provider<InvoicesListPresenter> presenterProvider;

  public InvoicesListPresenterFactory(InvoicesListModule module,Provider<InvoicesListPresenter> presenter) {
    this.module = module;
    this.presenterProvider=presenter;
  }

  public static InvoicesListPresenterFactory create(InvoicesListModule module ,Provider<InvoicesListPresenter> presenter) {
    return new InvoicesListPresenterFactory(module,presenter);
  }

  public static InvoicesListContract.InvoicesListPresenter providePresenter(InvoicesListModule module, InvoicesListPresenter presenter) {
    // NullPointerException results if the module returns null; since the shown module returns its
    // argument, that happens only when the provider supplied null.
    return Preconditions.checkNotNullFromProvides(module.providePresenter(presenter));
  }

  @Override
  public InvoicesListContract.InvoicesListPresenter  get() {
    return providePresenter(this.module,this.presenterProvider.get());
  }
}
