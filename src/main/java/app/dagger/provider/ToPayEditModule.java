/*
 * Holds one ExpendableView and exposes it, together with the ToPayEditPresenter it is handed,
 * under the ExpendableContract types, both marked ActivityScope.
 */
package app.dagger.provider;

import app.contract.ExpendableContract;
import com.sylatia.revenue.dagger.scope.ActivityScope;
import com.sylatia.revenue.contract.presenter.ToPayEditPresenter;
import dagger.Module;
import dagger.Provides;

/**
 * Supplies the payable edit view given at construction, and binds ToPayEditPresenter to the ExpendableContract
 * presenter type.
 */
@Module
public class ToPayEditModule {
    /**
     * Public and mutable; provideView returns the value stored at call time, so null set here only
     * fails later in the view factory's null check.
     */
    public ExpendableContract.ExpendableView view;
    public ToPayEditModule(ExpendableContract.ExpendableView view) {
        this.view=view;
    }

    @Provides
    @ActivityScope
    public ExpendableContract.ExpendablePresenter providePresenter(ToPayEditPresenter presenter){
        return presenter;
    }

    @Provides
    @ActivityScope
    public ExpendableContract.ExpendableView provideView(){
        return view;
    }

}
