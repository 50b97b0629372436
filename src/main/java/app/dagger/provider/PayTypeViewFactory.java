/*
 * Dagger factory that yields a PactListSimpleView by calling provideView on a ToPayListModule each
 * time get() runs. It keeps no copy of the view, and its scope metadata names FragmentScope.
 */
package app.dagger.provider;

import app.contract.PactListSimpleContract;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.sylatia.revenue.dagger.scope.FragmentScope")
public final  class PayTypeViewFactory implements Factory<PactListSimpleContract.PactListSimpleView> {
  public final ToPayListModule component;

  public PayTypeViewFactory(ToPayListModule com) {
    this.component=com;
  }

  public static PayTypeViewFactory create(ToPayListModule component) {
    return new PayTypeViewFactory(component);
  }

  public static PactListSimpleContract.PactListSimpleView provideView(ToPayListModule component) {
    // checkNotNullFromProvides throws NullPointerException when the module's provideView returns
    // null, so the problem surfaces while injecting.
    return Preconditions.checkNotNullFromProvides(component.provideView());
  }

  @Override
  public PactListSimpleContract.PactListSimpleView  get() {
    return provideView(this.component);
  }
}
