/*
 * Both bindings are marked ActivityScope. providePresenter returns its ExportPresenter argument
 * unchanged, so Dagger must be able to construct that presenter on its own.
 */
package app.dagger.provider;

import app.contract.PayUnitListContract;
import com.sylatia.revenue.dagger.scope.ActivityScope;
import com.sylatia.revenue.contract.presenter.ExportPresenter;
import dagger.Module;
import dagger.Provides;

/**
 * Supplies the export view given at construction, and binds ExportPresenter to the PayUnitListContract
 * presenter type.
 */
@Module
public class ExportModule {
    /**
     * The field is public and mutable. provideView returns its value at call time, so null here
     * fails a Dagger null check.
     */
    public PayUnitListContract.PayUnitListView view;
    public ExportModule(PayUnitListContract.PayUnitListView view) {
        this.view=view;
    }

    @Provides
    @ActivityScope
    public PayUnitListContract.PayUnitListPresenter providePresenter(ExportPresenter presenter){
        return presenter;
    }

    @Provides
    @ActivityScope
    public PayUnitListContract.PayUnitListView provideView(){
        return view;
    }

}
