/*
 * Feeds PactDetailPresenterFactory and PactDetailViewFactory; both bindings carry ActivityScope.
 */
package app.dagger.provider;

import app.contract.ExpendPlanContract;
import com.sylatia.revenue.dagger.scope.ActivityScope;
import com.sylatia.revenue.contract.presenter.PactDetailPresenter;
import dagger.Module;
import dagger.Provides;

/**
 * Supplies the pact detail view given at construction, and binds PactDetailPresenter to the ExpendPlanContract
 * presenter type.
 */
@Module
public class PactDetailModule {
    /**
     * Public and not final; provideView reads it at call time, and a null value makes
     * PactDetailViewFactory throw NullPointerException.
     */
    public ExpendPlanContract.ExpendPlanView view;
    public PactDetailModule(ExpendPlanContract.ExpendPlanView view) {
        this.view=view;
    }

    /**
     * Returns the injected PactDetailPresenter unchanged, typed as the ExpendPlanContract
     * presenter.
     */
    @Provides
    @ActivityScope
    public ExpendPlanContract.ExpendPlanPresenter providePresenter(PactDetailPresenter presenter){
        return presenter;
    }

    @Provides
    @ActivityScope
    public ExpendPlanContract.ExpendPlanView provideView(){
        return view;
    }

}
