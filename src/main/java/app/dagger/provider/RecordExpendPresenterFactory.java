/*
 * Adapts a RecordExpendPresenter to the ExpendDetailPresenter contract type by passing it through
 * RecordExpendModule.providePresenter. Each get pulls a presenter from presenterProvider and hands
 * it, with the stored module, to the static providePresenter. Nothing is cached here, so whether
 * callers share one instance depends on how they wrap this factory, for example with DoubleCheck.
 */
package app.dagger.provider;

import app.contract.ExpendDetailContract;
import com.sylatia.revenue.contract.presenter.RecordExpendPresenter;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Factory binding RecordExpendPresenter to its contract interface through RecordExpendModule.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.sylatia.revenue.dagger.scope.ActivityScope")
public final  class RecordExpendPresenterFactory implements Factory<ExpendDetailContract.ExpendDetailPresenter>{
  public final RecordExpendModule module;
  public final Provider<RecordExpendPresenter> presenterProvider;

  public RecordExpendPresenterFactory(RecordExpendModule module,Provider<RecordExpendPresenter> presenter) {
    this.module = module;
    this.presenterProvider=presenter;
  }

  public static RecordExpendPresenterFactory create(RecordExpendModule module ,Provider<RecordExpendPresenter> presenter) {
    return new RecordExpendPresenterFactory(module,presenter);
  }

  public static ExpendDetailContract.ExpendDetailPresenter providePresenter(RecordExpendModule module, RecordExpendPresenter presenter) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so get
    // never yields a null presenter.
    return Preconditions.checkNotNullFromProvides(module.providePresenter(presenter));
  }

  @Override
  public ExpendDetailContract.ExpendDetailPresenter  get() {
    return providePresenter(this.module,this.presenterProvider.get());
  }
}
