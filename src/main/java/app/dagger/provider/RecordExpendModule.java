/*
 * Both bindings carry ActivityScope and use no state other than the stored view.
 */
package app.dagger.provider;

import app.contract.ExpendDetailContract;
import com.sylatia.revenue.dagger.scope.ActivityScope;
import com.sylatia.revenue.contract.presenter.RecordExpendPresenter;
import dagger.Module;
import dagger.Provides;

/**
 * Supplies the record expend view given at construction, and binds RecordExpendPresenter to the ExpendDetailContract
 * presenter type.
 */
@Module
public class RecordExpendModule {
    /**
     * Public and not final; provideView returns its current value, including null.
     */
    public ExpendDetailContract.ExpendDetailView view;
    public RecordExpendModule(ExpendDetailContract.ExpendDetailView view) {
        this.view=view;
    }

    /**
     * Returns the injected presenter unchanged, so consumers see only the ExpendDetailContract
     * interface.
     */
    @Provides
    @ActivityScope
    public ExpendDetailContract.ExpendDetailPresenter providePresenter(RecordExpendPresenter presenter){
        return presenter;
    }

    @Provides
    @ActivityScope
    public ExpendDetailContract.ExpendDetailView provideView(){
        return view;
    }

}
