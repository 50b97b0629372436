/*
 * Both bindings carry ActivityScope. EditPayHuiKuanPresenterFactory supplies providePresenter with
 * an instance from its Provider, so Dagger must be able to construct EditPayHuiKuanPresenter
 * itself.
 */
package app.dagger.provider;

import app.contract.ExpendPlanListSimpleContract;
import com.sylatia.revenue.dagger.scope.ActivityScope;
import com.sylatia.revenue.contract.presenter.EditPayHuiKuanPresenter;
import dagger.Module;
import dagger.Provides;

/**
 * Supplies the payment plan view given at construction, and binds EditPayHuiKuanPresenter to the ExpendPlanListSimpleContract
 * presenter type.
 */
@Module
public class EditPayHuiKuanModule {
    /**
     * The field is public and mutable. provideView returns whatever it holds at call time, so a
     * null here fails Dagger's null check on the view binding.
     */
    public ExpendPlanListSimpleContract.ExpendPlanListSimpleView view;
    public EditPayHuiKuanModule(ExpendPlanListSimpleContract.ExpendPlanListSimpleView view) {
        this.view=view;
    }

    @Provides
    @ActivityScope
    public ExpendPlanListSimpleContract.ExpendPlanListSimplePresenter providePresenter(EditPayHuiKuanPresenter presenter){
        return presenter;
    }

    @Provides
    @ActivityScope
    public ExpendPlanListSimpleContract.ExpendPlanListSimpleView provideView(){
        return view;
    }

}
