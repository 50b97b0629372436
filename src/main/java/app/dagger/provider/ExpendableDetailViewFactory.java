/*
 * Lets a Dagger component obtain ExpendableInvoiceView by type by delegating to
 * ExpendableDetailModule.provideView. The get method and the static provideView share one path.
 */
package app.dagger.provider;

import app.contract.ExpendableInvoiceContract;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Factory for the view held by ExpendableDetailModule.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.sylatia.revenue.dagger.scope.ActivityScope")
public final  class ExpendableDetailViewFactory implements Factory<ExpendableInvoiceContract.ExpendableInvoiceView> {
  public final ExpendableDetailModule module;

  public ExpendableDetailViewFactory(ExpendableDetailModule module) {
    this.module = module;
  }

  public static ExpendableDetailViewFactory create(ExpendableDetailModule module) {
    return new ExpendableDetailViewFactory(module);
  }

  /**
   * If the module's view field is null, this check throws NullPointerException at injection time,
   * so the error surfaces at wiring instead of at first use of the view.
   */
  public static ExpendableInvoiceContract.ExpendableInvoiceView provideView(ExpendableDetailModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideView());
  }

  @Override
  public ExpendableInvoiceContract.ExpendableInvoiceView  get() {
    return provideView(this.module);
  }
}
