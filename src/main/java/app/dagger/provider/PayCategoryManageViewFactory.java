/*
 * Returns the PayableCategoryView kept in FragmentModule, null-checked on every get.
 */
package app.dagger.provider;

import app.contract.PayableCategoryContract;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Factory for the view held by FragmentModule.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.sylatia.revenue.dagger.scope.FragmentScope")
public final  class PayCategoryManageViewFactory implements Factory<PayableCategoryContract.PayableCategoryView> {
  /**
   * Held by reference, so reassigning FragmentModule.view is visible on the next get.
   */
  public final FragmentModule module;

  public PayCategoryManageViewFactory(FragmentModule module) {
    this.module = module;
  }

  public static PayCategoryManageViewFactory create(FragmentModule module) {
    return new PayCategoryManageViewFactory(module);
  }

  /**
   * A null view throws NullPointerException here, at lookup, rather than when FragmentModule was
   * constructed.
   */
  public static PayableCategoryContract.PayableCategoryView provideView(FragmentModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideView());
  }

  /**
   * Stateless apart from the module; each call repeats the read and the check.
   */
  @Override
  public PayableCategoryContract.PayableCategoryView  get() {
    return provideView(this.module);
  }
}
