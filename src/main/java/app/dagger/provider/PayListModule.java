/*
 * Feeds PayListPresenterFactory and PayListViewFactory; both bindings carry ActivityScope.
 */
package app.dagger.provider;

import app.contract.ExpendContract;
import com.sylatia.revenue.dagger.scope.ActivityScope;
import com.sylatia.revenue.contract.presenter.PayListPresenter;
import dagger.Module;
import dagger.Provides;

/**
 * Supplies the pay list view given at construction, and binds PayListPresenter to the ExpendContract
 * presenter type.
 */
@Module
public class PayListModule {
    /**
     * Public and not final; provideView returns its current value, and null makes
     * PayListViewFactory throw.
     */
    public ExpendContract.ExpendView view;
    public PayListModule(ExpendContract.ExpendView view) {
        this.view=view;
    }

    /**
     * Plain upcast of the injected PayListPresenter to the ExpendContract presenter.
     */
    @Provides
    @ActivityScope
    public ExpendContract.ExpendPresenter providePresenter(PayListPresenter presenter){
        return presenter;
    }

    @Provides
    @ActivityScope
    public ExpendContract.ExpendView provideView(){
        return view;
    }

}
