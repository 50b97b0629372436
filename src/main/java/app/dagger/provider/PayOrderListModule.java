/*
 * Feeds PayOrderListPresenterFactory and PayOrderListViewFactory; both bindings carry
 * ActivityScope.
 */
package app.dagger.provider;

import app.contract.ToPayContract;
import com.sylatia.revenue.dagger.scope.ActivityScope;
import com.sylatia.revenue.contract.presenter.PayOrderListPresenter;
import dagger.Module;
import dagger.Provides;

/**
 * Supplies the pay order list view given at construction, and binds PayOrderListPresenter to the ToPayContract
 * presenter type.
 */
@Module
public class PayOrderListModule {
    /**
     * Public and mutable; provideView returns whatever it holds at call time, and null makes
     * PayOrderListViewFactory throw.
     */
    public ToPayContract.ToPayView view;
    public PayOrderListModule(ToPayContract.ToPayView view) {
        this.view=view;
    }

    /**
     * Returns the injected presenter unchanged, typed as the ToPayContract presenter.
     */
    @Provides
    @ActivityScope
    public ToPayContract.ToPayPresenter providePresenter(PayOrderListPresenter presenter){
        return presenter;
    }

    @Provides
    @ActivityScope
    public ToPayContract.ToPayView provideView(){
        return view;
    }

}
