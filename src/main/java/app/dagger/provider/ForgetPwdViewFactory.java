/*
 * Supplies the ContractFormView stored in ForgetPwdModule, null-checked on every get.
 */
package app.dagger.provider;

import app.contract.ContractFormContract;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Factory for the view held by ForgetPwdModule.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.sylatia.revenue.dagger.scope.ActivityScope")
public final  class ForgetPwdViewFactory implements Factory<ContractFormContract.ContractFormView> {
  /**
   * Kept by reference, so a later change to the module's view field is seen by the next get.
   */
  public final ForgetPwdModule module;

  public ForgetPwdViewFactory(ForgetPwdModule module) {
    this.module = module;
  }

  public static ForgetPwdViewFactory create(ForgetPwdModule module) {
    return new ForgetPwdViewFactory(module);
  }

  /**
   * A null view throws NullPointerException here rather than being injected.
   */
  public static ContractFormContract.ContractFormView provideView(ForgetPwdModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideView());
  }

  /**
   * No caching: each call reads the module again.
   */
  @Override
  public ContractFormContract.ContractFormView  get() {
    return provideView(this.module);
  }
}
