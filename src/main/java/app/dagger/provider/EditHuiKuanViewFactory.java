/*
 * Dagger factory that fetches the ReceiverPlanListView from EditHuiKuanModule each time get()
 * runs. It keeps no copy of the view, and its scope metadata records ActivityScope like the module
 * method.
 */
package app.dagger.provider;

import app.contract.ReceiverPlanListContract;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.sylatia.revenue.dagger.scope.ActivityScope")
public final  class EditHuiKuanViewFactory implements Factory<ReceiverPlanListContract.ReceiverPlanListView> {
  public final EditHuiKuanModule module;

  public EditHuiKuanViewFactory(EditHuiKuanModule module) {
    this.module = module;
  }

  public static EditHuiKuanViewFactory create(EditHuiKuanModule module) {
    return new EditHuiKuanViewFactory(module);
  }

  public static ReceiverPlanListContract.ReceiverPlanListView provideView(EditHuiKuanModule module) {
    // Fails with NullPointerException when the module's public view field is null, since
    // checkNotNullFromProvides does not let a null binding through.
    return Preconditions.checkNotNullFromProvides(module.provideView());
  }

  @Override
  public ReceiverPlanListContract.ReceiverPlanListView  get() {
    return provideView(this.module);
  }
}
