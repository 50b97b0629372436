/*
 * Dagger factory for PactPresenter: get() obtains an EditPayPresenter from the provider, hands it
 * to EditPayModule.providePresenter and null-checks what comes back. The factory stores no result,
 * so repeated get() calls each go back to the provider.
 */
package app.dagger.provider;

import app.contract.PactContract;
import com.sylatia.revenue.contract.presenter.EditPayPresenter;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.sylatia.revenue.dagger.scope.ActivityScope")
public final  class EditPayPresenterFactory implements Factory<PactContract.PactPresenter>{
  public final EditPayModule module;
  public final Provider<EditPayPresenter> presenterProvider;

  public EditPayPresenterFactory(EditPayModule module,Provider<EditPayPresenter> presenter) {
    this.module = module;
    this.presenterProvider=presenter;
  }

  public static EditPayPresenterFactory create(EditPayModule module ,Provider<EditPayPresenter> presenter) {
    return new EditPayPresenterFactory(module,presenter);
  }

  public static PactContract.PactPresenter providePresenter(EditPayModule module, EditPayPresenter presenter) {
    // A null here raises NullPointerException; the shown module returns its argument, so that
    // occurs only when the provider gave null.
    return Preconditions.checkNotNullFromProvides(module.providePresenter(presenter));
  }

  @Override
  public PactContract.PactPresenter  get() {
    return providePresenter(this.module,this.presenterProvider.get());
  }
}
